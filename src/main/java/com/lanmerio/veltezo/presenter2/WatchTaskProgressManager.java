/*
 * Counts video watch time that the server approves for the playing video, animates the registered
 * ProgressSlider views toward a reward duration, and asks MainVideoApi for a coin reward once that
 * duration is reached. After bind, play, progress, bubble, login and logout events arrive through
 * EventBus on the main thread. Play events start a per-video server check, progress events add
 * time, and bubble events supply the task model that decides whether task views may show. Activity
 * lifecycle callbacks attach a UserWatchTaskView to a supported resumed activity and remove it on
 * stop. Progress is saved to shared preferences per user and server day, and per-video watch time
 * is reported when the video changes, completes or the app goes to background.
 */
package com.lanmerio.veltezo.presenter2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.view.dialog.WatchRuleTipsDialog;
import com.lanmerio.veltezo.widgets.UserWatchTaskView;
import com.lanmerio.ypbasemodule.report.ReportCmd117;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypbasemodule.util.ReportHelper;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.VideoReportUtils;
import com.lanmerio.ypcommondefinemodule.base.ContextListener;
import com.lanmerio.ypcommondefinemodule.base.ProgressSlider;
import com.lanmerio.ypcommondefinemodule.base.SeekController;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ActivityState;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoWatchBubbleEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoWatchProgressEvent;
import com.lanmerio.ypcommondefinemodule.model.CheckVideoAccumulateTimeModel;
import com.lanmerio.ypcommondefinemodule.model.LocalWatchTaskProgressModel;
import com.lanmerio.ypcommondefinemodule.model.VideoWatchBubbleModel;
import com.lanmerio.ypcommondefinemodule.model.WatchTaskModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WatchTaskProgressManager implements Application.ActivityLifecycleCallbacks, SeekController, ContextListener {

    private static String TAG = WatchTaskProgressManager.class.getName();

    /**
     * Pairs an activity class with the slider style to use in it. createView and
     * isSupportedActivity match with isInstance, so subclasses of a listed class also match.
     */
    public class ActivityStyle {

        private Class activityClass;
        private ProgressSlider.ViewStyle viewState;

        ActivityStyle(Class activityType, ProgressSlider.ViewStyle state) {
            activityClass = activityType;
            viewState = state;
        }


        public Class getActivityClass() {
            return activityClass;
        }

        public ProgressSlider.ViewStyle getViewState() {
            return viewState;
        }
    }

    /**
     * Must run before any event or lifecycle callback reaches this object. EventBus then delivers
     * to the onEventMainThread methods by their parameter type.
     */
    @Override
    public boolean bind() {
        AppContext.getManager().registerActivityLifecycleCallbacks(this);
        EventBus.getDefault().register(this);
        return true;
    }

    /**
     * Cancels pending progressChecker runs, drops all observers, detaches the watch view and
     * undoes both registrations made in bind.
     */
    @Override
    public void unbind() {
        if(handler != null)
            handler.removeCallbacksAndMessages(null);
        observers.clear();
        destroyView();
        hideObservers();
        AppContext.getManager().unregisterActivityLifecycleCallbacks(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTUserWatchProgress;
    }

    private ActivityStyle[] initialActivityStyles = {
            new ActivityStyle(null, ProgressSlider.ViewStyle.kUWTVBright),
    };

    /**
     * Read by createView and isSupportedActivity. isSupportedActivity only accepts entries whose
     * class is non-null and matches the activity.
     */
    private ActivityStyle[] activityStyles = {
            new ActivityStyle(null, ProgressSlider.ViewStyle.kUWTVBright),
    };

    /**
     * Held weakly so that this manager does not keep the activity of the current watch view alive;
     * destroyView clears it.
     */
    private WeakReference<Context> contextRef;

    private UserWatchTaskView watchTaskView;

    /**
     * Views that mirror the progress. The weak references let views be collected without
     * unregistering, and every broadcast skips entries whose referent is gone.
     */
    private List<WeakReference<ProgressSlider>> observers = new ArrayList<>();

    /**
     * Set once the saved progress for the current login has been merged into accumulateTime, so a
     * repeated bubble event does not add it again. Login and logout reset it.
     */
    private boolean hasLoadedLocalProgress = false;

    // watch progress

    private Handler handler = new Handler();

    /**
     * Both the period of progressChecker and the gap without counted progress after which the
     * animations pause.
     */
    private long progressIntervalMs = 1000; // Interval In Milliseconds

    /**
     * Wall-clock time of the last counted progress event. The value 0 means the next counted event
     * restarts the animation from the current ratio instead of resuming it.
     */
    private long lastProgressTime;

    /**
     * Sent as the channel in the watch-time report. It stays 0 until showViewInActivity sets it to
     * 1.
     */
    private int channel = 0;

    /**
     * Server answer for the current video. It is null while the check is pending or after it
     * failed, and then canAppendWatchTime refuses all time.
     */
    private CheckVideoAccumulateTimeModel accumulateTimeModel;

    /**
     * Latest task state from the server, supplying the reward duration, today's date key and the
     * show flags. While it is null the task is hidden and toProgressRatio returns 0.
     */
    private VideoWatchBubbleModel bubbleModel;

    /**
     * Milliseconds counted toward the next reward. It is reset to 0 when a reward is requested and
     * on login or logout.
     */
    private int accumulateTime;

    /**
     * Value of accumulateTime last written by the 10% rule in the progress handler, used to decide
     * when to save again.
     */
    private int lastSyncedTime;

    /**
     * Zeroed only after reportWatchTime sends it, so it can span many progress events and pauses.
     */
    private long singleVideoWatchTime; // 单次观看毫秒数
    private long effectiveWatchTime; // 单个视频有效播放时长
    /**
     * lastPlayEvent is set on every play event, while currentPlayEvent changes only when
     * accumulation starts for the prepare or replay states.
     */
    private VideoPlayEvent lastPlayEvent;
    private VideoPlayEvent currentPlayEvent;
    private long currentPlayTime;

    /**
     * True from requestReward until the server answer is handled or a coin animation ends.
     */
    private boolean rewardPending = false;

    /**
     * Brings a new slider to the current ratio and to the shown or reset state before storing it.
     * The same slider added twice gets two entries, and null returns false without storing
     * anything.
     */
    @Override
    public boolean addObserver(ProgressSlider o) {

        if (o != null) {
            Logger2.logVerbose(TAG, "addObserver view=" + o);
            refreshObserverProgress(o, toProgressRatio(accumulateTime));
            if (!canShowWatchTask()) {
                o.reset();
            } else {
                o.showTaskView();
            }
            return observers.add(new WeakReference<>(o));
        }

        return false;
    }

    /**
     * Removes only the first entry that holds this exact instance. Returning right after remove
     * stops the for-each from going on over a changed list, which would throw
     * ConcurrentModificationException.
     */
    @Override
    public boolean removeObserver(ProgressSlider o) {
        if (o == null) return false;
        for (WeakReference<ProgressSlider> weakRef : observers) {
            if (weakRef != null && weakRef.get() != null && weakRef.get() == o) {
                Logger2.logVerbose(TAG, "removeObserver view=" + o);
                observers.remove(weakRef);
                return true;
            }
        }

        return false;
    }

    // ActivityLifecycleCallbacks

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        handleActivityState(activity, ActivityState.kASOnStart);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        handleActivityState(activity, ActivityState.kASOnResume);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        handleActivityState(activity, ActivityState.kASOnPause);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        handleActivityState(activity, ActivityState.kASOnStop);
        // Reports the pending watch time once the whole app is in background, since no progress or
        // completion event may follow to trigger the report.
        if (AppUtils2.isAppBackground(AppContext.getManager().getBaseContext())) {
            Logger2.logVerbose(TAG, "application go to background, report watch time=" + singleVideoWatchTime);
            reportWatchTime();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    // ContextListener

    @Override
    public void showWatchRules(Context context) {

        // Builds the rules dialog from the current bubble model, which may be null. A null context
        // shows nothing.
        if (context != null) {
            Dialog dialog = new WatchRuleTipsDialog(context, bubbleModel);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }

    /**
     * Any login event, even a failed one, restarts the server check for the current video and
     * drops the previous bubble model and progress. The next bubble event then loads the saved
     * progress for the new user.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event != null && event.isLogSucceed()) {
            loggedIn = true;
        }
        if (currentPlayEvent != null) {
            startVideoAccumulate(currentPlayEvent);
        }
        bubbleModel = null;
        accumulateTime = 0;
        lastProgressTime = 0;
        hasLoadedLocalProgress = false;
    }

    /**
     * Clears all per-user task state and hides the task views. With loggedIn false, the progress
     * handler stops counting time.
     */
    public void onEventMainThread(LogoutEvent event) {
        loggedIn = false;
        bubbleModel = null;
        accumulateTime = 0;
        lastProgressTime = 0;
        hasLoadedLocalProgress = false;
        destroyView();
        hideObservers();
    }

    /**
     * Jumps every slider to progress, then animates it to its maximum over duration milliseconds,
     * which is the time still needed for the reward.
     */
    private void restartProgress(float progress, float duration) {
        Logger2.logVerbose(TAG, "reStartProgress startProgress=" + progress + " duration=" + duration);
        // Loops over a copy so that changes to observers during the loop do not break the
        // iteration. The other broadcast methods use the same copy.
        List<WeakReference<ProgressSlider>> allObservers = new ArrayList<>();
        allObservers.addAll(observers);
        for (WeakReference<ProgressSlider> observer : allObservers) {
            if (observer != null && observer.get() != null) {
                restartObserverProgress(observer.get(), progress, duration);
            }
        }
    }

    private void restartObserverProgress(ProgressSlider progressView, float progress, float duration) {
        if (progressView != null) {
            progressView.setProgressImmediately(progress);
            progressView.animateProgress(progressView.getProgressMax(), duration);
        }
    }

    /**
     * Shows or hides the coin icon on each live slider. The progress handler hides it whenever
     * time is counted.
     */
    private void switchCoins(boolean show) {
        Logger2.logVerbose(TAG, "switchCoinState");
        List<WeakReference<ProgressSlider>> allObservers = new ArrayList<>();
        allObservers.addAll(observers);
        for (WeakReference<ProgressSlider> observer : allObservers) {
            if (observer != null && observer.get() != null) {
                observer.get().setCoinsVisible(show);
            }
        }
    }

    private void resumeProgress() {
        Logger2.logVerbose(TAG, "resumeProgress");
        List<WeakReference<ProgressSlider>> allObservers = new ArrayList<>();
        allObservers.addAll(observers);
        for (WeakReference<ProgressSlider> observer : allObservers) {
            if (observer != null && observer.get() != null) {
                resumeObserver(observer.get());
            }
        }
    }

    private void resumeObserver(ProgressSlider progressView) {
        if (progressView != null) {
            progressView.resumeProgressAnimation();
        }
    }

    /**
     * Freezes each slider's animation. Called on video pause or completion, and by progressChecker
     * when progress events stop.
     */
    private void pauseProgress() {
        Logger2.logVerbose(TAG, "pauseProgress");
        List<WeakReference<ProgressSlider>> allObservers = new ArrayList<>();
        allObservers.addAll(observers);
        for (WeakReference<ProgressSlider> observer : allObservers) {
            if (observer != null && observer.get() != null) {
                observer.get().pauseProgressAnimation();
            }
        }
    }

    /**
     * Each delta always goes into the report counters. It is added to accumulateTime only when
     * logged in, the server allowed this video, the delta is over 400 and at least 500 ms have
     * passed since the last counted event. A delta that fails these checks is not added later.
     * Example with a 30 s reward: a first counted delta of 1000 with lastProgressTime 0 restarts
     * the sliders at ratio 0 over 30000 ms, and later events just resume.
     */
    public void onEventMainThread(VideoWatchProgressEvent event) {
        if (event != null) {
            singleVideoWatchTime += event.getWatchTime();
            effectiveWatchTime += event.getWatchTime();
            currentPlayTime = event.getCurrentTime();
            if (loggedIn && canAppendWatchTime(event)) {
                long duration = getRewardDurationMs();
                if (event.getWatchTime() > 400) {
                    // Because of Math.abs, a wall clock moved back by 500 ms or more passes this
                    // check instead of blocking it.
                    if (Math.abs(System.currentTimeMillis() - lastProgressTime) >= 500) { // avoid frequently callback
                        int lastAccumulateTime = accumulateTime;
                        accumulateTime += event.getWatchTime();
                        // Read before lastProgressTime is overwritten on the next line.
                        boolean startProgress = lastProgressTime == 0;
                        lastProgressTime = System.currentTimeMillis();
                        Logger2.logVerbose(TAG, "progress event, deltaTime=" + event.getWatchTime() + " accumulateTime=" + accumulateTime + " singleVideoWatchTime=" + singleVideoWatchTime + " singleVideoEffectiveWatchTime=" + effectiveWatchTime);
                        switchCoins(false);
                        if (startProgress) {
                            // The remaining time uses lastAccumulateTime, the value before this
                            // delta, to match the start ratio. For example, 12000 of 30000 starts
                            // at 0.4 and animates over 18000 ms.
                            restartProgress(toProgressRatio(lastAccumulateTime), duration - lastAccumulateTime);
                        } else {
                            resumeProgress();
                        }

                        // Removing first keeps a single checker pending, pushed to one interval
                        // after this event.
                        if (progressChecker != null) {
                            handler.removeCallbacks(progressChecker);
                        }
                        handler.postDelayed(progressChecker, progressIntervalMs);

                        // Reaching the duration resets the counters, stores 0 locally and asks the
                        // server for the reward. With lastProgressTime at 0, the next counted
                        // event restarts the animation from 0.
                        if (currentPlayEvent != null && accumulateTime >= duration) {
                            accumulateTime = 0;
                            lastProgressTime = 0;     // Force Restart Progress Timer
                            saveLocalProgress(accumulateTime);
                            requestReward();

                        } else if (Math.abs(accumulateTime - lastSyncedTime) > duration * 0.1) {  // save the progress locally when it moved by more than 10%
                            lastSyncedTime = accumulateTime;
                            saveLocalProgress(lastSyncedTime);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a bubble model or a login manager. Serialization or storage errors are
     * swallowed, leaving the previous record in place.
     */
    private void saveLocalProgress(int time) {
        if (bubbleModel != null) {
            UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
            if (userView != null) {
                try {
                    // The record stores the server's "today" value and the user id, so a stale
                    // day or another user's record is ignored when it is loaded back.
                    String json = JsonUtils.toJson(new LocalWatchTaskProgressModel(bubbleModel.getToday(), time, userView.getUserId()));
                    if (json != null && json.length() > 0) {
                        // The preference key is per user id; the same key is read in
                        // loadLocalProgress.
                        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_user_today_watch_times_record_" + userView.getUserId(), json);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Returns null when there is no login manager, when nothing parses or when any step throws.
     * Callers must still check the date and the user id.
     */
    private LocalWatchTaskProgressModel loadLocalProgress() {
        LocalWatchTaskProgressModel result = null;
        try {
            UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
            if (userView == null) {
                return null;
            } else {
                String json = (String) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_user_today_watch_times_record_" + userView.getUserId(), "");
                if (json == null) {
                    result = null;
                } else {
                    result = JsonUtils.fromJson(json, LocalWatchTaskProgressModel.class);
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    private boolean loggedIn = false;


    /**
     * Reward length in seconds from the bubble model, times 1000, or 30000 ms while no model is
     * loaded.
     */
    private long getRewardDurationMs() {
        return bubbleModel != null ? bubbleModel.getVideoRewardDurationSeconds() * 1000 : 30 * 1000;
    }

    /**
     * Converts a time to a fraction of the reward duration. The input is a time in milliseconds,
     * such as accumulateTime, and is passed in directly. It returns 0 when there is no bubble model or the duration is not
     * positive.
     */
    public float toProgressRatio(float timeMs) {
        float result = 0;
        if (bubbleModel != null) {
            float duration = getRewardDurationMs();
            result = duration > 0 ? (timeMs / duration) : 0;
        }
        return result;
    }

    /**
     * Runs one interval after each counted progress event. It keeps rescheduling itself while
     * events arrive no more than progressIntervalMs apart. Once a longer gap appears, it pauses
     * the animations and stops rescheduling.
     */
    private Runnable progressChecker = new Runnable() {
        @Override
        public void run() {
            if (Math.abs(System.currentTimeMillis() - lastProgressTime) > progressIntervalMs) {
                pauseProgress();
            } else {
                handler.postDelayed(this, progressIntervalMs);
            }
        }
    };

    /**
     * Does nothing without a current video. The answer replaces bubbleModel in
     * onWatchTaskResponse, and a failure plays a zero-coin animation.
     */
    void requestReward() {
        if (currentPlayEvent != null) {
            rewardPending = true;
            Logger2.logVerbose(TAG, "requestReward");
            MainVideoApi.getWatchBubble(currentPlayEvent.getFileId(), new TypedCallback<VideoWatchBubbleModel>() {
                @Override
                public void onResult(VideoWatchBubbleModel result) {
                    onWatchTaskResponse(result);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    onWatchTaskFailed();
                }
            });
        }
    }

    /**
     * Sends the watch time since the last report, passed through DateTimeUtil.clampTime with the
     * duration from the extra params (0 when they are absent), then zeroes it. Nothing is sent
     * when nothing was watched or there is no current video. Example: 12999 ms is sent as 12,
     * because the long division by 1000 truncates before Math.round.
     */
    void reportWatchTime() {
        if (currentPlayEvent != null && singleVideoWatchTime > 0) {
            Logger2.logVerbose(TAG, "report watch time time=" + singleVideoWatchTime / 1000 + " videoId=" + currentPlayEvent.getVideoId() + " channel=" + channel + " categoryId=" + currentPlayEvent.getCategoryId());
            String systemNewsRemind = "0";
            String playType = "0";
            String pageType = "0";
            String platFrom = "0";
            int recFrom = 0;
            // Without extra params, every dimension keeps its default of 0.
            if (currentPlayEvent.getExtraParam() != null) {
                systemNewsRemind = currentPlayEvent.getExtraParam().isFromPush() ? "1" : "0";
                playType = "" + currentPlayEvent.getExtraParam().getVideoPlayActionType().ordinal();
                pageType = "" + currentPlayEvent.getExtraParam().getPageType().ordinal();
                platFrom = currentPlayEvent.getExtraParam().getPlayFrom();
                recFrom = currentPlayEvent.getExtraParam().getRecFrom();
            }
            long timeClamped = DateTimeUtil.clampTime(singleVideoWatchTime, currentPlayEvent.getExtraParam() != null ? currentPlayEvent.getExtraParam().getDuration() : 0);
            ReportCmd117 report = new ReportCmd117(currentPlayEvent.getVideoId(), "" + Math.round(timeClamped / 1000), channel + "", currentPlayEvent.getCategoryId(), currentPlayTime + "", systemNewsRemind, playType, pageType, platFrom, recFrom);
            Logger2.logVerbose("report117=" + report.packJson());
            ReportHelper.sendReport(report);
            singleVideoWatchTime = 0;
        }
    }

    /**
     * Counts a play as effective when effectiveWatchTime reaches 80% of the extra-param duration
     * and a previous play event exists; for a duration of 60000 that means at least 48000.
     * effectiveWatchTime is cleared either way, but only when extra params are present.
     */
    void reportEffectivePlay(VideoPlayEvent event) {

        if (event != null && event.getExtraParam() != null) {
            boolean canReportEffective = effectiveWatchTime >= event.getExtraParam().getDuration() * 0.8;
            Logger2.logVerbose(TAG, "try report effective play, play time=" + effectiveWatchTime + " duration=" + event.getExtraParam().getDuration() + " matchReportCondition=" + canReportEffective);
            if (lastPlayEvent != null && canReportEffective) {
                VideoReportUtils.reportEffective(event, DateTimeUtil.clampTime(effectiveWatchTime, event.getExtraParam() != null ? event.getExtraParam().getDuration() : 0));
            }
            effectiveWatchTime = 0;
        }

    }

    /**
     * The coin count of the previous task model is copied onto the new one before it is used.
     * Saved progress is merged once per login, and then the task views are shown or hidden.
     */
    public void onEventMainThread(VideoWatchBubbleEvent event) {
        Logger2.logVerbose(TAG, "received heart beat video watch bubble event.");

        int coins = (bubbleModel != null && bubbleModel.getWatchTaskModel() != null) ? bubbleModel.getWatchTaskModel().getCoins() : 0;
        bubbleModel = event.getTaskModel();
        if (bubbleModel != null && bubbleModel.getWatchTaskModel() != null)
            bubbleModel.getWatchTaskModel().setCoins(coins);

        if (event != null && event.getTaskModel() != null) {

            // Saved time is added only when its date equals the server's today and its user id
            // matches, so a record from another day or user is dropped. hasLoadedLocalProgress is
            // set even when nothing matched.
            if (!hasLoadedLocalProgress) {
                UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
                LocalWatchTaskProgressModel progressModel = loadLocalProgress();
                if (progressModel != null && bubbleModel.getToday().equals(progressModel.getDate()) && userView.getUserId().equals(progressModel.getUserId())) {
                    accumulateTime += progressModel.getTime();
                    Logger2.logVerbose(TAG, "init accumulateTime from local persistence" + progressModel.getTime() + "currentTime=" + accumulateTime);
                }
                hasLoadedLocalProgress = true;
            }

            if (canShowWatchTask()) {
                Logger2.logVerbose(TAG, "user ext info succeed and can show view");
                // The view is attached only when the top activity is supported, while the other
                // observers are shown regardless.
                if(canShowOnActivity(AppContext.getManager().getTopActivity())) {
                    showViewInActivity(AppContext.getManager().getTopActivity());
                }
                showObservers();
            } else {
                Logger2.logVerbose(TAG, "user ext info succeed but can not show view");
                destroyView();
                hideObservers();
            }
        }
    }

    /**
     * Every play event becomes lastPlayEvent and takes the previous extra params when it has none,
     * so later reports still get a duration. Only prepare and replay start a new server check.
     */
    public void onEventMainThread(VideoPlayEvent event) {

        if (event != null) {
            Logger2.logVerbose(TAG, "start play video, request to see if this video can accumulate time, videoId=" + event.getVideoId());
            VideoPlayEvent.VideoPlayExtraParam lastExtraParam = null;
            if (lastPlayEvent != null) {
                lastExtraParam = lastPlayEvent.getExtraParam();
            }
            lastPlayEvent = event;
            if(lastPlayEvent.getExtraParam() == null)
                lastPlayEvent.setVideoExtraParam(lastExtraParam);
            switch (event.getVideoState()) {
                case kVideoStateReplayStart:
                    startVideoAccumulate(event);
                    break;
                case kVideoStatePrepare:
                    startVideoAccumulate(event);
                    break;
                case kVideoStatePaused:
                    onVideoPaused(event);
                    break;
                case kVideoStateComplete:
                    onVideoComplete(event);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uses the style of the last activityStyles entry whose class matches the context, defaulting
     * to kUWTVBright. It then registers the new view as an observer so the view gets the current
     * progress.
     */
    private void createView(Context context) {

        ProgressSlider.ViewStyle viewState = ProgressSlider.ViewStyle.kUWTVBright;

        for(ActivityStyle style : activityStyles) {
            if(style != null && style.getActivityClass().isInstance(context)) {
                viewState = style.getViewState();
            }
        }

        contextRef = new WeakReference<>(context);
        watchTaskView = new UserWatchTaskView(getContext(), viewState);
        watchTaskView.setContextListener(this);
        addObserver(watchTaskView);
    }

    /**
     * Only supported activities are handled. Stop removes the view when the parent check against
     * the activity matches, and resume attaches or reveals it.
     */
    private void handleActivityState(Activity activity, ActivityState activityState) {
        if (canShowOnActivity(activity)) {
            if (ActivityState.kASOnStop == activityState) {
                Logger2.logVerbose(TAG, "activity supported deactive view.");
                if (watchTaskView != null && watchTaskView.getParent() == activity) {
                    destroyView();
                }
            } else if (ActivityState.kASOnResume == activityState) {
                Logger2.logVerbose(TAG, activity.getClass().getSimpleName() + " activity supported active view.");
                if (isSupportedActivity(activity)) {
                    showViewInActivity(activity);
                }
            }
        }
    }

    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    /**
     * Same result as isSupportedActivity, plus a log of the class name; null is never supported.
     */
    private boolean canShowOnActivity(Activity activity) {

        if (activity == null) {
            return false;
        } else {
            Logger2.logWarn(TAG, "canShowOnCurrentActivity class name " + activity.getClass().getSimpleName());
            return isSupportedActivity(activity);
        }

    }

    private boolean isSupportedActivity(Activity activity) {

        boolean result = false;

        if (activity != null) {
            for (ActivityStyle activityStyle : activityStyles) {
                if (activityStyle != null && activityStyle.getActivityClass() != null && activityStyle.getActivityClass().isInstance(activity)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * channel becomes 1 even when nothing is shown. A view already created for this activity is
     * made visible again. Otherwise the old view is destroyed and a new one is added over the
     * activity's content, then set to the current ratio.
     */
    public void showViewInActivity(Activity activity) {

        if (activity != null) {
            channel = 1;
            if (canShowWatchTask()) {
                if (watchTaskView != null && watchTaskView.getContext() == activity) {
                    watchTaskView.setVisibility(View.VISIBLE);
                } else {
                    destroyView();
                    createView(activity);
                    activity.getWindow().addContentView(watchTaskView, watchTaskView.getLayoutParams());
                    refreshProgress(toProgressRatio(accumulateTime));
                }
            }
        }

    }

    /**
     * Can run when no view exists. It clears the context reference, detaches and releases a view
     * that has a parent, and removes the view from the observers.
     */
    public void destroyView() {
        if(contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        if (watchTaskView != null && watchTaskView.getParent() != null) {
            ((ViewGroup) (watchTaskView.getParent())).removeView(watchTaskView);
            watchTaskView.release();
        }
        removeObserver(watchTaskView);
        watchTaskView = null;
    }

    /**
     * reset is the hidden state, the same one addObserver uses when the task cannot show.
     */
    private void hideObservers() {
        List<WeakReference<ProgressSlider>> allObservers = new ArrayList<>();
        allObservers.addAll(observers);
        for (WeakReference<ProgressSlider> observer : allObservers) {
            if (observer != null && observer.get() != null) {
                observer.get().reset();
            }
        }
    }

    private void showObservers() {
        List<WeakReference<ProgressSlider>> allObservers = new ArrayList<>();
        allObservers.addAll(observers);
        for (WeakReference<ProgressSlider> observer : allObservers) {
            if (observer != null && observer.get() != null) {
                observer.get().showTaskView();
            }
        }
    }

    /**
     * True only when there is a task model that may show on the home page or the detail activity
     * and still has tasks left.
     */
    @Override
    public boolean canShowWatchTask() {
        boolean result = false;
        if (bubbleModel != null) {
            WatchTaskModel watchTaskModel = bubbleModel.getWatchTaskModel();
            if (watchTaskModel != null && (bubbleModel.canShowOnHomePage() || bubbleModel.canShowOnDetailActivity()) && !watchTaskModel.isCompleteAllWatchTask()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Skipped when there are no observers or the ratio is negative.
     */
    private void refreshProgress(float progress) {
        if (observers.size() > 0 && progress >= 0) {
            Logger2.logVerbose(TAG, "refreshProgress=" + progress);
            List<WeakReference<ProgressSlider>> allObservers = new ArrayList<>();
            allObservers.addAll(observers);
            for (WeakReference<ProgressSlider> observer : allObservers) {
                if (observer != null && observer.get() != null) {
                    refreshObserverProgress(observer.get(), progress);
                }
            }
        }
    }

    /**
     * Jumps the bar to progress without animation.
     */
    private void refreshObserverProgress(ProgressSlider progressView, float progress) {
        if (progressView != null) {
            long duration = getRewardDurationMs();
            progressView.setProgressImmediately(progress);
            // The reward duration in milliseconds is passed to isInRange.
            progressView.isInRange(duration);
        }
    }

    /**
     * Plays the coin animation with the coins from the server's task model. Nothing plays when no
     * observer is registered.
     */
    private void onWatchTaskReceived(VideoWatchBubbleModel taskModel) {
        if (taskModel != null && observers.size() > 0) {
            WatchTaskModel watchTaskModel = taskModel.getWatchTaskModel();
            if (watchTaskModel != null) {
                int coins = watchTaskModel.getCoins();
                Logger2.logVerbose(TAG, "received watch task event, coins:" + coins);
                playCoinAnimation(coins);
            }
        }
    }

    /**
     * The end of each slider's animation clears rewardPending and fades that slider back in, so
     * with several sliders the first to finish clears the flag.
     */
    private void playCoinAnimation(int coins) {
        if (observers != null && observers.size() > 0) {
            List<WeakReference<ProgressSlider>> allObservers = new ArrayList<>();
            allObservers.addAll(observers);
            for (WeakReference<ProgressSlider> observer : allObservers) {
                if (observer != null && observer.get() != null) {
                    ProgressSlider slider = observer.get();
                    slider.showCoinReward(coins, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rewardPending = false;
                            slider.fadeIn();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Clearing accumulateTimeModel first means time for the new video is not counted until
     * checkVideo answers. The old video's time is reported through onVideoChanged before
     * currentPlayEvent is replaced, because reportWatchTime reads the current event.
     * effectiveWatchTime restarts only when there was no current video or the video id changed.
     */
    private void startVideoAccumulate(VideoPlayEvent event) {
        if (event != null) {
            accumulateTimeModel = null;
            if (currentPlayEvent == null || !event.getVideoId().equals(currentPlayEvent.getVideoId())) {
                effectiveWatchTime = 0;
            }
            onVideoChanged(currentPlayEvent, event);
            currentPlayEvent = event;
            lastPlayEvent = event;
            MainVideoApi.checkVideo(event.getFileId(), new TypedCallback<CheckVideoAccumulateTimeModel>() {
                @Override
                public void onResult(CheckVideoAccumulateTimeModel object) {
                    accumulateTimeModel = object;
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    accumulateTimeModel = null;
                }
            });
        }
    }

    /**
     * Events for a video other than the current one are ignored.
     */
    private void onVideoPaused(VideoPlayEvent event) {
        if (currentPlayEvent != null && event != null && currentPlayEvent.getVideoId().equals(event.getVideoId())) {
            // handle message that we are concerned about
            pauseProgress();
        }
    }

    /**
     * The effective-play check runs before the watch-time report, and each resets its own counter.
     */
    private void onVideoComplete(VideoPlayEvent event) {
        if (currentPlayEvent != null && event != null && currentPlayEvent.getVideoId().equals(event.getVideoId())) {
            // handle message that we are concerned about
            pauseProgress();
            reportEffectivePlay(event);
            reportWatchTime();
        }
    }

    /**
     * Replaces bubbleModel with the server answer. When the task can no longer show, the views are
     * removed instead of playing coins.
     */
    private void onWatchTaskResponse(Object object) {
        bubbleModel = (VideoWatchBubbleModel) object;

        Logger2.logVerbose(TAG, "received watch task event");
        if (!canShowWatchTask()) {
            destroyView();
            hideObservers();
            rewardPending = false;
        } else {
            onWatchTaskReceived(bubbleModel);
            rewardPending = false;
        }

    }

    /**
     * Plays the coin animation with 0 coins so the sliders still fade back in, and shows the
     * warning only while the task can show.
     */
    private void onWatchTaskFailed() {
        // Play Reward Coin When Error Occur
        Logger2.logVerbose(TAG, "received watch task request failed, show reward coin immediately");
        playCoinAnimation(0);
        if (canShowWatchTask()) {
            ToastUtil.showTypeToast("计时奖励获取失败，网络错误", ToastUtil.ToastType.WARNING);
        }
    }

    // only time of the video the server allowed to accumulate counts
    private boolean canAppendWatchTime(VideoWatchProgressEvent event) {
        Logger2.logVerbose(TAG, "canAppendVideoWatchTime, videoId=" + (event != null ? event.getVideoId() : "") + " playerEvent videoId=" + (currentPlayEvent != null ? currentPlayEvent.getVideoId() : ""));
        // False while the server check is missing, when there is no current video or when the
        // event is for another video. Otherwise the server's allow flag decides.
        return accumulateTimeModel != null && event != null && currentPlayEvent != null && currentPlayEvent.getVideoId().equals(event.getVideoId()) ? accumulateTimeModel.getIsAllow() : false;
    }

    /**
     * Reports only when both events exist and the video ids differ, so a replay of the same video
     * keeps adding to singleVideoWatchTime.
     */
    private void onVideoChanged(VideoPlayEvent oldEvent, VideoPlayEvent newEvent) {
        if (oldEvent != null && newEvent != null && !newEvent.getVideoId().equals(oldEvent.getVideoId())) {
            Logger2.logVerbose(TAG, "change watch video, report watch time=" + singleVideoWatchTime);
            reportWatchTime();
        }
    }

}
