package com.brivano.core

/**
 * Video muxer.
 *
 * 视频合成
 */
interface SVMuxer {

    /**
     * 开始合成
     *
     * @param inputPath 输入的文件
     * @param outputPath 输出的文件
     * @param configuration 视频配置
     * @param listener 合成监听
     * @return SVMuxerExportControl
     */
    fun export(inputPath: String, outputPath: String?, configuration: SVVideoConfiguration, listener: OnMuxerListener?): SVMuxerExportControl?

}
