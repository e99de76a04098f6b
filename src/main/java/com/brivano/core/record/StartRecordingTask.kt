/*
 * Runs the start-of-recording sequence for a CameraRecorder. It announces will-start, sizes the
 * video output, starts audio capture, builds the MP4 muxer and the audio and video encoders, and
 * creates the audio-encode thread and PCM queue that CameraRecorderAudioListener feeds. When a
 * recording URL is set, it starts the muxer and encoders, begins background music and raises
 * mIsRecording. It then zeroes the timing fields and announces did-start.
 */
package com.brivano.core.record

import android.os.Handler
import android.os.HandlerThread
import com.brinotia.media.encode.EncodeCore
import com.brinotia.media.encode.EncodeType
import com.brinotia.media.encode.ShaderType
import com.brivano.core.Log
import com.brivano.core.SVEncodeType
import com.brivano.core.SVRect
import com.brivano.core.SVSize
import com.brivano.core.jni.SVMp4Mux
import com.brivano.core.util.BufferQueue
import com.brivano.core.util.BrivaNo

internal class StartRecordingTask(val recorder: CameraRecorder) : Runnable {

    override fun run() {
        recorder.willStartRecording()

        // 初始化视频编码参数
        recorder.mVideoSetting.videoWidth = recorder.realWidth
        recorder.mVideoSetting.videoHeight = recorder.realHeight
        // With a crop action present, the output size becomes a 1:1 rect taken from the configured
        // video size rather than the real size.
        if (recorder.mCropActionId != -1) {
            val rawRect = SVRect(
                0f, 0f, recorder.mVideoConfiguration.videoWidth.toFloat(),
                recorder.mVideoConfiguration.videoHeight.toFloat()
            )
            val cropRect = rawRect.getRectWithAspectRatio(
                SVSize(1f, 1f)
            )
            recorder.mVideoSetting.videoWidth = cropRect.width.toInt()
            recorder.mVideoSetting.videoHeight = cropRect.height.toInt()
        }

        // On low-end devices the bitrate and frame rate already in mVideoSetting are kept.
        if (!recorder.mIsLowDev) {
            recorder.mVideoSetting.bitRate = recorder.mVideoConfiguration.videoBitRate
            recorder.mVideoSetting.frameRate = recorder.mVideoConfiguration.fps.value
        }

        val start = recorder.mAudioRecord.start()
        if (!start) {
            Log.e(recorder.TAG + " audioRecord start error: " + start)
            BrivaNo.callback(StartRecordingError(this))
        }

        recorder.mMux = SVMp4Mux()
        recorder.mMux?.init(
            recorder.mVideoSetting.frameRate,
            recorder.mAudioSetting.sampleRate,
            16,
            recorder.mAudioSetting.channelCount,
            recorder.mAudioSetting.bitRate,
            0
        )

        // 初始化编码
        val encodeType: EncodeType = if (recorder.mEncodeType == SVEncodeType.HW) {
            EncodeType.HW
        } else {
            EncodeType.SW
        }
        recorder.mAudioEncoder = EncodeCore.createAudioEncode(encodeType, recorder)
        recorder.mVideoEncoder = EncodeCore.createVideoEncode(
            recorder.mDeviceOrientation,
            encodeType, ShaderType.RGB, recorder
        )

        // audio encode
        recorder.mEncodeAudioThread = HandlerThread("encode-audio")
        recorder.mEncodeAudioThread?.start()
        // getLooper is only usable after start(), so this order matters; the !! throws if it is
        // null.
        recorder.mEncodeAudioHandler = Handler(recorder.mEncodeAudioThread?.getLooper()!!)
        recorder.mPcmQueue = BufferQueue()

        // Without a URL nothing is started and mIsRecording is left unchanged, though did-start is
        // still announced.
        recorder.mRecordingUrl?.run {
            recorder.mMux?.start(this)
            recorder.mAudioEncoder?.startEncode(
                recorder.mAudioSetting.sampleRate, recorder.mAudioSetting.channelCount,
                recorder.mAudioSetting.bitRate
            )
            recorder.mVideoEncoder?.startEncode(
                recorder.mSurfaceWidth, recorder.mSurfaceHeight,
                recorder.mVideoSetting.videoWidth, recorder.mVideoSetting.videoHeight,
                recorder.mVideoSetting.frameRate, 1, recorder.mVideoSetting.bitRate
            )

            recorder.startPlayBackgroundMusic()
            // Set last so audio buffers are dropped until both encoders have started.
            recorder.mIsRecording = true
        }

        // Zero here lets the first audio buffer start the timer and set the real start time.
        recorder.mStartTime = 0L
        recorder.mStopTime = 0L
        recorder.didStartRecording()
    }
}
