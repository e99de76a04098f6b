/*
 * Configures the global Logger and wraps its calls. Two init methods register adapters whose
 * isLoggable answers with a captured flag. The field named filePrinter holds an AndroidLogAdapter
 * with a pretty format, and consolePrinter holds a DiskLogAdapter with CSV format. The log methods
 * drop null or empty messages, and the two-argument forms put the tag in front of the message
 * text.
 */
package com.lanmerio.ypcommondefinemodule.util;

import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 日志控制类，使用本类进行日志打印
 *
 */
public class Logger2 {
    /** 日志打印配置 */
    private static FormatStrategy logConfig;
    /** 控制台打印器 */
    private static DiskLogAdapter consolePrinter;
    /** 文件打印器 */
    private static AndroidLogAdapter filePrinter;
    /** 打印配置 */
    private static FormatStrategy fileConfig;


    /**
     * 初始化文件日志
     */
    public static void initFileLogger(final boolean logEnabled) {
        // Rebuilds the file config and printer on every call; the new printer is registered with
        // Logger.
        fileConfig = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(0)
                .methodOffset(7)
                .tag("QDPAndroid")
                .build();
        // isLoggable ignores level and tag, so passing false silences this adapter for every
        // message.
        filePrinter = new AndroidLogAdapter (fileConfig) {  // 是否打印由传入的开关决定
            @Override
            public boolean isLoggable(int logLevel, String tag) {
                return logEnabled;
            }
        };
        // Each call adds another adapter without removing the earlier one, so two calls make the
        // same message print twice until initConsoleLogger clears the list.
        Logger.addLogAdapter(filePrinter);
    }


    /**
     * 初始化控制台日志
     */
    public static void initConsoleLogger(final boolean logEnabled) {
        // Unlike fileConfig, this format is built once and reused on later calls.
        if (logConfig == null) {
            logConfig = CsvFormatStrategy.newBuilder()
                    .tag("QDPAndroid")
                    .build();
        }
        consolePrinter = new DiskLogAdapter(logConfig) {
            @Override
            public boolean isLoggable(int logLevel, String tag) {
                return logEnabled;
            }

        };
        // Logger.clearLogAdapters() runs before the printers are re-added, then the file printer (if any) and the
        // console printer are registered again, so call order between the two init methods
        // matters.
        Logger.clearLogAdapters();
        if (filePrinter != null) {
            Logger.addLogAdapter(filePrinter);
        }
        Logger.addLogAdapter(consolePrinter);

    }


    /**
     * Debug级别日志
     */
    public static void logDebug(String msg) {
        // TextUtils.isEmpty is true for both null and "", so such messages never reach Logger.
        if (!TextUtils.isEmpty(msg))
            Logger.d(msg);
    }

    /**
     * Verbose级别日志
     */
    public static void logVerbose(String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.v(msg);
    }



    /**
     * Warning级别日志
     */
    public static void logWarn(String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.w(msg);
    }

    /**
     * Error级别日志
     */
    public static void logError(String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.e(msg);
    }

    /**
     * Debug级别日志
     */
    public static void logDebug(String tag, String msg) {
        // Only msg is checked. A null tag prints as "null ======> msg".
        if (!TextUtils.isEmpty(msg))
            Logger.d(tag + " ======> " + msg);
    }

    /**
     * Verbose级别日志
     */
    public static void logVerbose(String tag, String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.v(tag + " ======> " + msg);
    }

    /**
     * Information级别日志
     */
    public static void logInfo(String tag, String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.i(tag + " ======> " + msg);
    }

    /**
     * Warning级别日志
     */
    public static void logWarn(String tag, String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.w(tag + " ======> " + msg);
    }

    /**
     * Error级别日志
     */
    public static void logError(String tag, String msg) {
        // This variant joins tag and message without spaces around the arrow, unlike the other
        // tagged methods.
        if (!TextUtils.isEmpty(msg))
            Logger.e(tag + "======>" + msg);
    }


}
