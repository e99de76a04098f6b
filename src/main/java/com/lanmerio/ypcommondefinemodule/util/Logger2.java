package com.lanmerio.ypcommondefinemodule.util;

import android.text.TextUtils;

import com.c.a.a_2;
import com.c.a.b_2;
import com.c.a.c_2;
import com.c.a.e;
import com.c.a.i;
import com.c.a.k;

/**
 * 日志控制类，使用本类进行日志打印
 *
 */
public class Logger2 {
    /** 日志打印配置 */
    private static e logConfig;
    /** 控制台打印器 */
    private static c_2 consolePrinter;
    /** 文件打印器 */
    private static a_2 filePrinter;
    /** 打印配置 */
    private static e fileConfig;


    /**
     * 初始化文件日志
     */
    public static void initFileLogger(final boolean logEnabled) {
        // Rebuilds the file config and printer on every call; the new printer is registered with
        // i.
        fileConfig = k.a()
                .a(true)
                .a(0)
                .b(7)
                .a("QDPAndroid")
                .a();
        filePrinter = new a_2 (fileConfig) {  // 是否打印由传入的开关决定
            @Override
            public boolean a(int logLevel, String tag) {
                // Output is gated only by the flag captured at init; level and tag are ignored.
                return logEnabled;
            }
        };
        i.a(filePrinter);
    }


    /**
     * 初始化控制台日志
     */
    public static void initConsoleLogger(final boolean logEnabled) {
        // Console config is built once and reused across re-inits.
        if (logConfig == null) {
            logConfig = b_2.a()
                    .a("QDPAndroid")
                    .a();
        }
        consolePrinter = new c_2(logConfig) {
            @Override
            public boolean a(int logLevel, String tag) {
                return logEnabled;
            }

        };
        // i.a() runs before the printers are re-added, then the file printer (if any) and the
        // console printer are registered again, so call order between the two init methods
        // matters.
        i.a();
        if (filePrinter != null) {
            i.a(filePrinter);
        }
        i.a(consolePrinter);

    }


    /**
     * Debug级别日志
     */
    public static void logDebug(String msg) {
        // Null or empty messages are dropped at every level.
        if (!TextUtils.isEmpty(msg))
            i.d(msg);
    }

    /**
     * Verbose级别日志
     */
    public static void logVerbose(String msg) {
        if (!TextUtils.isEmpty(msg))
            i.a(msg);
    }



    /**
     * Warning级别日志
     */
    public static void logWarn(String msg) {
        if (!TextUtils.isEmpty(msg))
            i.b(msg);
    }

    /**
     * Error级别日志
     */
    public static void logError(String msg) {
        if (!TextUtils.isEmpty(msg))
            i.e(msg);
    }

    /**
     * Debug级别日志
     */
    public static void logDebug(String tag, String msg) {
        if (!TextUtils.isEmpty(msg))
            i.d(tag + " ======> " + msg);
    }

    /**
     * Verbose级别日志
     */
    public static void logVerbose(String tag, String msg) {
        if (!TextUtils.isEmpty(msg))
            i.a(tag + " ======> " + msg);
    }

    /**
     * Information级别日志
     */
    public static void logInfo(String tag, String msg) {
        if (!TextUtils.isEmpty(msg))
            i.c(tag + " ======> " + msg);
    }

    /**
     * Warning级别日志
     */
    public static void logWarn(String tag, String msg) {
        if (!TextUtils.isEmpty(msg))
            i.b(tag + " ======> " + msg);
    }

    /**
     * Error级别日志
     */
    public static void logError(String tag, String msg) {
        // Unlike the other tagged variants, the separator here has no spaces.
        if (!TextUtils.isEmpty(msg))
            i.e(tag + "======>" + msg);
    }


}
