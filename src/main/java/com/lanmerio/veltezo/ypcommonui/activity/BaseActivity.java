/*
 * Common base for the app's screens that fixes the creation order and wires in shared services.
 * The final onCreate registers the activity with the app manager, reads the stored user id and
 * screen size, attaches swipe-back, injects router arguments, registers a network receiver, sets
 * the layout and binds views, then calls the subclass hooks in a fixed order. Resume and pause
 * feed analytics, the lifecycle listener and the resumed flag, and onDestroy undoes the
 * registrations. It also shows shared dialogs and a floating bubble, and keeps back presses
 * working after fragment state was saved.
 */
package com.lanmerio.veltezo.ypcommonui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.lanmerio.veltezo.ypcommonui.dialog.AutoReceiveRewardDialog;
import com.lanmerio.veltezo.ypcommonui.dialog.NewRedEnvelopeDialog;
import com.lanmerio.veltezo.ypcommonui.toolbarapi.ViewHeightProvider;
import com.lanmerio.veltezo.ypcommonui.view.RedEnvelopeView;
import com.lanmerio.veltezo.ypcommonui.widgets.UploadProgressManager;
import com.lanmerio.veltezo.ypcommonutils.R;
import com.lanmerio.ypbasemodule.receiver.NetworkReceiver;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.base.AppController;
import com.lanmerio.ypcommondefinemodule.model.AutoReceiveRewardModel;
import com.lanmerio.ypcommondefinemodule.model.HeartModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseActivity extends DebugActivity implements ViewHeightProvider, NetworkReceiver.NetworkListener {

    /**
     * Normal keeps the window out of fullscreen; Full sets the fullscreen flag at the end of
     * onCreate.
     */
    public enum ScreenMode {
        kSMNormal,
        kSMFull
    }
    /**
     * Read from shared preferences with an empty default, and read again on every resume, so a
     * login or logout on another screen is picked up.
     */
    protected String userId;
    /**
     * Set in onCreate from AppContext; used to push and pop this activity and to check the bubble.
     */
    protected AppController presenter;
    /**
     * Optional; when set, it is called at the end of onResume and onPause.
     */
    protected LifecycleListener lifecycleListener;

    /**
     * 是否初始化
     */
    private boolean initialized;

    /**
     * 当前屏幕宽度
     */
    private int screenWidth;

    /**
     * 当前屏幕高度
     */
    private int screenHeight;

    /**
     * 网络监听对象
     */
    private NetworkReceiver networkReceiver;

    /**
     * 当前是否为resume生命周期
     */
    protected boolean resumed;

    /**
     * 接口回调
     */
    public interface LifecycleListener {
        void onActivityResumed();
        void onActivityPaused();
    }

    /**
     * <p>返回方法</p>
     * @param view view
     */
    public void onBack(View view) {
        finish();
    }

    /**
     * Subclasses can override this; by default API 18 and below go fullscreen, and 19 and above
     * stay normal.
     */
    public ScreenMode getScreenMode() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? ScreenMode.kSMFull : ScreenMode.kSMNormal;
    }

    /**
     * Final so every subclass keeps this order; subclasses customize it through onPreCreate,
     * getLayoutId and the init hooks.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any setup below, so a subclass can act before the layout exists.
        onPreCreate(savedInstanceState);
        // The activity counts as resumed from creation on; only onPause clears the flag.
        setResumed(true);
        Logger2.logVerbose("BaseActivity", "BaseActivity onCreate Start. currentProcessName: " + AppUtils2.getProcessName(Process.myPid()) +
                ", currentProcessID：" + Process.myPid());
        presenter = AppContext.getManager();
        // Pushes this activity onto the manager's stack; onDestroy pops it.
        presenter.pushActivity(this);
        userId = (String) SharedPrefsHelper.getValue(this, "key_user_id", "");
        screenHeight = DeviceUtils.getScreenHeight(this);
        screenWidth = DeviceUtils.getScreenWidth(this);
        if (isSwipeBackEnabled()) {
            setupSwipeBack();
        }
        // Injects router arguments into annotated fields before the views are built, so initViews
        // can read them.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        registerNetworkReceiver();
        setupContentView();
        // Set after the layout so that startPresenter, called below, sees it as true.
        this.initialized = true;
        // Binding must follow setupContentView because the views have to exist first.
        this.unbinder = ButterKnife.bind(this);
        // Hooks run in this order: plugins, views, listeners, data, presenter.
        initPlugins();
        initViews();
        initListeners();
        onLoadData();
        startPresenter();
        // Window flags are applied last, after all hooks; the normal branch also clears the
        // layout-no-limits flag.
        if (getScreenMode() == ScreenMode.kSMFull) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        Logger2.logVerbose("BaseActivity", "BaseActivity onCreate end");

    }

    /**
     * The default step styles the status bar; an override that skips super loses it.
     */
    protected void initPlugins() {
        StatusBarUtils.setStatusBar(this);
    }

    /**
     * Reuses one dialog; each call updates its text and sets a new more-click listener that calls
     * onLoadingDialogMoreClick.
     */
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new NewRedEnvelopeDialog(this);
        }
        loadingDialog.setMoney(msg);
        loadingDialog.setListener( new NewRedEnvelopeDialog.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                onLoadingDialogMoreClick();
            }
        });
        loadingDialog.show();
    }

    protected NewRedEnvelopeDialog loadingDialog;

    /**
     * Swipe-back is attached in onCreate unless a subclass returns false here.
     */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    private AutoReceiveRewardDialog rewardDialog;

    /**
     * The first call creates the dialog with the model. Later calls bind the new model and show it
     * again, except while it is showing: then scheduleShow is called and the new model is not
     * bound.
     */
    public void showRewardDialog(AutoReceiveRewardModel rewardModel) {
        if (rewardDialog == null) {
            rewardDialog = new AutoReceiveRewardDialog(this, rewardModel);
        } else {
            if (rewardDialog.isShowing()) {
                rewardDialog.scheduleShow();
                return;
            }
            rewardDialog.bindModel(rewardModel);
        }
        rewardDialog.showWithTimeout();
    }

    private void onLoadingDialogMoreClick() {

    }

    protected RedEnvelopeView bubbleView;

    /**
     * Updates the existing bubble while it is on screen; otherwise creates a new bubble view and
     * adds it over the content.
     */
    public void showBubble(HeartModel.BubbleEntity bubbleEntity) {
        if (bubbleView != null && bubbleView.isShown()) {
            bubbleView.setRedData(bubbleEntity);
        } else {
            bubbleView = new RedEnvelopeView(this, bubbleEntity);
            getWindow().addContentView(bubbleView, bubbleView.getLayoutParams());
        }
    }

    /**
     * Asks the manager to check for a bubble, but only after onCreate has set the content view.
     */
    protected void startPresenter() {
        if (initialized) {
            presenter.checkBubble();
        }
    }

    /**
     * 视图创建之前
     * @param savedInstanceState 状态保存容器
     */
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @SuppressLint("ResourceType")
    protected void setupContentView() {
        // A layout is set only when getLayoutId returns a positive resource id.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * <p>网络状态监听</p>
     * @param isAvailable boolean
     */
    @Override
    public void onNetworkChanged(boolean isAvailable) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
    }

    /**
     * Listens for connectivity and Wi-Fi state broadcasts; the receiver reports to this activity
     * as its NetworkListener and is unregistered in onDestroy.
     */
    public void registerNetworkReceiver() {
        networkReceiver = new NetworkReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.Net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(networkReceiver, intentFilter);
    }

    public void initViews() {

    }

    public void onLoadData() {}

    public void initListeners() {

    }

    /**
     * Swipe from the left edge with sensitivity 0.8 and a distance threshold of 0.35; both scrim
     * alphas are 0, so no dimming is drawn.
     */
    protected void setupSwipeBack() {
        int primary = this.getResources().getColor(R.color.black);
        com.r0adkll.slidr.Slidr.attach(this, new com.r0adkll.slidr.model.SlidrConfig.Builder().primaryColor(primary).secondaryColor(Color.BLACK)
                .position(com.r0adkll.slidr.model.SlidrPosition.LEFT).sensitivity(0.8f).scrimStartAlpha(0.0f).scrimEndAlpha(0.0f).distanceThreshold(0.35f).edge(true).build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before analytics and listeners run, so they see it as true.
        setResumed(true);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getSimpleName());
        userId = (String) SharedPrefsHelper.getValue(this,  "key_user_id", "");
        // Pending messages are shown on whichever screen resumes.
        AppContext.getManager().showPendingMessage(this);
        if (lifecycleListener != null) lifecycleListener.onActivityResumed();
        // The upload progress view follows the foreground activity; onDestroy removes it for this
        // one.
        UploadProgressManager.getInstance().attach(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setResumed(false);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        View currentFocusView = getCurrentFocus();
        // Hides the soft keyboard only when a view has focus, because the call needs that view.
        if (currentFocusView != null) DeviceUtils.hideSoftKeyboard(this, currentFocusView);
        if (lifecycleListener != null) lifecycleListener.onActivityPaused();
    }

    /**
     * Cancels the loading dialog and closes the reward dialog when they are showing, so neither
     * stays open after the activity is destroyed.
     */
    private void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.close();
        }
    }

    @Override
    protected void onDestroy() {
        // The toast is cancelled before super; then the dialogs, receiver, view bindings, upload
        // view and manager entry are released.
        ToastUtil.cancelToast();
        super.onDestroy();
        this.dismissDialogs();
        if (networkReceiver != null) this.unregisterReceiver(networkReceiver);
        if(unbinder != null) unbinder.unbind();
        UploadProgressManager.getInstance().removeProgressView(this);
        presenter.popActivity(this);
    }

    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    /**
     * Finishes each stacked activity that is still alive and not finishing, except ones whose
     * local class name is MainActivityEx; entries whose soft reference was cleared are skipped.
     */
    protected void finishOtherActivities() {
        List<SoftReference<Activity>> stacks = AppContext.getManager().getActivityStack();
        if (stacks != null) {
            for (SoftReference<Activity> stack : stacks) {
                Activity activity = stack.get();
                if (activity != null && !activity.getLocalClassName().equals("MainActivityEx") && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 判断list的index是否合法
     */
    protected boolean isInvalidIndex(int index, List list) {
        // Example: for a 3-element list, indices 0 to 2 are valid; 3, -1 and a null list count as
        // invalid.
        return list == null || index < 0 || list.size() <= index;
    }


    /**
     * 通过反射暂时清除 FragmentManager 的 mStateSaved 标记后再执行返回，避免状态保存后返回时抛出异常。
     */
    @Override
    public void onBackPressed() {
        // Reflection reads the manager's mStateSaved flag; if it is true, it is cleared for the
        // super call and restored afterward.
        FragmentManager fm = getSupportFragmentManager();
        boolean supportRecovery = false;
        Field stateField = getStateSavedField(fm);
        if (fm != null && stateField != null) {
            stateField.setAccessible(true);
            try {
                supportRecovery = stateField.getBoolean(fm);
            } catch (IllegalAccessException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            if (supportRecovery) {
                try {
                    stateField.setBoolean(fm, false);
                } catch (IllegalAccessException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
            try {
                // An IllegalStateException from the back press still closes the screen through
                // finish.
                super.onBackPressed();
            } catch (IllegalStateException e) {
                finish();
            }
            if (supportRecovery) {
                try {
                    stateField.setBoolean(fm, true);
                } catch (IllegalAccessException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        } else {
            // With no manager or no field, the back press runs as usual.
            super.onBackPressed();
        }
    }

    /**
     * Returns null when the object is null or no class in its hierarchy declares mStateSaved.
     */
    private Field getStateSavedField(Object object) {
        Field field = null;
        if (object != null) {
            field = findField(object, "mStateSaved");
        }
        return field;
    }

    private Field findField(Object object, String name) {
        Class clazz = object.getClass();
        Field field = null;
        // Walks every superclass up to Object and keeps the last match, so when several classes
        // declare the name, the one highest in the hierarchy wins; failed lookups are ignored.
        while (clazz != Object.class) {
            try {
                field = clazz.getDeclaredField(name);
            } catch (Exception e) {
            }
            clazz = clazz.getSuperclass();
        }
        return field;
    }

    /**
     * Set by ButterKnife in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
}
