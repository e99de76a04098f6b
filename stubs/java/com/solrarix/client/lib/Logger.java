// Stand-in for the V5KF customer-service SDK renamed into the app (not served): its log, written to logcat.
package com.solrarix.client.lib;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
