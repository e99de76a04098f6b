/*
 * Mutable capture settings whose defaults give 44100 Hz mono 16-bit PCM.
 */
package com.brivano.core.audio

import android.media.AudioFormat

class AudioSetting {
    var sampleRate = 44100
    var channelCount = 1
    var audioEncoding = AudioFormat.ENCODING_PCM_16BIT
    var bitRate = 128 * 1024
    var isAec = false
}
