/*
 * Same lifecycle as the audio side: startEncode fixes the output size, encodeVideo runs once per
 * frame, then stopEncode and release.
 */
package com.brinotia.media.encode

/**
 * Common video encoder API; the input is a texture id or a frame buffer, and encoded chunks go to
 * the VideoCallback given at creation.
 */
interface SVVideoEncode {
    fun startEncode(sourceWidth: Int, sourceHeight: Int, outWidth: Int, outHeight: Int, fps: Int, frameInterval: Int, bitrate: Int): Int
    fun encodeVideo(inputData: Any, timestamp: Long): Int
    fun stopEncode()
    fun release()
}
