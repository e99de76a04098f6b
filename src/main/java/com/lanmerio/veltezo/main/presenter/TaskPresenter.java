/*
 * Keeps the task tab's H5 page in step with login and cached-content state for a weakly held
 * ListRefreshView. When tab 10 is selected or its fragment resumes, it resolves the tab's url to a
 * cache key through H5AcceleratePresenter. It then either sends login state to the page at once or
 * requests an md5 check for that key. CachedH5UrlChanged events for the stored key trigger the
 * login send when the content is unchanged, and a login event blanks the value stored under the
 * key. The handlers only run between bind() and unbind().
 */
package com.lanmerio.veltezo.main.presenter;

import android.text.TextUtils;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.event.DoubleClickedBottomNavBtn;
import com.lanmerio.veltezo.main.contract.ContentView;
import com.lanmerio.veltezo.main.contract.ListRefreshView;
import com.lanmerio.veltezo.presenter2.H5AcceleratePresenter;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.BottomNavTabSwitchEvent;
import com.lanmerio.ypcommondefinemodule.event.CachedH5UrlChanged;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * @description：任务tab切换逻辑
 */
public class TaskPresenter implements ContentView {

    private static final String TAG = "TaskPresenter";
    private WeakReference<ListRefreshView> viewRef;
    private String taskUrl;
    private String urlKey;

    @Override
    public boolean bind() {
        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTTask;
    }

    public void onEventMainThread(DoubleClickedBottomNavBtn event) {
        Logger2.logVerbose(TAG, "onEventMainThread DoubleClickedBottomNavBtn");
        // A double tap on tab 10 sends login state to the page without the cache check.
        if (event.getTabId() == 10) {
            refreshView();
        }
    }

    /*底部tab切换事件*/
    public void onEventMainThread(BottomNavTabSwitchEvent event) {
        Logger2.logVerbose(TAG, "onEventMainThread BottomNavTabSwitchEvent");
        if (event.getCurTabId() == 10) {
            tryToRefreshTaskFragment();
        }
    }

    //登录事件通知
    public void onEventMainThread(LoginEvent event) {
        Logger2.logVerbose(TAG, "onEventMainThread LoginEvent");
        // The value under the current urlKey is blanked on every login event, successful or not;
        // the page is only reloaded or sent login state on success.
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), urlKey, "");
        if (event != null && event.isLogSucceed()) {
            ListRefreshView view = getView();
            if (null != view) {
                view.loadPageOrSendLogin();
            }
        }
    }

    /**
     * 缓存的H5地址变化通知，未发生变化时刷新页面
     */
    public void onEventMainThread(CachedH5UrlChanged changed) {
        Logger2.logVerbose(TAG, "onEventMainThread CachedH5UrlChanged");
        // Only events for the current urlKey are handled. The login value is sent to the page
        // only when the cached content did not change.
        if (null != changed && changed.getUrlKey().equals(urlKey)) {
            ListRefreshView view = getView();
            if (null != view) {
                if (!changed.hasChanged()) {
                    view.sendLoginToPage();
                }
            }
        }
    }


    private ListRefreshView getView() {
        ListRefreshView view = null;
        if (null != viewRef) {
            view = viewRef.get();
        }
        return view;
    }

    /**
     * A null view keeps any earlier reference.
     */
    public void attachView(ListRefreshView view) {
        if (null != view) {
            viewRef = new WeakReference<>(view);
        }
    }

    public void onTaskFragmentResume() {
        Logger2.logVerbose(TAG, "onTaskFragmentResume");
        tryToRefreshTaskFragment();
    }

    private void tryToRefreshTaskFragment() {
        Logger2.logVerbose(TAG, "tryToRefreshTaskFragment");
        ConfigProvider configProvider = AppUtils2.getStartConfig();
        if (null != configProvider) {
            H5AcceleratePresenter h5AcceleratePresenter = (H5AcceleratePresenter) AppContext.getManager().getPresenter(
                    PresenterType.kHLTH5Accelerate);
            if (null != h5AcceleratePresenter) {
                // The menu url for tab 10 is read once and then reused, while urlKey is recomputed
                // on every call.
                if (TextUtils.isEmpty(taskUrl)) {
                    taskUrl = configProvider.getMenuUrl(10);
                }
                urlKey = h5AcceleratePresenter.getUrlKey(taskUrl);

                //有url key,请求md5
                if (TextUtils.isEmpty(urlKey)) {
                    // Without a key there is nothing to check, so login state goes to the page at
                    // once; with a key, the send is left to the CachedH5UrlChanged handler for
                    // that key.
                    refreshView();
                } else {
                    h5AcceleratePresenter.requestMd5(urlKey);
                }
            }
        }
    }

    private void refreshView() {
        ListRefreshView view = getView();
        if (null != view) {
            view.sendLoginToPage();
        }
    }

}
