/*
 * Receives captured PCM buffers, starts the recording timer on the first buffer of a recording,
 * and hands each buffer to the recorder's audio-encode thread. A copy is queued in mPcmQueue, and
 * a posted task takes one chunk back out. That task stretches the chunk with mSonic when speed is
 * not 1.0 and feeds it to the audio encoder, stamped in milliseconds since mStartTime.
 */
package com.brivano.core.record

import com.brivano.core.Log
import com.brivano.core.audio.OnAudioRecordListener
import java.util.Arrays

class CameraRecorderAudioListener(private val recorder: CameraRecorder) : OnAudioRecordListener {

    override fun onAudioRecord(buffer: ByteArray, readSize: Int) {
        if (readSize == 0) return
        // Buffers that arrive before StartRecordingTask sets mIsRecording, or after it is cleared,
        // are dropped.
        if (!recorder.mIsRecording) return

        // StartRecordingTask resets mStartTime to 0, so this runs once per recording; the timer
        // length is scaled by speed, e.g. 15000 ms at speed 2.0 gives 7500 ms.
        if (recorder.mStartTime == 0L) {
            Log.i(recorder.TAG + " onAudioRecord: timer starts")
            recorder.mTimer?.start((recorder.mRecDuration / recorder.mVideoSpeed).toLong())
            recorder.mStartTime = System.currentTimeMillis()
        }

        recorder.mStopTime = System.currentTimeMillis()

        val pcm = ByteArray(readSize)
        System.arraycopy(
            buffer, 0, pcm, 0, readSize
        )
        recorder.mPcmQueue?.offer(pcm)
        recorder.mEncodeAudioHandler?.post(object : Runnable {
            override fun run() {
                val bytes = recorder.mPcmQueue?.poll() ?: return
                if (recorder.mMusicInfo != null || recorder.mCombinedShoot != null) {
                    // background music or combined shoot: record silence instead of the microphone
                    Arrays.fill(bytes, 0.toByte())
                } else {
                    recorder.mMp3Enc?.encode(bytes, bytes.size)
                }
                // At any speed other than 1.0 the audio is time-stretched, and the loop drains
                // output in buffer-sized reads until none remains.
                if (recorder.mVideoSpeed != 1.0f) {
                    recorder.mSonic.write(bytes, bytes.size)
                    var numSamples: Int
                    do {
                        numSamples = recorder.mSonic.read(bytes)
                        recorder.mAudioEncoder?.encodeAudio(
                            bytes, numSamples, System.currentTimeMillis() - recorder.mStartTime
                        )
                    } while (numSamples > 0)
                } else {
                    recorder.mAudioEncoder?.encodeAudio(
                        bytes, bytes.size, System.currentTimeMillis() - recorder.mStartTime
                    )
                }
            }
        })
    }
}
