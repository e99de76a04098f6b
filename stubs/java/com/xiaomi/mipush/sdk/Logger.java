// Stand-in for the Xiaomi MiPush SDK (not served): its log settings; there is no push file log here.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class Logger {
    public static void disablePushFileLog(Context context) {
    }
}
