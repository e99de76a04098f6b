/*
 * Wraps an Android MediaCodec AAC decoder that is fed one ADTS chunk at a time. configureAac must
 * run first to create and start the codec. decodeAac then queues a chunk and drains every output
 * buffer that becomes ready within the timeout. stopDecodeAac stops and releases the codec, after
 * which decodeAac does nothing until configureAac runs again. Errors are printed, not thrown.
 */
package com.brivano.core.jni

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import java.nio.ByteBuffer

class SVMediaDecoder {
    private lateinit var mAacBufferInfo: MediaCodec.BufferInfo

    /**
     * Null until configureAac creates the codec, and null again after stopDecodeAac.
     */
    private var mAacMediaCodec: MediaCodec? = null


    init {
        mAacBufferInfo = MediaCodec.BufferInfo()
    }

    /**
     * 配置aac解码器
     *
     * @param sampleRate   采样率
     * @param channelCount 声道数
     */
    fun configureAac(sampleRate: Int, channelCount: Int) {
        try {
            //解码aac
            mAacMediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)

            val mediaFormat =
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount)
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000)
            mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1) //使用adts
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            // The codec-specific data is a fixed two-byte value, so it does not follow sampleRate
            // or channelCount.
            mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(byteArrayOf(0x11, 0x90.toByte())))
            mAacMediaCodec?.configure(mediaFormat, null, null, 0)
            mAacMediaCodec?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解码aac
     *
     * @param audioData  原始数据
     * @param bufferSize 数据起始偏移
     * @param currentSampleSize 可用数据长度
     */
    fun decodeAac(audioData: ByteArray, bufferSize: Int, currentSampleSize: Int): ByteArray? {
        if (mAacMediaCodec != null) {
            val inputBuffers = mAacMediaCodec!!.inputBuffers
            val outputBuffers = mAacMediaCodec!!.outputBuffers
            try {
                // Waits up to 12000 microseconds for a free input buffer; if none frees up, the
                // chunk is dropped but pending output is still drained.
                val inputBufferIndex = mAacMediaCodec!!.dequeueInputBuffer(12000)
                if (inputBufferIndex >= 0) {
                    val inputBuffer = inputBuffers[inputBufferIndex]
                    inputBuffer.clear()
                    // bufferSize is the read offset, so the copied bytes run from
                    // audioData[bufferSize] for currentSampleSize bytes.
                    inputBuffer.put(audioData, bufferSize, currentSampleSize)
                    // Queued with presentation time 0 and no flags, so end of stream is never
                    // signalled.
                    mAacMediaCodec!!.queueInputBuffer(
                        inputBufferIndex,
                        0,
                        currentSampleSize,
                        0,
                        0
                    )
                }
                var outputBufferIndex =
                    mAacMediaCodec!!.dequeueOutputBuffer(mAacBufferInfo, 12000)
                // Any negative index, including the codec's info codes, ends the drain loop.
                while (outputBufferIndex >= 0) {
                    val outputBuffer = outputBuffers[outputBufferIndex]
                    // 解码出的数据目前未被使用
                    val outData = ByteArray(mAacBufferInfo.size)
                    outputBuffer[outData]
                    outputBuffer.clear()
                    // Returning each buffer without rendering lets the codec reuse it.
                    mAacMediaCodec!!.releaseOutputBuffer(outputBufferIndex, false)
                    outputBufferIndex =
                        mAacMediaCodec!!.dequeueOutputBuffer(mAacBufferInfo, 12000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun stopDecodeAac() {
        // Stop comes before release; setting the field to null turns later decodeAac calls into
        // no-ops.
        mAacMediaCodec?.stop()
        mAacMediaCodec?.release()
        mAacMediaCodec = null
    }


}
