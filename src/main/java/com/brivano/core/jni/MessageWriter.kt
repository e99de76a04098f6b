/*
 * Keeps one shared native log writer. getInstance lazily creates the singleton under a class lock,
 * open starts the native log only once, and write and close pass straight through to the native
 * calls.
 */
package com.brivano.core.jni

/**
 * 字符写操作
 */
class MessageWriter private constructor() {

    /**
     * Returns 0 without any native call when the writer is already open. A non-zero native result
     * leaves it marked closed, so open can be tried again. close does not clear the open flag, so
     * a later open also returns 0 without reopening.
     */
    fun open(logPath: String, maxLogSize: Long, logLevel: Int): Int {
        var result = 0
        if (!mIsOpen) {
            synchronized(MessageWriter::class.java) {
                if (!mIsOpen) {
                    result = MessageWriterJni.open(logPath, maxLogSize, logLevel)
                    if (result == 0) {
                        mIsOpen = true
                    }
                }
            }
        }
        return result
    }

    /**
     * 写日志
     * @param message
     * @return
     */
    fun write(message: String): Int {
        return MessageWriterJni.write(message)
    }

    fun close() {
        MessageWriterJni.close()
    }

    companion object {
        @Volatile
        private var INSTANCE: MessageWriter? = null
        private var mIsOpen = false

        fun getInstance(): MessageWriter? {
            if (INSTANCE == null) {
                synchronized(MessageWriter::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = MessageWriter()
                    }
                }
            }
            return INSTANCE
        }
    }
}
