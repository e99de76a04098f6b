/*
 * Lifecycle runs startEncode, repeated encodeAudio, stopEncode, then release; each call returns an
 * int status.
 */
package com.brinotia.media.encode

/**
 * Common audio encoder API; encoded chunks go to the AudioCallback given at creation.
 */
interface SVAudioEncode {
    fun startEncode(sampleRate: Int, channelCount: Int, bitRate: Int): Int
    fun encodeAudio(data: ByteArray?, size: Int, timestamp: Long): Int
    fun stopEncode()
    fun release()
}
