/*
 * Declares the native entry points for a combined-shoot handle: create returns the handle, and
 * each other call takes it to start decoding, fill SVFrameData or control playback.
 */
package com.brivano.core.jni

object SVCombinedShootJni {
    external fun create(): Long

    external fun start(handle: Long, path: String, offset: Long): Int

    external fun decode(handle: Long, frameData: SVFrameData): Int

    external fun setTimeRange(handle: Long, startTime: Long, endTime: Long)

    external fun paused(handle: Long)

    external fun resume(handle: Long)

    external fun stop(handle: Long)


    external fun release(handle: Long)
}
