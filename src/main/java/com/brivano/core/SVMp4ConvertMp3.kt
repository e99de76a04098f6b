package com.brivano.core

import com.brinotia.media.decode.DecodeCore
import com.brinotia.media.decode.DecodeType
import com.brinotia.media.decode.SVAudioDecode
import com.brivano.core.jni.Mp3Enc

/**
 * mp4 提取 mp3
 */
class SVMp4ConvertMp3 {

    private var mMp3Enc = Mp3Enc()

    private var mAudioDecode: SVAudioDecode = DecodeCore.createAudioDecode(DecodeType.SW, null)

    fun convert(path: String, time: Long, mp3Path: String?, callback: (success: Boolean) -> Unit) {
        // A null or empty output path fails at once, and no thread is started.
        if (mp3Path == null || mp3Path.isEmpty()) {
            callback.invoke(false)
            return
        }
        Thread {
            // The encoder is opened at 44100 Hz, 1 channel, 16 bits, 128 * 1024 bitrate, whatever
            // the format of the source audio.
            // A failed encoder open or decode start is reported as a failure, with nothing decoded.
            val opened = mMp3Enc.open(44100, 1, 16, 128 * 1024, mp3Path) >= 0 && mAudioDecode.startDecode(path) != null
            if (opened) {
                mAudioDecode.seek(time, true)
            }
            while (opened) {
                val result = mAudioDecode.decodeAudio()
                // -7 (end of file) is the only exit.
                if (result.result == -7) {
                    break
                }
                if (result.pcmSize > 0) {
                    mMp3Enc.encode(result.pcm, result.pcmSize)
                }
            }
            mAudioDecode.stopDecode()
            mAudioDecode.release()
            mMp3Enc.stop()
            mMp3Enc.release()
            mAudioDecode = DecodeCore.createAudioDecode(DecodeType.SW, null)
            mMp3Enc = Mp3Enc()
            // callback
            callback.invoke(opened)
        }.start()
    }
}
