package com.brivano.core.jni

/**
 * Every call except create takes the Long handle that create returned.
 */
object Mp3EncJni {
    /**
     * 创建mp3编译对象
     * @return handle
     */
    external fun create(): Long

    /**
     * 开始Mp3编译
     * @param id 编译器ID
     * @param sampleRate 采样率
     * @param channels 声道数
     * @param bitRate 比特率
     * @param quality 质量
     * @param output 输出路径
     */
    external fun open(
        id: Long,
        sampleRate: Int,
        channels: Int,
        bitRate: Int,
        quality: Int,
        output: String?
    ): Int

    /**
     * 编译
     * @param id 编译器ID
     * @param input 输入音频数据
     * @param inputSize 音频数据长度
     */
    external fun encode(id: Long, input: ByteArray?, inputSize: Int): Int

    /**
     * 结束编码
     * @param id
     */
    external fun stop(id: Long)

    /**
     * 释放编译器
     * @param id 编译器ID
     */
    external fun release(id: Long)
}
