/*
 * Receives each captured chunk; only the first size bytes are valid.
 */
package com.brivano.core.audio

interface OnAudioRecordListener {
    fun onAudioRecord(data: ByteArray, size: Int)
}
