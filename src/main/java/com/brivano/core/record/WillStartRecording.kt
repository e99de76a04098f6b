/*
 * Wraps the listener's willStartRecording call in a no-argument function value.
 */
package com.brivano.core.record

import com.brivano.core.OnRecordingListener

internal class WillStartRecording(private val listener: OnRecordingListener) :
    () -> Unit {
    override fun invoke(): Unit {
        listener.willStartRecording()
        return Unit
    }
}
