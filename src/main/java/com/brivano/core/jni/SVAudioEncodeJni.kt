package com.brivano.core.jni

/**
 * 音频编译
 */
object SVAudioEncodeJni {
    /**
     * 创建音频编译对象
     * @return
     */
    external fun create(): Long

    /**
     * 开始编译
     * @param id 编译器ID
     * @param sampleRate 采样率
     * @param channels 声道数
     * @param bitRate 比特率
     */
    external fun start(id: Long, sampleRate: Int, channels: Int, bitRate: Int): Int

    /**
     * 音频编译
     * @param id 编译器ID
     * @param input PCM音频数据
     * @return 返回编译后的音频数据
     */
    external fun encode(id: Long, input: ByteArray?): ByteArray

    /**
     * 结束编译
     * @param id 编译器ID
     */
    external fun stop(id: Long)

    /**
     * 释放编译器
     * @param id 编译器ID
     */
    external fun release(id: Long)
}
