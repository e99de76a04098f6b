/*
 * Declares the native MP4 muxer entry points; create returns the handle that every other call
 * takes, and start and writeSimpleData report success as a Boolean.
 */
package com.brivano.core.jni

object SVMp4MuxJni {
    external fun create(): Long

    external fun init(
        handle: Long,
        fps: Int,
        width: Int,
        sampleRate: Int,
        channelCount: Int,
        maxBitRate: Int,
        rotate: Int
    )

    external fun start(handle: Long, destPath: String?): Boolean

    external fun writeSimpleData(handle: Long, trackIndex: Int, data: ByteArray?): Boolean

    external fun stop(handle: Long, nFlag: Long)

    external fun release(handle: Long)
}
