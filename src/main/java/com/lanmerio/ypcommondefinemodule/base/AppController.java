/*
 * Declares the app-wide controller that other modules call through. It keeps managers and
 * presenters in registries keyed by their ManagerType and PresenterType. It tracks open activities
 * and gives out the base, top and start contexts, a shared ExecutorService and the crash and log
 * paths. It also routes push messages, pending messages and bubbles, and reports whether the app
 * is in the foreground or background. Register a manager or presenter first; only then can it be
 * found through getManager or getPresenter.
 */
package com.lanmerio.ypcommondefinemodule.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.model.HeartModel;
import com.lanmerio.ypcommondefinemodule.model.PushExtraModel;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.ExecutorService;

public interface AppController {

    /**
     * 页面处理
     */
    void showPendingMessage(Activity activity );

    void startUploadService(Context context, int uploadIndex );

    /**
     * Registered managers are later fetched by type through getManager.
     */
    void registerManager( ManagerBase managerBase );

    void registerPresenter(PresenterBase presenterBase );

    void unregisterPresenter(PresenterType presenterType );

    void setBubble(HeartModel.BubbleEntity bubbleEntity );

    void showBubbleIn(HeartModel.BubbleEntity bubbleEntity,Activity activity );

    void handlePush(PushExtraModel pushModel, String message, int channel, Bundle data, String title, String msgId );

    void submitToExecutor(Runnable runnable );

    void setPendingMessage(String message );

    /**
     * Looks a presenter up by the type it was registered under with registerPresenter;
     * unregisterPresenter removes it by that same type.
     */
    PresenterBase getPresenter(PresenterType presenterType );

    String getMetisLogPath();

    /**
     * pushActivity puts an activity on the tracked list; popActivity takes it off.
     */
    void pushActivity(Activity activity );

    String getCrashLogPath();

    void popActivity(Activity activity );

    void checkBubble();

    /**
     * The key used here is the ManagerType that the registered manager itself reports through
     * ManagerBase.getManagerType.
     */
    ManagerBase getManager(ManagerType managerType);

    ContextWrapper getContextWrapper();

    Context getBaseContext();

    ContextWrapper getTopContext();

    /**
     * unregisterAllPresenters unbinds and drops every presenter; reportColdStartTime reports the
     * cold-start time once.
     */
    void unregisterAllPresenters();

    void reportColdStartTime();

    /**
     * Creates the app's storage directories.
     */
    void initFiles();

    void finishAllActivities();

    /**
     * 获取顶层Activity实例
     */
    Activity getTopActivity();

    Activity getCurrentActivity();

    /**
     * Activities are held as SoftReference entries, so get() on an entry can return null once the
     * activity has been collected, and callers must check for that.
     */
    List<SoftReference<Activity>> getActivityStack();
    void onAppBackground();

    /**
     * onAppForeground is called when the app comes to the foreground.
     */
    void onAppForeground();

    /**
     * 前台还是后台
     * @return true后台
     */
    boolean isBackground();
    /**
     * This is the same executor that submitToExecutor hands runnables to.
     */
    ExecutorService getExecutor();
    String getAppName();
    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks emptyActivityLifecycleCallback);
    boolean isBeautyEngineReady();
    void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks emptyActivityLifecycleCallback);
    void finishAllAndResetStartState();

    Context getStartActivityContext();
}
