/*
 * Tracks foreground sessions through stored timestamps and sends analytics events through Umeng's
 * MobclickAgent. onAppPause stores the pause time. reportAppResume stores the resume time and,
 * when the gap since the pause qualifies, logs the previous session's length and starts a new one
 * by saving a begin time and flushing cached reports. Both lifecycle methods wait for
 * LocaleTimeManager to have a time and repost themselves until it is positive. The preference keys
 * key_app_pause_time, key_app_resume_time and key_app_begin_time are the state that links these
 * calls.
 */
package com.lanmerio.veltezo.util;

import com.umeng.analytics.MobclickAgent;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypbasemodule.util.ReportHelper;
import com.lanmerio.ypcommondefinemodule.model.ReportModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import java.util.Date;
import java.util.Locale;

public class AnalyticsUtils {

    /**
     * The whole ReportModel is serialized to JSON and passed as the event id; any exception on the
     * way is sent to Umeng as an error instead.
     */
    public static void onEvent(ReportModel reportModel) {
        try {
            MobclickAgent.onEvent(AppContext.getManager().getBaseContext(),
                    JsonUtils.toJson(reportModel));
        } catch (Exception e) {
            MobclickAgent.reportError(AppContext.getManager().getBaseContext(), e);
        }
    }

    /**
     * app启动后台转前台
     */
    public static void reportAppResume(final boolean fromUser) {
        final long lenTimeMillis = LocaleTimeManager.getInstance().getCurrentTime();
        // A non-positive time means the clock is not ready yet, so the same call is posted to run
        // later and nothing is stored now.
        if (lenTimeMillis <= 0) {
            LocaleTimeManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    reportAppResume(fromUser);
                }
            });
            return;
        }
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_app_resume_time", lenTimeMillis);
        long sp_app_pause_time = (long) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_app_pause_time", 0L);
        // Example: a stored pause of 1,000,000 ms and a resume at 1,045,000 ms give 45 s, which is
        // over 30 and reports. With no stored pause (0), the gap is the whole current time in
        // seconds, so neither branch reports.
        long pause_col_appresume_duration = (lenTimeMillis - sp_app_pause_time) / 1000;
        if ((sp_app_pause_time > 0 && pause_col_appresume_duration > 30)) {
            onResumeReport(sp_app_pause_time);
        } else if (pause_col_appresume_duration <= 30) {
            if (fromUser && AppContext.getManager().getActivityStack() != null) {
                onResumeReport(sp_app_pause_time);
            }
        }

    }


    /**
     * The last pause time closes the previous session before the new begin time is marked; marking
     * first would overwrite the begin time being measured.
     */
    private static void onResumeReport(long lastPauseTimeMillis) {
        reportUsageDuration(lastPauseTimeMillis);
        markAppBeginTime();
    }

    /**
     * app前台转后台
     */
    public static void onAppPause() {
        final long currTimeMillis = LocaleTimeManager.getInstance().getCurrentTime();
        if (currTimeMillis <= 0) {
            LocaleTimeManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    onAppPause();
                }
            });
            return;
        }
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_app_pause_time", currTimeMillis);
    }

    /**
     * <p>
     * 检查网络状态然后上传缓存数据
     */
    public static void checkAndFlushReports() {
        // Flushes the report cache only while the network is connected; otherwise the call does
        // nothing.
        if (AppUtils2.isNetworkConnected(AppContext.getManager().getBaseContext())) {
            ReportHelper.flushCache();
        }
    }

    /**
     * <p>
     * 记录使用时长
     */
    private static void reportUsageDuration(long endTimeMillis) {
        // With no stored begin time nothing happens. The duration only goes to the debug log; for
        // example, begin 1,000,000 and end 1,600,000 give 600 seconds.
        long begin_time = (long) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_app_begin_time", 0L);
        if (begin_time > 0) {
            long duration = (endTimeMillis - begin_time) / 1000;
            Logger2.logDebug("cus_analyse", String.format(Locale.getDefault(),
                            "上次打开时间%s，上次退出时间%s，合计使用时间%d秒",
                    DateTimeUtil.formatDateTime(new Date(begin_time)),//上次打开时间
                    DateTimeUtil.formatDateTime(new Date(endTimeMillis)),//上次退出时间
                            duration));
        }
    }

    /**
     * <p>标记App从后台转到前台的时间点
     */
    private static void markAppBeginTime() {
        long record_record_begin_time = LocaleTimeManager.getInstance().getCurrentTime();
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_app_begin_time", record_record_begin_time);
        // Flushes cached reports without the network check that checkAndFlushReports makes first.
        ReportHelper.flushCache();
    }


}
