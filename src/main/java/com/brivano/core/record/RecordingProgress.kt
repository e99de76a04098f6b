/*
 * Holds one progress snapshot and, when invoked, reports it through the listener's onRecording as
 * current time and duration.
 */
package com.brivano.core.record

import com.brivano.core.OnRecordingListener

internal class RecordingProgress(
    private val listener: OnRecordingListener,
    private val currentTime: Long,
    private val duration: Long
) : () -> Unit {
    override fun invoke(): Unit {
        listener.onRecording(currentTime, duration)
        return Unit
    }
}
