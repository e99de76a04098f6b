/*
 * Counts user actions during one foreground session and reports them in a batch when the app goes
 * to the background. It is registered as activity lifecycle callbacks between bind and unbind. The
 * first onActivityStarted after being in the background stamps the start time in seconds and
 * clears the counts. An onActivityStopped that finds the app in the background sends one
 * ReportCmd154 per counted action with the start and end seconds, then clears the map. Each count
 * method bumps a fixed action key.
 */
package com.lanmerio.veltezo.presenter2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanmerio.ypbasemodule.report.ReportCmd154;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ReportHelper;
import com.lanmerio.ypcommondefinemodule.base.FlagStatus;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SingleUserActivityReportPresenter implements Application.ActivityLifecycleCallbacks, FlagStatus {

    private static String TAG = SingleUserActivityReportPresenter.class.getName();

    /**
     * Maps an action key to its count for the current session; only keys counted at least once
     * appear, so reportCounts sends nothing for unused actions.
     */
    private Map<String, Integer> counts;
    private long startTime;
    /**
     * Starts true, so the very first started activity opens a session.
     */
    private boolean inBackground;

    public SingleUserActivityReportPresenter() {
        counts = new HashMap<>();
        inBackground = true;
    }

    @Override
    public boolean bind() {
        AppContext.getManager().registerActivityLifecycleCallbacks(this);
        return true;
    }

    @Override
    public void unbind() {
        AppContext.getManager().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTSingleUserActivityReport;
    }

    /**
     * The action keys are fixed strings per method, for example countNextVideoSwipe counts under "1"
     * and countEffectivePlay under "2".
     */
    @Override
    public boolean countNextVideoSwipe() {
        return incrementCount("1");
    }

    @Override
    public boolean countFeedRefresh() {
        return incrementCount("3");
    }

    @Override
    public boolean countEffectivePlay() {
        return incrementCount("2");
    }

    @Override
    public boolean countItemClick() {
        return incrementCount("4");
    }

    @Override
    public boolean countLoadMore() {
        return incrementCount("5");
    }

    @Override
    public boolean countListReload() {
        return incrementCount("6");
    }

    /**
     * A null action is ignored and returns false; otherwise a third swipe, for example, makes "1"
     * map to 3.
     */
    public boolean incrementCount(String action) {
        boolean ret = false;
        if (action != null) {
            int count = getCount(action) + 1;
            counts.put(action, new Integer(count));
            ret = true;
        }
        return ret;
    }

    /**
     * A null action or a missing key reads as 0.
     */
    public int getCount(String action) {
        int count = 0;
        if (action != null && counts.containsKey(action)) {
            Integer c = counts.get(action);
            if (c != null) {
                count = c.intValue();
            }
        }
        return count;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only a return from the background resets; starting another activity while in the
        // foreground keeps the running counts.
        if (inBackground) {
            startTime = System.currentTimeMillis() / 1000L;
            Logger2.logVerbose(TAG, "app resumed, record begin time=" + startTime);
            counts.clear();
        }
        inBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Checks the background state through the top activity, since one activity stopping can
        // just mean another has taken over.
        if (AppUtils2.isAppBackground(AppContext.getManager().getTopActivity())) {
            Logger2.logVerbose(TAG, "app go to background, report immediately");
            reportCounts();
            inBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void reportCounts() {
        List reportCmdList = new ArrayList<>();
        Set<Map.Entry<String, Integer>> entries = counts.entrySet();
        long endTime = System.currentTimeMillis() / 1000L;
        for (Map.Entry<String, Integer> entry : entries) {
            // An entry with key "2" and value 5 becomes ReportCmd154("2", "5", start, end), with
            // both times in epoch seconds.
            reportCmdList.add(new ReportCmd154(entry.getKey(), entry.getValue().toString(), "" + startTime, "" + endTime));
        }
        ReportHelper.sendBatchReports(reportCmdList);
        // Cleared after sending so this session's counts are not reported twice.
        counts.clear();
    }

}
