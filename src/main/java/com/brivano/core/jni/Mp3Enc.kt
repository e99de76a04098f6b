package com.brivano.core.jni

/**
 * Mp3编译
 */
class Mp3Enc {
    /**
     * 编译器 handle
     */
    private var encObject: Long = Mp3EncJni.create()

    /**
     * 开始Mp3编译
     * @param sampleRate 采样率
     * @param channels 声道数
     * @param bitRate 比特率
     * @param quality 质量
     * @param outputPath 输出路径
     */
    fun open(
        sampleRate: Int,
        channels: Int,
        bitRate: Int,
        quality: Int,
        outputPath: String
    ): Int {
        // encObject must come from create and not yet be released; after release it is 0.
        return Mp3EncJni.open(encObject, sampleRate, channels, bitRate, quality, outputPath)
    }

    /**
     * 编译
     * @param pcm 输入音频数据
     * @param inputSize 音频数据长度
     */
    fun encode(pcm: ByteArray, inputSize: Int): Int {
        // inputSize gives how many bytes of pcm to encode and should not exceed pcm.size.
        return Mp3EncJni.encode(encObject, pcm, inputSize)
    }

    /**
     * 停止编译
     */
    fun stop() {
        // Stop comes before release so the output can be finished while the handle is still valid.
        Mp3EncJni.stop(encObject)
    }

    /**
     * 释放编译器
     */
    fun release() {
        // The handle is zeroed after release so the stale native pointer is not kept; calls after
        // this pass 0.
        Mp3EncJni.release(encObject)
        encObject = 0
    }
}
