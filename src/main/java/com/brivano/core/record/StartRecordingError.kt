/*
 * Reports error -1004 to the recorder's listener when invoked; returns null without one.
 */
package com.brivano.core.record

internal class StartRecordingError(private val task: StartRecordingTask) :
    () -> Unit? {
    override fun invoke(): Unit? {
        return task.recorder.mOnRecordingListener?.run {
            onRecordError(-1004)
            Unit
        }
    }
}
