/*
 * Application object that also serves as the app-wide AppController, registering itself with
 * AppContext in attachBaseContext so other code can reach it. onCreate records the start time,
 * starts a single background thread for the heavier SDK setup, and runs the lighter setup on the
 * main thread; the two paths can overlap. It keeps registries of managers and presenters keyed by
 * type, a stack of soft-referenced activities that activities push and pop themselves, a lazily
 * created thread pool, and the state behind the home bubble retry loop. Push messages are shown on
 * the main looper as an in-app toast when the app is in the foreground and an activity is
 * available.
 */
package com.lanmerio.veltezo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.inno.innosecure.InnoSecureUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.brivano.core.DeviceInfo;
import com.brivano.core.image.faceucore.FURenderer;
import com.umeng.analytics.MobclickAgent;
import com.solrarix.client.lib.h;
import com.solrarix.client.lib.i;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.manager.GlobalDataManager;
import com.lanmerio.veltezo.manager.InnoManager;
import com.lanmerio.veltezo.manager.LoginManager;
import com.lanmerio.veltezo.manager.StartManager;
import com.lanmerio.veltezo.report.db.ReportDbManager;
import com.lanmerio.veltezo.util.CrashHandler;
import com.lanmerio.veltezo.util.CrashReporter;
import com.lanmerio.veltezo.view.activity.StartActivity;
import com.lanmerio.veltezo.widgets.push.PushCopyToast;
import com.lanmerio.veltezo.yppushmodule.PushHelper;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.download.DownloadManager;
import com.lanmerio.ypbasemodule.report.ReportCmd112;
import com.lanmerio.ypbasemodule.report.ReportCmd138;
import com.lanmerio.ypbasemodule.service.UploadVideoService;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.NotificationDb;
import com.lanmerio.ypbasemodule.util.ProcessUtils;
import com.lanmerio.ypbasemodule.util.PushUtils;
import com.lanmerio.ypbasemodule.util.ReportHelper;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.config.AppConfig;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.base.AppController;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.ManagerBase;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.RedEnvelopeEvent;
import com.lanmerio.ypcommondefinemodule.model.HeartModel;
import com.lanmerio.ypcommondefinemodule.model.PushExtraModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.rxbus.RxBus;

import de.greenrobot.event.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.FlowableProcessor;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class YPApp extends Application implements AppController {

    /**
     * Set in initSync to getTopContext(), which resolves to this Application; it stays null until
     * onCreate reaches initSync.
     */
    private static Context appContext;
    /**
     * Soft references to activities in push order, so the last element is the top; the list is
     * created in initSync.
     */
    private List<SoftReference<Activity>> activityStack;
    /**
     * Created by initFURender; while it is null isBeautyEngineReady reports false.
     */
    private AtomicBoolean furInitialized;
    private ActivityLifecycleTracker lifecycleTracker;

    /**
     * Holds a loading message until showPendingMessage consumes it.
     */
    private String pendingMessage;

    /**
     * Set at the very start of onCreate and reset to 0 after reportColdStartTime, so the cold
     * start is reported at most once.
     */
    private long startTime = 0;

    private RefWatcher refWatcher;

    /**
     * 线程池
     */
    private ExecutorService executor;
    /**
     * Read only when a pool is created; initSync sets it before creating the pool in the main
     * process, so pools created later use the new size.
     */
    private static int threadPoolSize = 4;

    /**
     * Last non-null bubble passed to setBubble; checkBubble reads it.
     */
    private HeartModel.BubbleEntity bubbleEntity;

    /**
     * Manager
     * Presenter 存储
     */
    private Map<ManagerType, ManagerBase> managers;
    private Map<PresenterType, PresenterBase> presenters;

    /**
     * Created once and reused; each startUploadService call overwrites its index extra.
     */
    private Intent uploadIntent;


    /**
     * The registries are built here rather than in onCreate, so registration calls that come
     * before onCreate still find a map.
     */
    public YPApp() {
        startTime = 0;
        managers = new HashMap<>();
        presenters = new HashMap<>();
    }

    /**
     * 注册Presenter
     * @param handler
     */
    @Override
    public void registerPresenter(PresenterBase handler) {
        if (handler != null) {
            // Keyed by the presenter's own type, so a later registration of the same type replaces
            // the earlier entry in the map.
            presenters.put(handler.getPresenterType(), handler);
        }
    }

    @Override
    public Context getApplicationContext() {
        // getTopContext returns getContextWrapper, which returns this, so callers get the
        // Application itself.
        return getTopContext();
    }

    public static Context getGlobalContext() {
        return appContext;
    }

    @Override
    public void setPendingMessage(String message) {
        this.pendingMessage = message;
    }

    @Override
    public void showPendingMessage(Activity activity) {
        // "0" counts as no message. For example "Loading" is shown once, and the field is then set
        // to "", so a second call does nothing; a non-BaseActivity still clears the message
        // without showing it.
        if (!TextUtils.isEmpty(pendingMessage) && !"0".equals(pendingMessage)) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showLoadingDialog(pendingMessage);
            }
            pendingMessage = "";
        }
    }

    @Override
    public String getMetisLogPath() {
        return metisLogPath;
    }

    @Override
    public String getCrashLogPath() {
        return crashLogPath;
    }

    /**
     * 注册View Manager
     * @param manager
     */
    @Override
    public void registerManager(ManagerBase manager) {
        // 服务注册
        if (manager != null) {
            // The first manager registered for a type wins; a later one of the same type is
            // ignored, unlike presenters, where the later entry replaces the earlier one.
            ManagerBase tm = getManager(manager.getManagerType());
            if (tm == null) {
                managers.put(manager.getManagerType(), manager);
            }
        }
    }

    /**
     * 根据服务类型，删除相关服务
     *
     * @param handlerType
     */
    @Override
    public void unregisterPresenter(PresenterType handlerType) {
        Logger2.logVerbose(TAG, "unRegisterHandler PresenterType:" + handlerType);
        // The presenter is unbound before it is removed, so its bindings are released even though
        // the entry disappears.
        if (presenters != null && handlerType != null && presenters.containsKey(handlerType)) {
            PresenterBase presenter = presenters.get(handlerType);
            if (presenter != null) {
                presenter.unbind();
            }
            presenters.remove(handlerType);
        }
    }

    /**
     * 删除所有已注册服务
     */
    @Override
    public void unregisterAllPresenters() {
        Logger2.logVerbose(TAG, "unRegisterAllHandler start!!");
        // Each presenter is unbound first, and the map is cleared once the loop ends, so nothing
        // is removed during iteration.
        for (Map.Entry<PresenterType, PresenterBase> entry : presenters.entrySet()) {
            PresenterBase handler = entry.getValue();
            if (handler != null) {
                handler.unbind();
            }
        }
        presenters.clear();
        Logger2.logVerbose(TAG, "unRegisterAllHandler end!!");
    }

    /**
     * 得到具体PresenterType的服务 方法
     * @param hType
     * @return
     */
    @Override
    public PresenterBase getPresenter(PresenterType hType) {
        return presenters.get(hType);
    }

    @Override
    public void reportColdStartTime() {
        // 上报冷启动耗时
        if (startTime > 0) {
            Logger2.logVerbose("app_start_optimize", "report start time=" + (System.currentTimeMillis() - startTime));
            ReportCmd138 reportCmd138 = new ReportCmd138("1", "" + (System.currentTimeMillis() - startTime));
            reportCmd138.reportImmediatelly();
            startTime = 0;
        }
    }

    /**
     * Returned by getMetisLogPath and getCrashLogPath.
     */
    private String metisLogPath = "/sdcard/metis.log";
    private String crashLogPath = "/sdcard/crashmetis.log";
    private void loadSdkLibs() {
        Logger2.logVerbose(TAG, "load quPaiSdkLoadLib");
        try {
            // Any exception from the download manager setup is swallowed so the rest of initSync
            // still runs.
            DownloadManager.getInstance().init(this);
        }catch (Exception e){}
    }

    private void createThreadPool() {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    /**
     * initServices creates these by reflection in this order; each class needs a public
     * no-argument constructor and must extend ManagerBase.
     */
    private Class[] serviceClasses = {StartManager.class,
            LoginManager.class,
            InnoManager.class,
            ReportDbManager.class,
            GlobalDataManager.class,
    };

    private void initAllModules() {
        Logger2.logVerbose(TAG, "initAllRequire start!!");
        // Runs on the loader thread started by loadAsync: storage first, then analytics, then
        // push.
        initFiles();
        initPlaceholder();

        initAnalytics();

        initPushService();
        Logger2.logVerbose(TAG, "initAllRequire end!!");
    }

    /**
     * 注册服务
     */
    private void initServices() {
        Logger2.logVerbose(TAG, "YPAPP initService start!!");
        try {
            // The try block covers the whole loop, so an exception from one class skips every
            // class after it. Entries here are put directly and replace any manager already
            // registered for that type.
            for (Class clazz : serviceClasses) {
                ManagerBase manager = (ManagerBase) clazz.newInstance();
                manager.attach(this);
                managers.put(manager.getManagerType(), manager);
            }
        } catch (Exception e) {
        }
        Logger2.logVerbose(TAG, "YPAPP initService end!!");
    }

    /**
     * 初始化推送服务等
     */
    private void initPushService() {
        Logger2.logVerbose(TAG, "YPAPP initPushService start!!");
        try {
            // A push setup failure is logged and reported to Umeng analytics, and startup
            // continues.
            PushHelper.initPush(this);
        } catch (Exception e) {
            Logger2.logWarn(TAG, "YPAPP initPushService error:" + e);
            MobclickAgent.reportError(this, e);
        }
        Logger2.logVerbose(TAG, "YPAPP initPushService end!!");
    }

    private void initAnalytics() {
        // 友盟统计
        Logger2.logVerbose(TAG, "initAnallySDKS start!!");
        // The channel reported to Umeng comes from AppUtils2.getDtu and is used together with the
        // configured app key.
        String channel = AppUtils2.getDtu(this);
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(this,
                AppConfig.umengAppKey,
                channel);
        MobclickAgent.startWithConfigure(config);
        // Turns off the SDK's automatic per-activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        Logger2.logVerbose(TAG, "initAnallySDKS end!!");
    }

    @Override
    public void initFiles() {
        Logger2.logVerbose(TAG, "initFiles start!!");

        try {
            // rootDir uses mkdirs, so missing parents are created; the other directories use
            // mkdir, which creates only the last path segment.
            File file = new File(StoragePaths.rootDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            file = new File(StoragePaths.tempDir);
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(StoragePaths.cacheDir);
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(StoragePaths.shareDir);
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(StoragePaths.iconsDir);
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(StoragePaths.gifsDir);
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(StoragePaths.videoTempDir);
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(StoragePaths.videoCacheDir);
            if (!file.exists()) {
                file.mkdir();
            }

            // Passing the current time means every entry in the cache directory modified before
            // this call is deleted.
            deleteOldFiles(this.getCacheDir(), System.currentTimeMillis());
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "initFiles error:" + e);
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        Logger2.logVerbose(TAG, "initFiles end!!");
    }
    /**
     * Walks the tree depth-first and returns how many entries were deleted. Subdirectories are
     * emptied before their own delete is attempted. Example: a directory holding two old files
     * counts 2 for the files plus 1 for the directory, giving 3.
     */
    private int deleteOldFiles(File parentFile, long now) {
        int fileNumber = 0;
        try {
            if (parentFile == null) {
                return 0;
            }
            if (parentFile.isDirectory()) {
                File files[] = parentFile.listFiles();
                for (File file : files) {
                    if (file.isDirectory()) {
                        fileNumber += deleteOldFiles(file, now);
                    }
                    if (file.lastModified() < now) {
                        if (file.delete()) {
                            fileNumber++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return fileNumber;
    }

    private void initCrashHandler() {
        Logger2.logVerbose(TAG,"initCrashHandler start!!");
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Crash handler setup runs on the loader thread after initAllModules.
        crashHandler.init(this);
        Logger2.logVerbose(TAG,"initCrashHandler end!!");
    }

    private void initPlaceholder() {
    }

    @Override
    public ManagerBase getManager(ManagerType managerType) {
        ManagerBase manager = null;
        if (managers != null) {
            manager = managers.get(managerType);
        }
        return manager;
    }

    @Override
    public void setBubble(HeartModel.BubbleEntity bubbleEntity) {
        // A null argument is ignored, so the previous bubble is kept.
        if (bubbleEntity != null) {
            this.bubbleEntity = bubbleEntity;
        }
    }


    @Override
    public void showBubbleIn(HeartModel.BubbleEntity bubbleEntity, Activity activity) {
        if (activity instanceof MainActivityEx) {
            MainActivityEx _activity = (MainActivityEx) activity;
            // A bubble is shown only on MainActivityEx, when the entity says to display it and the
            // current page id is 1.
            if (bubbleEntity != null && bubbleEntity.isDisplay() && _activity.getCurrentPageId() == 1) {
                _activity.showBubble(bubbleEntity);
            }
        }
    }

    @Override
    public void checkBubble() { //在bubble存在就开启延时
        // A bubble with a non-empty icon and the display flag set schedules a recheck after 10000
        // ms, but only while StartActivity is on top; MainHandler then calls checkBubble again.
        // Without such a bubble, a RedEnvelopeEvent is posted instead. If the bubble exists but
        // another activity is on top, nothing happens.
        if (bubbleEntity != null && bubbleEntity.getIcon() != null
                && !TextUtils.isEmpty(bubbleEntity.getIcon()) && bubbleEntity.isDisplay()) {
            Activity topActivity = getTopActivity();
            if (topActivity != null && !topActivity.isFinishing()) {
                if (topActivity.getClass().equals(StartActivity.class)) {
                    delayHandler.sendEmptyMessageDelayed(0, 10000);
                }
            }
        } else {
            EventBus.getDefault().post(new RedEnvelopeEvent());
        }
    }

    @Override
    public ContextWrapper getContextWrapper() {
       return this;
    }

    @Override
    public ContextWrapper getTopContext() {
        return getContextWrapper();
    }

    @Override
    public void onCreate() {
        // Taken before super.onCreate so the measured cold start includes all of onCreate.
        startTime = System.currentTimeMillis();

        Logger2.initFileLogger(false);
        Logger2.logVerbose(TAG, "onCreate");
        super.onCreate();

        // loadAsync only hands its work to another thread, so initSync runs at the same time as
        // that work.
        loadAsync();
        initSync();
    }


    /**
     * 忽略未处理的Rx异常
     */
    private void initRxErrorHandler() {
        // With no handler, RxJava 2 sends undeliverable errors to the thread's uncaught-exception
        // handler; the empty lambda drops them instead.
        RxJavaPlugins.setErrorHandler(throwable -> {

        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Registered this early so AppContext.getManager works for any code running before
        // onCreate.
        AppContext.setManager(this);

        // MultiDex.install must run before classes from secondary dex files are loaded, which is
        // why it sits in attachBaseContext.
        MultiDex.install(this);

        CrashReporter.init(base);
    }

    @Override
    public void onTerminate() {
        Logger2.logVerbose(TAG, "onTerminate");

        // Each registered manager is released before the framework's onTerminate runs.
        for (Map.Entry<ManagerType, ManagerBase> entry : managers.entrySet()) {
            ManagerBase manager = entry.getValue();
            if (manager != null) {
                manager.release();
            }
        }

        if (messageSubject != null) {
            RxBus.getInstance().post("rx_api_msg", messageSubject);
        }
        super.onTerminate();

        // Removes the tracker that initSync registered.
        if (lifecycleTracker != null) {
            unregisterActivityLifecycleCallbacks(lifecycleTracker);
        }
    }

    @Override
    public void pushActivity(Activity activity) {
        Logger2.logVerbose(TAG, "addToTask, activity is:" + activity);
        try {
            // Pushes the activity onto the stack; it throws before initSync
            // creates the list, and that is caught.
            activityStack.add(new SoftReference<Activity>(activity));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void popActivity(Activity activity) {
        Logger2.logVerbose(TAG, "exitFromTask, activity is:" + activity);
        // Scans from the top down and removes every entry pointing to this same instance. Going
        // backwards keeps the lower indices valid after each removal; entries whose references
        // were cleared stay in the list.
        if (activity != null && activityStack != null && !activityStack.isEmpty()) {
            int max = activityStack.size() - 1;
            for (int i = max; i >= 0; --i) {
                SoftReference<Activity> softReference = activityStack.get(i);
                if (softReference != null) {
                    Activity _activity = softReference.get();
                    if (_activity != null && _activity == activity) {
                        activityStack.remove(i);
                    }
                }
            }
        }
    }

    @Override
    public void finishAllActivities() {
        Logger2.logVerbose(TAG, "cleanTask");
        // Each live activity is finished before the list is cleared. activityStack must already
        // exist, which means initSync must have run.
        for (SoftReference<Activity> softReference : activityStack) {
            if (softReference != null) {
                Activity activity = softReference.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        activityStack.clear();
    }

    @Override
    public Activity getTopActivity() {
        Logger2.logVerbose(TAG, "getTaskTop");
        if (activityStack != null && !activityStack.isEmpty()) {
            int max = activityStack.size() - 1;
            // Returns the highest entry that is not finishing. A cleared reference returns null at
            // once. Example: with [A, B] and B finishing, A is returned. If every entry is
            // finishing, the top element is returned anyway.
            for (int i = max; i >= 0; --i) {
                Activity activity = activityStack.get(i).get();
                if (activity != null && activity.isFinishing()) {
                    continue;
                } else {
                    return activity;
                }
            }
            return activityStack.get(max).get();
        } else {
            return null;
        }
    }

    @Override
    public Activity getCurrentActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            int max = activityStack.size() - 1;
            for (int i = max; i >= 0; --i) {
                Activity activity = activityStack.get(i).get();
                // Unlike getTopActivity, this skips cleared references and any activity
                // AppUtils.isActivityAlive rejects, and it returns null if none qualifies.
                if (AppUtils.isActivityAlive(activity)) {
                    return activity;
                }
            }
        }
        return null;
    }

    @Override
    public List<SoftReference<Activity>> getActivityStack() {
        // An empty stack is returned as null, not as an empty list, so callers must check for
        // null.
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        return activityStack;
    }

    @Override
    public void onAppBackground() {
        // The lifecycle tracker's decision is checked again with AppUtils2 before the H5 launch
        // presenter is dropped.
        if (AppUtils2.isAppBackground(this)) {
            // When the app has moved to the background, the H5 launch presenter
            // is unbound and any push toast is dismissed.
            unregisterPresenter(PresenterType.kHLTH5Launch);
            PushCopyToast.dismiss();
        }
    }

    @Override
    public void onAppForeground() {
        // The result of the check is not used.
        AppUtils2.isAppForeground();
    }

    @Override
    public boolean isBackground() {
        // Reads the tracker's started count; before initSync creates the tracker it reports false.
        return lifecycleTracker != null && lifecycleTracker.getStartedCount() <= 0;
    }

    @Override
    public void submitToExecutor(Runnable runnable) {
        // The pool is created lazily if initSync has not created it yet.
        if (executor == null) {
            createThreadPool();
        }
        executor.submit(runnable);
    }

    @Override
    public ExecutorService getExecutor() {
        if (executor == null) {
            createThreadPool();
        }
        return executor;
    }

    @Override
    public String getAppName() {
        return getString(getApplicationInfo().labelRes);
    }

    @Override
    public void handlePush(PushExtraModel pushModel, String content, int notifyId, Bundle extras, String pushType, String channel) {
        Logger2.logVerbose(TAG, "showNewsPushDialog");
        // Posting to the main looper lets push receivers call this from any thread, since the
        // toast work touches UI.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new NewsPushRunnable(pushModel, content, notifyId, extras, pushType, channel));

    }

    /**
     * Captures the push arguments so they can be shown later on the main thread.
     */
    class NewsPushRunnable implements Runnable {
        private PushExtraModel pushModel;
        private String content;
        private Bundle extras;
        private int notifyId;
        private String pushType;
        private String channel;

        public NewsPushRunnable(PushExtraModel pushModel, String content, int notifyId, Bundle extras, String pushType, String channel) {
            this.pushModel = pushModel;
            this.content = content;
            this.extras = extras;
            this.notifyId = notifyId;
            this.pushType = pushType;
            this.channel = channel;
        }

        @Override
        public void run() {
            try {

                final Activity activity = getTopActivity();
                // The toast needs the app in the foreground, a top activity and a push model. In
                // any other case the push is only reported, with the last flag false.
                if (AppUtils2.isAppForeground() && activity != null && pushModel != null) {
                    try {
                        PushCopyToast.show(activity, pushModel, content, new PushCopyToast.PushToastCallback() {
                            @Override
                            public void onConfirm() {
                                // Confirming passes the push to PushUtils with the activity
                                // captured when the toast was built.
                                PushUtils.handlePush(activity, pushModel, channel, true);
                            }

                            @Override
                            public void onCancel() {
                                // Builds a type "2" report with the push type, the origin display
                                // type, the channel and the notification permission state; a null
                                // push type becomes "".
                                ReportCmd112 reportTask112 = new ReportCmd112("2",
                                        pushType != null ? pushType : "",
                                        pushModel != null ? pushModel.getOrigin_display_type()+"" : "",
                                        "1",
                                        channel,
                                        "1",
                                        PushUtils.isNotificationEnabled(),
                                        System.currentTimeMillis());
                            }
                        });
                        // Reported as shown only after PushCopyToast.show returns without
                        // throwing.
                        PushHelper.reportPushShown(YPApp.getGlobalContext(), channel, pushModel, true, true);
                    } catch (Exception e) {
                        Logger2.logError(e.getMessage());
                    }

                    //屏蔽miui推送通知弹窗
                    MiPushClient.clearNotification(activity, notifyId);

                    //取消当前任务推送通知栏消息
                    DeviceUtils.cancelNotification(activity, notifyId);
                    //清除sp中的推送消息字段
                    SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "field_video_push_list", "");
                } else {
                    PushHelper.reportPushShown(YPApp.getGlobalContext(), channel, pushModel, true, false);
                }
            } catch (Exception e) {
                // Any failure while handling the push is printed and does not reach the main
                // looper.
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }

        }
    }

    private static final String TAG = "YPAPP";

    public void initFURender() {
        Logger2.logVerbose(TAG, "initFURender start!!");
        // Each call replaces the flag with a new false one, so readiness is reset until the new
        // setup finishes.
        furInitialized = new AtomicBoolean(false);
        // On API 18 and above, setup waits 4000 ms on the main looper and then runs on the pool;
        // if executor is still null at that time, setup never runs and the flag stays false. Below
        // API 18, the engine is marked ready without any setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (executor != null) {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                Logger2.logVerbose(TAG, "initFURender int new handler");
                                Logger2.logVerbose("initFURender", "initFURender begin");
                                FURenderer.initFURenderer(appContext);
                                // Set only after initFURenderer returns, so isBeautyEngineReady is
                                // never true mid-setup.
                                furInitialized.compareAndSet(false, true);
                                Logger2.logVerbose("initFURender", "initFURender end");
                            }
                        });
                    }
                }
            }, 4000);
            Logger2.logVerbose(TAG, "initFURender end!!");
        } else {
            furInitialized.set(true);
        }
    }

    @Override
    public boolean isBeautyEngineReady() {
        return furInitialized != null ? furInitialized.get() : false;
    }

    @Override
    public void startUploadService(Context context, int uploadCurrentIndex) {
        if (uploadIntent == null) {
            uploadIntent = new Intent(context, UploadVideoService.class);
        }
        uploadIntent.putExtra("key_upload_current_index", uploadCurrentIndex);
        // startService is called on the Application, not on the context passed in, which is used
        // only to build the intent.
        startService(uploadIntent);
    }

    public void initV5kf() {
        Logger2.logVerbose(TAG, "initV5kf start!!");
        i.a = "com.lanmerio.veltezo.fileprovider";
        // 初始化v5客服
        h.a(this, "YOUR_V5KF_SITE_ID", "YOUR_V5KF_ACCOUNT_ID", new com.solrarix.client.lib.a.c_2() {
            @Override
            public void a(String s) {
                Logger2.logInfo(TAG, "V5ClientAgent.init(): " + s);
            }

            @Override
            public void b(String s) {
                Logger2.logWarn(TAG, "V5ClientAgent.init(): " + s);
            }
        });

        Logger2.logVerbose(TAG, "initV5kf end!!");
    }

    @Override
    public void finishAllAndResetStartState() {
        Logger2.logVerbose(TAG, "cleanApp");
        // Finishes all activities, then resets the start manager's state if it is registered.
        finishAllActivities();
        // Whatever is registered under kMTStartManager must implement ConfigProvider, or this cast
        // throws.
        ConfigProvider configProvider = (ConfigProvider) getManager(ManagerType.kMTStartManager);
        if (configProvider != null) {
            configProvider.resetStartState();
        }
    }

    @Override
    public void onLowMemory() {
        Logger2.logVerbose(TAG, "onLowMemory");
        super.onLowMemory();
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
    }

    @Override
    public Context getStartActivityContext() {
        // Reads StartActivity's static field, which can be null when no start activity context has
        // been stored.
        return StartActivity.activeContext;
    }

    /**
     * 初始化加载<br>
     * 开销较大 异步加载
     */
    private void loadAsync() {
        Logger2.logVerbose(TAG, "YPAPP onAsyncLoad");
        // A new single-thread executor, separate from the shared pool, runs these steps in order:
        // modules, crash handler, customer service client, beauty engine, LeakCanary.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            initAllModules();
            initCrashHandler();
            initV5kf();
            initFURender();

            // refWatcher is assigned on the loader thread, so it stays null until that thread gets
            // this far.
            refWatcher = LeakCanary.install(this);


        });
    }

    /**
     *  同步初始化 <br>
     *  开销较少
     */
    private void initSync() {
        Logger2.logVerbose(TAG, "YPAPP onSyncLoad start!!");
        appContext = getTopContext();

        if (AppConfig.isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        Logger2.logVerbose(TAG, "YPAPP init ARouter");
        // Route setup is split around ARouter.init: one registration call comes before
        // initialization and one after.
        AppRoutes.registerBeforeInit();
        ARouter.init(this);
        AppRoutes.register();

        AppUtils2.setCustomInfo("2.8.1.0");

        if (AppConfig.DATA_REPORT_ENABLED) {
            ReportHelper.loadConfig();
        }

        // The activity stack and lifecycle tracker are created before any activity can start, so
        // pushActivity and isBackground work from here on.
        activityStack = new ArrayList<>();
        lifecycleTracker = new ActivityLifecycleTracker();
        registerActivityLifecycleCallbacks(lifecycleTracker);
        loadSdkLibs();

        // Only the main process gets the pool, security setup, services and locale time. Other
        // processes set up push and enable reporting only.
        if (ProcessUtils.isMainProcess(this)) {
            // Set before createThreadPool, so the pool has 2 threads on low-end devices and 4 on
            // others.
            threadPoolSize = (DeviceInfo.IsLowDistribution() ? 2 : 4);
            InnoSecureUtils.init(this, getPackageName());
            createThreadPool();
            NotificationDb.init(this);
            initServices();
            LocaleTimeManager.getInstance().init();
            // A stored pid that differs from the current one means a new process. Example: stored
            // 1234 and current 5678 clear the login state and store 5678.
            int lastPid = SharedPrefs.getLastPid(this);
            int myPid = android.os.Process.myPid();
            if (lastPid != myPid) {
                try {
                    System.out.println("App重启");
                    AppUtils2.clearLoginState();
                    SharedPrefs.setLastPid(this, myPid);
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }

        } else {
            initPushService();
            ReportHelper.setReportEnabled(true);
        }

        initRxErrorHandler();

        // Toast messages arrive as maps on the "rx_api_msg" channel and are shown on the main
        // thread. A type of "error" or "warning" picks that style; any other or missing type shows
        // as success.
        messageSubject = RxBus.getInstance().register("rx_api_msg", Map.class);
        messageSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(map -> {
            String msg = (String) map.get("msg");
            String type = (String) map.get("type");
            ToastUtil.ToastType toastType = ToastUtil.ToastType.SUCCESS;
            if ("error".equals(type)) {
                toastType = ToastUtil.ToastType.ERROR;
            } else if ("warning".equals(type)) {
                toastType = ToastUtil.ToastType.WARNING;
            }
            ToastUtil.showTypeToast(msg, toastType);
        });

        Logger2.logVerbose(TAG, "YPAPP onSyncLoad end!!");
    }

    /**
     * Kept as a field so onTerminate can post it back to the bus.
     */
    private FlowableProcessor<Map> messageSubject;


    /**
     * Message what 0 calls checkBubble() again, driving the 10 s bubble retry loop.
     */
    static class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                AppController manager = AppContext.getManager();
                manager.checkBubble();
            }
        }
    }

    /**
     * Static and shared, so the bubble retry messages outlive any single activity.
     */
    static Handler delayHandler = new MainHandler();
}
