/*
 * Tracks how many activities are started so the app can tell when it moves between foreground and
 * background, and feeds resume, pause and stop events to analytics. onActivityStarted and
 * onActivityStopped keep startedCount in step, with configChangeCount absorbing the stop/start
 * pair of a configuration change so that a rotation is not seen as leaving the app. Foreground and
 * background transitions are forwarded to the AppController held by AppContext, which also
 * supplies the top activity used to decide whether a stop means the app has gone to the
 * background.
 */
package com.lanmerio.veltezo.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanmerio.veltezo.util.AnalyticsUtils;
import com.lanmerio.veltezo.view.activity.JumpActivity;
import com.lanmerio.veltezo.view.activity.StartActivity;
import com.lanmerio.ypcommondefinemodule.base.AppController;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of started activities not stopped by a configuration change; a value of zero or less
     * means nothing is visible, and YPApp.isBackground reads it through getStartedCount.
     */
    private int startedCount = 0;
    /**
     * Goes negative when an activity stops for a configuration change; the next start brings it
     * back toward zero instead of raising startedCount.
     */
    private int configChangeCount = 0;

    public ActivityLifecycleTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    public int getStartedCount() {
        return startedCount;
    }
    @Override
    public void onActivityStarted(Activity activity) {
        // Checked before the increment, so only the first start after the count reaches zero is
        // reported as a return to the foreground.
        if (startedCount <= 0) {
            AppController controller = AppContext.getManager();
            if (controller != null) {
                controller.onAppForeground();
            }
            Logger2.logVerbose("lifecycle", "应用进入前台");
        }
        // Worked example with one activity, so startedCount is 1: a rotation stop takes
        // configChangeCount to -1 and leaves startedCount at 1. The recreated activity's start
        // then finds startedCount above zero, so no foreground call is made, and configChangeCount
        // goes back to 0.
        if (configChangeCount < 0) {
            configChangeCount++;
        } else {
            startedCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger2.logDebug("lifecycle", activity.getLocalClassName() + "=resume");

        // JumpActivity is still counted by the start and stop handlers but is left out of
        // analytics and background handling.
        if (isJumpActivity(activity)) {
            return;
        }

        // The flag passed to analytics is true only when the resumed activity is exactly
        // StartActivity, not a subclass.
        AnalyticsUtils.reportAppResume(activity.getClass().equals(StartActivity.class));

        if (AppContext.getManager() != null) {
            Logger2.logDebug("lifecycle", "mFinalCount " + startedCount);
        }
    }

    private boolean isJumpActivity(Activity activity) {
        return JumpActivity.class.equals(activity.getClass());
    }


    @Override
    public void onActivityPaused(Activity activity) {
        Logger2.logDebug("lifecycle", activity.getLocalClassName() + "=paused");

        if (isJumpActivity(activity)) {
            return;
        }

        AnalyticsUtils.onAppPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger2.logDebug("lifecycle", activity.getLocalClassName() + "=stopped");
        // Counting happens before the JumpActivity check so that every start is matched by a stop
        // and the counters stay balanced.
        if (activity.isChangingConfigurations()) {
            configChangeCount--;
        } else {
            startedCount--;
        }

        if (isJumpActivity(activity)) {
            return;
        }

        AnalyticsUtils.checkAndFlushReports();
        AppController controller = AppContext.getManager();
        if (controller != null) {
            Activity topActivity = controller.getTopActivity();
            // Background handling runs only when the stop is not caused by a configuration change and
            // the stopped activity was the top one, or when no top activity is known.
            if (activity.isChangingConfigurations() || (topActivity != null && topActivity != activity)) {
                return;
            }

            controller.onAppBackground();

            Logger2.logDebug("lifecycle", "进入后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
