/*
 * Sets up Bugly crash reporting with a strategy that limits uploads to the main process, sets the
 * version and channel, and forwards each crash to CrashLogManager through a crash callback. The
 * user id is built from the app's user id and device id before init and applied after it.
 * setAppForeground and setAppBackground let callers keep Bugly's foreground flag in step with the
 * app's lifecycle.
 */
package com.lanmerio.veltezo.util;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.lanmerio.veltezo.record.log.CrashLogManager;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ProcessUtils;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.Map;

public class CrashReporter {

    /**
     * 初始化Bugly数据上报
     *
     * @param context
     */
    public static void init(Context context) {
        CrashReport.setIsDevelopmentDevice(context, false);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process uploads crash data; other processes still build the same strategy.
        strategy.setUploadProcess(ProcessUtils.isMainProcess(context));
        strategy.setAppVersion(isReleaseBuild() ? getVersionName() : getDebugVersionName());
        // The channel reported with crashes comes from AppUtils2.getDtu.
        strategy.setAppChannel(AppUtils2.getDtu(context));
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                Logger2.logVerbose("MetisLogManager", "onCrashHandleStart2GetExtraDatas");
                return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
            }

            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                Logger2.logVerbose("MetisLogManager", "onCrashHandleStart");
                // Records each crash in CrashLogManager before Bugly builds its report; the super
                // call keeps Bugly's default result.
                CrashLogManager.recordCrash( crashType,  errorType,  errorMessage,  errorStack);
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }
        });
        // The user id joins the app user id and the device id as "user | device".
        String userId = String.format(String.format("%s | %s", new Object[]{AppUtils2.getUserId(context), AppUtils2.getDeviceId(AppContext.getManager().getContextWrapper())}));
        // The third argument, false, turns off the SDK's debug mode.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setUserId(userId);
    }


    /**
     * 当前app处于前台
     *
     * @param context
     */
    public static void setAppForeground(Context context) {
        // Bugly attaches this foreground flag to later crash reports, so it should follow the
        // app's lifecycle.
        CrashReport.setIsAppForeground(context, true);
    }

    /**
     * 当前app处于后台
     *
     * @param context
     */
    public static void setAppBackground(Context context) {
        CrashReport.setIsAppForeground(context, false);
    }

    private static String getDebugVersionName() {
        String versionName = getVersionName();

        return versionName.substring(0, 12) + "-debug";
    }

    private static String getVersionName() {
        return "2.8.1.0";
    }

    private static boolean isReleaseBuild() {
        return "release".equals("release");
    }
}
