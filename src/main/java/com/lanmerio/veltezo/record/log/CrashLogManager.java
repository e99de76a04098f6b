/*
 * Records crash details into a log file and uploads a copy of that file on a later check.
 * recordCrash appends a crash block only when the file size is within bounds, and it stores a flag
 * saying whether an upload is due. checkAndUploadCrash reads and clears that flag. On a background
 * thread it then copies the log, appends a user line, deletes the original and hands the copy to
 * LogUploader. When the upload finishes, the copy is deleted whatever the outcome.
 */
package com.lanmerio.veltezo.record.log;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志上传类
 */
public class CrashLogManager implements LogUploader.UploadListener {

    private static String getCrashFilePath() {
        return AppContext.getManager().getMetisLogPath();
    }

    private static String getCopyFilePath() {
        return AppContext.getManager().getCrashLogPath();
    }

    private static String getTempFilePath() {
        // Fallback copy path, used when an old copy cannot be deleted: the copy path plus a
        // ".temp" suffix.
        return AppContext.getManager().getCrashLogPath() + ".temp";
    }

    private static void appendToFile(String filePath, String errorInfo) {
        BufferedWriter out = null;
        try {
            // Opens the file in append mode, so each call adds to the end. A write failure is only
            // printed, and the writer is still closed.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true)));
            out.write(errorInfo);
            Logger2.logVerbose("MetisLogManager", "dealOnCrashHandleStart append crash file");
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public static void recordCrash(int errorModule, String errorClass, String errorMessage, String errorStack) {
        String crashLogFile = getCrashFilePath();
        boolean needUploadLog = true;
        File crashFile = new File(crashLogFile);
        // Example: a 5-byte file, or a 7 MiB file (above the 6,291,456-byte limit), sets
        // needUploadLog to false. The crash block is then not appended either, because appending
        // happens only inside the upload branch.
        if (!crashFile.exists() || crashFile.length() < 10 || crashFile.length() > 6 * 1024 * 1024) {//最少需要10个byte才需要上传，并且最多只能上传6M
            needUploadLog = false;
        }

        // The flag is stored in both cases, so a crash with an out-of-range file replaces any
        // earlier true with false.
        AppUtils2.setBuglyCrashed(YPApp.getGlobalContext(), needUploadLog);
        if (needUploadLog) {
            String errorInfo = "crashType:" + errorModule + "\n" +
                    "errorType:" + errorClass + "\n" +
                    "errorMessage:" + errorMessage + "\n" +
                    "errorStack:" + errorStack + "\n";
            appendToFile(crashLogFile, errorInfo);
        }
    }

    private String copyCrashFile() {
        String crashFileName = getCrashFilePath();
        String crashFileNameCopy = getCopyFilePath();
        File crashFile = new File(crashFileName);
        Logger2.logVerbose("MetisLogManager", "dealOnCrashHandleStart copy crash file");
        try {
            File crashFileCopy = new File(crashFileNameCopy);
            if (crashFileCopy.exists()) {
                boolean deleteResult = crashFileCopy.delete();
                // If the old copy cannot be removed now, it is scheduled for removal at exit and
                // the new copy is written to the temp path instead.
                if (!deleteResult) {
                    crashFileCopy.deleteOnExit();
                    crashFileNameCopy = getTempFilePath();
                    crashFileCopy = new File(crashFileNameCopy);
                }
            }
            AppUtils.copyFile(crashFile, crashFileNameCopy);
            appendToFile(crashFileNameCopy, "userId:" + getUserInfo());
            // The original log is removed only after the copy and the append complete. An earlier
            // exception leaves it in place, and the returned path may then name no file.
            crashFile.delete();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return crashFileNameCopy;
    }


    public void checkAndUploadCrash() {
        if (!AppUtils2.isBuglyCrashed(YPApp.getGlobalContext())) {
            Logger2.logVerbose("MetisLogManager","checkToUploadMetislog no crash!");
            return;
        }
        Logger2.logVerbose("MetisLogManager","checkToUploadMetislog have crash!");
        // The flag is cleared before the thread starts, so a second call during the same upload
        // returns early.
        AppUtils2.setBuglyCrashed(YPApp.getGlobalContext(), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadCopiedCrash();
            }
        }).start();
    }


    /**
     * 上传crash文件
     */
    private void uploadCopiedCrash() {
        String crashFilePath = copyCrashFile();
        File crashFile = new File(crashFilePath);
        // When copying produced no file, nothing is uploaded.
        if (!crashFile.exists()) {
            return;
        }
        LogUploader logUploader = new LogUploader();
        logUploader.startUpload(crashFilePath, buildUploadName(), this, true);
    }

    @Override
    public void onUploadFinished(String srcPath, boolean success) {
        // The copied file is removed whether the upload succeeded or not, so a failed upload is
        // not retried from it.
        LogUploader.deleteFile(srcPath);
    }

    private String buildUploadName() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        Date uploadDate = new Date();
        String uploadTime = sdf.format(uploadDate);
        // The name is the formatted local time, a space, the "version | device id" string and
        // ".zip".
        uploadTime += " " + getUserInfo();
        uploadTime += ".zip";
        return uploadTime;
    }

    private String getUserInfo() {
        String memoryInfo = String.format("%s | %s", AppUtils2.getVersionName(), AppUtils2.getDeviceId(AppContext.getManager().getContextWrapper()));
        return String.format(memoryInfo);
    }
}
