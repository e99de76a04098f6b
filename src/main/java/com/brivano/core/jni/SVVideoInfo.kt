/*
 * Wraps a native video handle for opening a file and pulling frames at a given time. Every method
 * returns early, or null, once release has set the handle to 0, so repeating release does nothing;
 * close leaves the handle non-zero.
 */
package com.brivano.core.jni

import java.io.File

class SVVideoInfo {

    @Volatile
    private var mVideo: Long = SVVideoJni.create()

    fun release() {
        if (check()) return
        SVVideoJni.release(mVideo)
        mVideo = 0
    }

    fun openFile(path: String): VideoData? {
        if (check()) return null

        // A path with no file behind it returns null without any native call.
        if (!File(path).exists()) {
            return null
        }

        return SVVideoJni.openFile(mVideo, path)
    }

    fun decodeVideoFrame(time: Long): ByteArray? {
        return if (check()) null else SVVideoJni.decodeVideoFrame(mVideo, time)
    }

    fun getVideoFrame(time: Long, width: Int, height: Int, format: Int, flags: Int): ByteArray? {
        return if (check()) null else SVVideoJni.getVideoFrame(mVideo, time, width, height, format, flags)
    }

    fun close() {
        if (check()) return
        SVVideoJni.close(mVideo)
    }

    private fun check(): Boolean = mVideo == 0L
}
