/*
 * Installs itself as the process-wide uncaught exception handler. On a crash it finishes the app's
 * activities, writes device details and the stack trace to a crash log file, then ends the
 * process. init must run first, because it keeps the application used for device info and the
 * previous default handler. collectDeviceInfo fills the shared deviceInfo map, which saveCrashInfo
 * writes ahead of the trace. handleException returns false for every input, so a saved previous
 * handler receives the crash after logging; with none saved, the process is killed.
 */
package com.lanmerio.veltezo.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生UncaughtException的时候,有该类来接管程序,并记录日志
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * CrashHandler实例
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * 程序的Context对象
     */
    private Application application;
    /**
     * 用来存储设备信息
     */
    private Map<String, String> deviceInfo = new HashMap<>();
    /**
     * 用于格式化日期,作为日志文件名的一部分
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",
            Locale.getDefault());

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例
     *
     * @return
     */
    public synchronized static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Application application) {
        this.application = application;
        // Read before the replacement on the next line; swapping the two would store this handler
        // as its own fallback.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Finishes every tracked activity before anything else.
        if (application != null && application instanceof YPApp) {
            YPApp yApp = (YPApp) application;
            if (yApp != null) {
                yApp.finishAllActivities();
            }
        }

        // Because handleException always returns false, the else branch runs only when no previous
        // handler was saved; for a non-null throwable the log is written first either way.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Kills the process and then exits with status 1, so the app does not keep running
            // after an unhandled exception.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集设备信息并保存错误信息
     * 返回false继续抛出异常，否则不抛异常
     *
     * @param ex
     * @return 抛出异常
     */
    private boolean handleException(Throwable ex) {
        // A null throwable skips device collection and file writing; the caller then delegates or
        // kills as usual.
        if (ex == null) {
            return false;
        }

        // Relies on init having stored the application, which supplies the Context here.
        collectDeviceInfo((Context)application);
        saveCrashInfo(ex);
        return false;
    }

    /**
     * 收集设备参数信息
     *
     * @param context
     */
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text null; versionCode becomes a string
                // by concatenation.
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reads each declared field of Build by reflection, keyed by field name; get(null) works
        // for static fields, and any field that throws, including a null value, is skipped by the
        // empty catch.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 返回文件名称
     */
    private String saveCrashInfo(Throwable ex) {
        String fileName = null;
        StringBuffer sb = new StringBuffer();
        // Device entries come out in HashMap order, which is not fixed.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ThrowableExtension.printStackTrace(ex, printWriter);
        Throwable cause = ex.getCause();
        // Each cause in the chain is printed again on its own after the top-level trace.
        while (cause != null) {
            ThrowableExtension.printStackTrace(cause, printWriter);
            cause = cause.getCause();
        }
        printWriter.close();

        sb.append(writer.toString()).append("\n");

        try {
            long timeStamp = System.currentTimeMillis();
            final String DATE_FORMAT = dateFormat.format(new Date());
            // The first 10 characters of the yyyy-MM-dd-HH-mm-ss text are the yyyy-MM-dd part, so
            // the name is crash-, that day, a dash, the millisecond stamp and .log.
            fileName = "crash-" + DATE_FORMAT.substring(0, 10) + "-" + timeStamp + ".log";
            // The formatted time and stamp become the log's first line, ahead of the device
            // entries.
            sb.insert(0, DATE_FORMAT + "  stamp:" + timeStamp + "\n");
            // Writes only when external storage is mounted; otherwise nothing is saved, but the
            // file name is still returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String crashDir = StoragePaths.crashDir;
                File dir = new File(crashDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Opens in append mode on crashDir and fileName joined with no separator added
                // here, so the path is right only when crashDir ends with one.
                FileOutputStream fos = new FileOutputStream(crashDir + fileName, true);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            // Any formatting or I/O failure yields null; handleException does not use the returned
            // name.
            fileName = null;
        }

        return fileName;
    }
}
