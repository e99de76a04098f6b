/*
 * Tells whether the calling code runs in the app's main process by reading its own process name
 * from /proc and comparing it with the package name.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessUtils {

    /**
     * whether is the main process
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();

        int pid = android.os.Process.myPid();
        String processName = getProcessName(pid);
        // A null name, meaning the read failed, counts as main; e.g. package "com.example.app"
        // with process "com.example.app:push" returns false.
        if (processName != null && !processName.equals(packageName)) {
            return false;
        }
        return true;
    }

    public static String getProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            // cmdline ends in NUL padding; String.trim removes leading and trailing characters up
            // to U+0020, NUL included, so the bare name remains.
            FileReader fileReader = new FileReader("/proc/" + pid + "/" + "cmdline");
            in = new BufferedReader(fileReader);
            String line = in.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            // An empty file gives null from readLine and therefore a null name, which
            // isMainProcess treats as main.
            processName = line;
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        } finally {
            // Closing the BufferedReader also closes the FileReader it wraps.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return processName;
    }
}
