/*
 * Builds the platform microphone recorder from AudioSetting. A channelCount of 2 selects stereo,
 * and any other value selects mono. The buffer size is the platform minimum for that rate and
 * channel layout. getMinBufferSize can return a negative error code for unsupported parameters,
 * and getAudioRecord passes that value straight to the constructor.
 */
package com.brivano.core.audio

import android.media.AudioFormat
import android.media.MediaRecorder.AudioSource

object AudioUtil {

    fun getRecordBufferSize(channelCount: Int, sampleRate: Int): Int {
        val channel = if (channelCount == 2) {
            AudioFormat.CHANNEL_CONFIGURATION_STEREO
        } else {
            AudioFormat.CHANNEL_CONFIGURATION_MONO
        }
        return android.media.AudioRecord.getMinBufferSize(
                sampleRate,
                channel,
                AudioFormat.ENCODING_PCM_16BIT
        )
    }

    fun getAudioRecord(audioSetting: AudioSetting): android.media.AudioRecord {
        val channel = if (audioSetting.channelCount == 2) {
            AudioFormat.CHANNEL_CONFIGURATION_STEREO
        } else {
            AudioFormat.CHANNEL_CONFIGURATION_MONO
        }
        return android.media.AudioRecord(
                AudioSource.MIC,
                audioSetting.sampleRate,
                channel,
                audioSetting.audioEncoding,
                getRecordBufferSize(audioSetting.channelCount, audioSetting.sampleRate)
        )
    }
}
