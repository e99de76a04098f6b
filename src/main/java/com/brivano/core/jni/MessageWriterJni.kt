package com.brivano.core.jni

/**
 * Native log bindings; one log is shared by every caller in the process.
 */
object MessageWriterJni {
    /**
     *
     * @param logPath  log路径
     * @param maxLogSize 最大日志大小
     * @param logLevel 日志等级
     * @return
     */
    external fun open(logPath: String?, maxLogSize: Long, logLevel: Int): Int

    /**
     * 写日志
     * @param message
     * @return
     */
    external fun write(message: String?): Int

    /**
     * Takes no handle, so it closes the single shared log.
     */
    external fun close()
}
