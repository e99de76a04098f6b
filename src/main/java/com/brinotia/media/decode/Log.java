/*
 * Static logger that sends each message to the Android log under one tag and, when a writer is
 * set, also appends it to that writer as a timestamped line. The methods i, w, d and v reach the
 * Android log only after enable(true), while e always does. The writer gets every level whether or
 * not logging is enabled. setFile opens the writer on a file and passes the same path to the
 * native log, and close shuts both.
 */
package com.brinotia.media.decode;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Log {
    private static final String TAG = "MediaDecode";
    /**
     * Locale.US keeps the abbreviated month names in English whatever the device language is.
     */
    private static final SimpleDateFormat mFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss:SSS",
            Locale.US);
    private static boolean mEnable = false;
    private static OutputStreamWriter mOutputStream = null;

    /**
     * A null file is ignored. If opening fails, the stack trace is printed and the previous writer
     * stays in place. FileOutputStream truncates an existing file rather than appending to it.
     */
    public static void setFile(File f) {
        if (f != null) {
            try {
                FileOutputStream outputStream = new FileOutputStream(f);
                mOutputStream = new OutputStreamWriter(outputStream);
                LogJni.setFile(f.getAbsolutePath());
            } catch (FileNotFoundException e1) {
                ThrowableExtension.printStackTrace(e1);
            }
        }
    }

    /**
     * Replaces the writer without changing the native log path.
     */
    public static void setOutputStream(OutputStreamWriter o) {
        mOutputStream = o;
    }

    /**
     * The native log is closed only if closing the writer did not throw; with no writer set,
     * nothing happens.
     */
    public static void close() {
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
                LogJni.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
    }
    
    public static void enable(boolean enable) {
        mEnable = enable;
    }

    public static void i(String msg) {
        if (mEnable) {
            android.util.Log.i(TAG, msg);
        }

        if (mOutputStream != null) {
            try {
                String time = mFormat.format(new Date());
                // Each message is written as a single line and flushed at once, so nothing is left
                // waiting in the writer's buffer.
                mOutputStream.write(time + ": " + msg + "\n");
                mOutputStream.flush();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public static void w(String msg) {
        if (mEnable) {
            android.util.Log.w(TAG, msg);
        }

        if (mOutputStream != null) {
            try {
                String time = mFormat.format(new Date());
                mOutputStream.write(time + ": " + msg + "\n");
                mOutputStream.flush();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);

        if (mOutputStream != null) {
            try {
                String time = mFormat.format(new Date());
                mOutputStream.write(time + ": " + msg + "\n");
                mOutputStream.flush();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public static void d(String msg) {
        if (mEnable) {
            android.util.Log.d(TAG, msg);
        }

        if (mOutputStream != null) {
            try {
                String time = mFormat.format(new Date());
                mOutputStream.write(time + ": " + msg + "\n");
                mOutputStream.flush();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
    
    public static void v(String msg) {
        if (mEnable) {
            android.util.Log.v(TAG, msg);
        }

        if (mOutputStream != null) {
            try {
                String time = mFormat.format(new Date());
                mOutputStream.write(time + ": " + msg + "\n");
                mOutputStream.flush();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
    
}
