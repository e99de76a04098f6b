/*
 * Drives a native music player through the handle returned by create: open loads a file from a
 * start time, start, seek, stop and close control playback, and release frees the handle. Every
 * call except open and setSpeed holds the object's lock.
 */
package com.brivano.core.jni

import java.io.File

class SVMusicPlay {
    private var mId: Long = 0

    init {
        mId = SVMusicPlayJni.create()
    }

    fun open(path: String, startTimeMs: Long): Int {
        // Returns -1 without a native call if the file is missing or the handle is not positive,
        // as after release.
        return if (File(path).exists() && mId > 0) {
            return SVMusicPlayJni.open(mId, path, startTimeMs)
        } else -1
    }

    fun close() {
        synchronized(this) {
            SVMusicPlayJni.close(mId)
        }
    }

    fun start() {
        synchronized(this) {
            SVMusicPlayJni.start(mId)
        }
    }

    fun stop() {
        synchronized(this) {
            // stop and seek skip a zero handle, while close, start and setSpeed pass it through.
            if (mId > 0) {
                SVMusicPlayJni.stop(mId)
            }
        }
    }

    fun seek(startTime: Long, endTime: Long) {
        synchronized(this) {
            if (mId > 0) {
                SVMusicPlayJni.seek(mId, startTime, endTime)
            }
        }
    }

    fun setSpeed(speed: Float) {
        SVMusicPlayJni.setSpeed(mId, speed)
    }

    fun release() {
        synchronized(this) {
            SVMusicPlayJni.release(mId)
            mId = 0
        }
    }
}
