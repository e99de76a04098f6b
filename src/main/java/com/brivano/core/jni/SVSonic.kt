/*
 * Wraps a native speed changer for audio of the given sample rate and channel count: set a speed,
 * write samples in, read processed samples out.
 */
package com.brivano.core.jni

class SVSonic(sampleRate: Int, channels: Int) {

    private var mId: Long = 0

    init {
        mId = SVSonicJni.create(sampleRate, channels)
    }

    fun setSpeed(speed: Float) {
        SVSonicJni.setSpeed(mId, speed)
    }

    fun write(data: ByteArray, size: Int) {
        SVSonicJni.write(mId, data, size)
    }

    fun read(data: ByteArray): Int {
        return SVSonicJni.read(mId, data)
    }

    fun release() {
        // The release and the handle reset both happen under this object's monitor.
        synchronized(this) {
            SVSonicJni.release(mId)
            mId = 0
        }
    }
}
