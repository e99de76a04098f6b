/*
 * Native bindings for a video encoder: create gives a handle, start sets size, bit rate, key-frame
 * interval and frame rate, then encode, stop, release.
 */
package com.brivano.core.jni

internal object SVVideoEncodeJni {

    external fun create(): Long

    external fun start(handler: Long, width: Int, height: Int, bitRate: Int,
                       keyFrameInterval: Int, frameRate: Int): Int

    external fun encode(handler: Long, data: ByteArray): ByteArray

    external fun stop(handler: Long)

    external fun release(handler: Long)
}
