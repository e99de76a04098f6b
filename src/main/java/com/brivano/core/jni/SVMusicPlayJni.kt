/*
 * Declares the native music player entry points; create returns the handle that all other calls
 * take.
 */
package com.brivano.core.jni

object SVMusicPlayJni {
    external fun create(): Long

    external fun open(handle: Long, mp3Path: String, startTimeMs: Long): Int

    external fun close(handle: Long)

    external fun start(handle: Long)

    external fun stop(handle: Long)

    external fun seek(handle: Long, startTime: Long, endTime: Long)

    external fun release(handle: Long)

    external fun setSpeed(handle: Long, speed: Float)
}
