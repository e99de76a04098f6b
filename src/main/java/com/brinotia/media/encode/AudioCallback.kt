/*
 * Sink that the audio encoder calls with each non-empty output chunk.
 */
package com.brinotia.media.encode

/**
 * Receives each encoded audio chunk as raw bytes.
 */
interface AudioCallback {
    fun audioEncodeCallback(bytes: ByteArray?)
}
