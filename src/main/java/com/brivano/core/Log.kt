/*
 * Sends messages to Android logcat, filtered by level, and also to a file through MessageWriter.
 * Call setFile before logging, because write drops every message while no path is set. The file
 * opens lazily on the first write, using the path, size and level current at that moment, and the
 * open result is cached. Calling setFile or setLogLevel after that point does not reopen the file.
 * The level starts at OFF, so logcat stays silent until setLogLevel is called.
 */
package com.brivano.core

import com.brivano.core.jni.MessageWriter

object Log {

    private var mLogPath: String? = null
    private var mFileSize: Long = 0

    /**
     * 设置日志路径
     * @param logPath 日志路径
     * @param fileSize 日志文件大小[1M, 10M]
     */
    @JvmStatic
    fun setFile(logPath: String, fileSize: Long) {
        mLogPath = logPath
        // A path without any slash is replaced by a fixed default path.
        if (!logPath.contains("/")) {
            mLogPath = "/sdcard/metis.log"
        }
        mFileSize = fileSize
        // A size outside 1 MiB to 10 MiB falls back to 5 MiB; for example, 512 KiB becomes 5242880
        // bytes.
        if (mFileSize < 1024 * 1024 || mFileSize > 10 * 1024 * 1024) {
            mFileSize = (5 * 1024 * 1024).toLong()
        }
    }

    /**
     * 关闭日志
     */
    @JvmStatic
    fun close() {
        MessageWriter.getInstance()?.close()
    }

    /**
     * A value of -1 means no open has been attempted. Any other result is kept, so only a -1 from
     * open triggers another attempt.
     */
    private var mOpenResult = -1
    private fun write(str: String) {
        val logPath = mLogPath ?: return
        if (mOpenResult == -1) {
            // If no writer instance exists, the -1000 result is cached and file output stays off
            // for good.
            mOpenResult = MessageWriter.getInstance()?.open(logPath, mFileSize, mLevel.ordinal) ?: -1000
        }

        if (mOpenResult == 0) {
            MessageWriter.getInstance()?.write(str)
        }
    }

    /**
     * 日志输出级别
     */
    enum class Level {
        /**
         * The order of these entries matters, because filtering compares ordinals.
         */
        VORBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        OFF;
    }

    /**
     * 设置日至输出级别
     */
    @JvmStatic
    fun setLogLevel(level: Level) {
        mLevel = level
    }

    /**
     * log文件的TAG标识
     */
    private var TAG = "metis"
    /**
     * log文件的输出级别
     */
    private var mLevel = Level.OFF

    /**
     * 打印信息
     * @param message 消息内容
     */
    @JvmStatic
    fun i(message: String) {
        // With level WARN (ordinal 3), the check 3 <= 2 fails, so info is not printed; with OFF
        // (ordinal 5), nothing is printed.
        if (mLevel.ordinal <= Level.INFO.ordinal) {
            android.util.Log.i(TAG, message)
        }
        // The file write is not gated by mLevel here, only by a set path and a successful open.
        write("I: $message")
    }

    /**
     * 打印警告
     * @param message 警告内容
     */
    @JvmStatic
    fun w(message: String) {
        if (mLevel.ordinal <= Level.WARN.ordinal) {
            android.util.Log.w(TAG, message)
        }
        write("W: $message")
    }

    /**
     * 打印错误
     * @param message 错误内容
     */
    @JvmStatic
    fun e(message: String) {
        if (mLevel.ordinal <= Level.ERROR.ordinal) {
            android.util.Log.e(TAG, message)
        }
        write("E: $message")
    }

    /**
     * 打印调试信息
     * @param message 调试信息
     */
    @JvmStatic
    fun d(message: String) {
        if (mLevel.ordinal <= Level.DEBUG.ordinal) {
            android.util.Log.d(TAG, message)
        }
        write("D: $message")
    }

    /**
     * 打印详细信息（不写入日志文件）
     * @param message 详细信息
     */
    @JvmStatic
    fun v(message: String) {
        // Unlike the other levels, verbose messages never go to the file.
        if (mLevel.ordinal <= Level.VORBOSE.ordinal) {
            android.util.Log.v(TAG, message)
        }
    }
}
