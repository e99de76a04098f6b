/*
 * Native bindings behind SVSonic: create returns a handle that each later call takes until
 * release.
 */
package com.brivano.core.jni

internal object SVSonicJni {

    external fun create(sampleRate: Int, channels: Int): Long

    external fun setSpeed(handler: Long, speed: Float)

    external fun write(handler: Long, data: ByteArray, size: Int)

    external fun read(handler: Long, data: ByteArray): Int


    external fun release(handler: Long)

}
