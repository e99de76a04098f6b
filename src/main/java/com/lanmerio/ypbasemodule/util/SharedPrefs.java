/*
 * Reads and writes small settings and counters in SharedPreferences. Per-video play counts use a
 * named file, VIDEO_PLAY_TIMES, opened through the start activity's context. Every other value is
 * a single key set through SharedPrefsHelper, with either a context the caller passes in or the
 * app context. Each getter returns a fixed default when its key was never written.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

public class SharedPrefs {
    private static boolean loaded = false;

    /**
     * Both helpers need AppContext's start activity context to be available at the moment of the
     * call.
     */
    private static SharedPreferences.Editor editorFor(String name) {
        return AppContext.getManager().getStartActivityContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    private static SharedPreferences prefsFor(String name) {
        return AppContext.getManager().getStartActivityContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putIntPref(String editName, String key, int value) {
        // apply() updates the in-memory preferences at once and writes to disk later, so an
        // immediate read already sees the new value.
        editorFor(editName).putInt(key, value).apply();
    }

    public static int getIntPref(String prefName, String key, int defValue) {
        return prefsFor(prefName).getInt(key, defValue);
    }

    /**
     * The key is the three strings concatenated, so "short", "3" and "42" give "short342". The
     * method reads the count, stores the count plus one and reads it back, so the first call
     * returns 1.
     */
    public static int countVideoPlay(String type, String checkNum, String uid) {
        int playTimes = getVideoPlayTimes(type, checkNum, uid);
        putIntPref("VIDEO_PLAY_TIMES", type + checkNum + uid, ++playTimes);
        return getVideoPlayTimes(type, checkNum, uid);
    }

    private static int getVideoPlayTimes(String type, String checkNum, String uid) {
        return getIntPref("VIDEO_PLAY_TIMES", type + checkNum + uid, 0);
    }

    public static void clearVideoPlayTimes() {
        // Clears every counter in the VIDEO_PLAY_TIMES file in one step.
        editorFor("VIDEO_PLAY_TIMES").clear().apply();
    }

    public static boolean isCancelFlow(Context context) {
        // The helper's result is unboxed by the cast; an unset key yields false.
        return (boolean) SharedPrefsHelper.getValue(context, "SPK_CANCELFLOW", false);
    }


    public static void setCancelFlow(Context context, boolean isCancel) {
        SharedPrefsHelper.putValue(context, "SPK_CANCELFLOW", isCancel);
    }

    public static void setEditorActive(Context context, boolean active) {
        SharedPrefsHelper.putValue(context, "SPK_EDITOR_ACTIVE", active);
    }

    public static int getLastPid(Context context) {
        // An unset key yields 0.
        return (int) SharedPrefsHelper.getValue(context, "SPK_LAST_PID", 0);
    }

    public static void setLastPid(Context context, int pid) {
        SharedPrefsHelper.putValue(context, "SPK_LAST_PID", pid);
    }

    /**
     * 播放次数
     */
    public static int getPlayTimes(Context context) {
        return (int) SharedPrefsHelper.getValue(context, "SPK_PLAY_TIMES", 0);
    }

    public static void resetPlayTimes(Context context) {
        SharedPrefsHelper.putValue(context, "SPK_PLAY_TIMES", 0);
    }

    public static void incrementPlayTimes(Context context) {
        // Increments by reading and then writing, so an unset count goes from 0 to 1.
        SharedPrefsHelper.putValue(context, "SPK_PLAY_TIMES", getPlayTimes(context) + 1);
    }

    /**
     * 是否展示签到tips
     */
    public static boolean isShowSignTip(Context context) {
        return (boolean) SharedPrefsHelper.getValue(context, "key_show_sign_tip", false);
    }

    public static void setShowSignTip(Context context, boolean isShow) {
        SharedPrefsHelper.putValue(context, "key_show_sign_tip", isShow);
    }

    /**
     * 推送开关
     */
    public static boolean isPushNotice(Context context) {
        // Push notices default to on when the key was never set.
        return (boolean) SharedPrefsHelper.getValue(context, "key_push_notice", true);
    }

    public static void setPushNotice(Context context, boolean isOpen) {
        SharedPrefsHelper.putValue(context, "key_push_notice", isOpen);
    }

    public static void setReportThreadCountTime(String sTime) {
        SharedPrefsHelper.putValue(AppContext.getManager().getContextWrapper(), "key_report_thread_count_time", sTime);
    }

    public static String getReportThreadCountTime() {
        // Returns "" when no time has been stored.
        String result = (String) SharedPrefsHelper.getValue(AppContext.getManager().getContextWrapper(), "key_report_thread_count_time", "");
        return result;
    }

    /*
     * 推送消息Banner状态
     * */
    public static void setPushBannerShown() {
        // These three banner methods use AppContext.getContext() rather than the context wrapper
        // used elsewhere in this file.
        SharedPrefsHelper.putValue(AppContext.getContext(), "KEY_PUSH_BANNER_STATUS", true);
    }

    public static boolean isPushBannerShown() {
        return (boolean) SharedPrefsHelper.getValue(AppContext.getContext(), "KEY_PUSH_BANNER_STATUS", false);
    }

    public static void clearPushBannerShown() {
        SharedPrefsHelper.putValue(AppContext.getContext(), "KEY_PUSH_BANNER_STATUS", false);
    }
}
