/*
 * Shows a server-configured floating badge in the fragment container of MainActivityEx and keeps
 * it in step with login state and the current bottom tab and top page. Once bind registers it on
 * EventBus, tab, page and login events send a signed request built from currentTabId and
 * currentPageId. The response, stored in windowModel, goes through handleFloatingConfigReady,
 * which attaches, refreshes, shows or hides the badge. A click opens the configured URL, reports
 * the click and fetches the configuration again. floatingView, windowModel and the static
 * floatingShown flag are the state these methods share.
 */
package com.lanmerio.veltezo.presenter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.api.AppStartApi;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.manager.LoginManager;
import com.lanmerio.veltezo.widgets.opetation.floating.OperationFloatingView;
import com.lanmerio.ypbasemodule.report.ReportCmd140;
import com.lanmerio.ypbasemodule.service.api.ReportService2;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.base.ContextHandler;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.BottomNavTabSwitchEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;
import com.lanmerio.ypcommondefinemodule.event.TopNavBarSwitchEvent;
import com.lanmerio.ypcommondefinemodule.model.FloatingWindowModel;
import com.lanmerio.ypcommondefinemodule.model.ReportOperateModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class OperationFloatingPresenter implements ContextHandler, PresenterBase {

    /**
     * Set to true in showFloatingView and false in hideFloatingView when a view exists;
     * setFloatingVisible reads it back when it is passed false.
     */
    public static boolean floatingShown = false;

    /**
     * Null until attachFloatingView succeeds. It becomes null again when removeFloatingView or
     * hideFloatingView takes the view out of fragment_container.
     */
    private OperationFloatingView floatingView;
    /**
     * Holds the last successful response; a failed request or a logout leaves the previous model
     * in place, and a null result counts as "hide".
     */
    private FloatingWindowModel windowModel;
    /**
     * With the defaults, tab 1 and page 0, encodeRequestParams sends page_id -1 until a navigation
     * event updates these fields.
     */
    private int currentTabId = 1;
    private int currentPageId = 0;

    /**
     * Always returns true; the EventBus registration is what lets the onEventMainThread handlers
     * below receive events.
     */
    @Override
    public boolean bind() {
        Logger2.logVerbose("OperationFloatingPresenter", "init");
        EventBus.getDefault().register(this);
        return true;
    }

    /**
     * 反初始化
     */
    @Override
    public void unbind() {
        Logger2.logVerbose("OperationFloatingPresenter", "unInit");
        // Unregisters before removing the view, so no event can re-fetch and re-attach the badge
        // while it is being torn down.
        EventBus.getDefault().unregister(this);
        removeFloatingView();
    }

    @Override
    public PresenterType getPresenterType() {
        /*
            这个类型，对应的是运营浮窗的Presenter，不可错用
         */
        return PresenterType.kHLTOperationFloating;
    }

    @Override
    public void onFloatingViewClicked(Context context) {
        handleViewClicked(context);
    }

    /**
     * Hides at once so the badge configured for the previous tab never lingers while the new
     * request is in flight; without a login, no request is made and the badge stays hidden.
     */
    public void onEventMainThread(BottomNavTabSwitchEvent event){
        Logger2.logVerbose("OperationFloatingPresenter", "onEventMainThread BottomNavTabSwitchEvent, tabId:" + event.getCurTabId());
        hideFloatingView();
        currentTabId = event.getCurTabId();

        if (isLoggedIn()) {
            requestFloatingConfig();
        }
    }

    public void onEventMainThread(TopNavBarSwitchEvent event){
        Logger2.logVerbose("OperationFloatingPresenter", "onEventMainThread TopNavBarSwitchEvent, tabId:" + event.getPageId());
        hideFloatingView();
        // Only currentPageId changes here, and encodeRequestParams uses it only while currentTabId
        // is 1.
        currentPageId = event.getPageId();
        if (isLoggedIn()) {
            requestFloatingConfig();
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        Logger2.logVerbose("OperationFloatingPresenter", "onEventMainThread LogoutEvent");
        // Only hides; windowModel and the view are kept, so a later LoginEvent can show the badge
        // again after a fresh fetch.
        hideFloatingView();
    }

    public void onEventMainThread(LoginEvent event) {
        Logger2.logVerbose("OperationFloatingPresenter", "onEventMainThread LoginEvent");
        // Does not check isLoggedIn first, but showFloatingView still checks it before making
        // anything visible.
        requestFloatingConfig();
    }

    private void handleViewClicked(Context context) {
        Logger2.logVerbose("OperationFloatingPresenter", "handleOperationViewClicked");

        /*
            如果浮窗的url存在，跳转activity打开
         */
        if (windowModel != null &&
                !TextUtils.isEmpty(windowModel.getUrl()) &&
                context != null) {

            // The URL gets WebUrlHelper's common parameters before it reaches the web view route;
            // with no model, an empty URL or a null context, no page opens, yet the click is still
            // reported below.
            ARouter.getInstance().build("/activity/webview").
                    withString("field_url", WebUrlHelper.appendCommonParams(context, windowModel.getUrl())).
                    navigation(context);
        }

        /*
            上报运营位的点击
         */
        reportOperateClick();
    }

    /**
     * 保证这个方法在主线程被执行
     */
    private void handleFloatingConfigReady() {
        Logger2.logVerbose("OperationFloatingPresenter", "handleOperationFloatingConfigReady");

        /*
            enable字段判别是否要展示
         */
        if (windowModel == null) {
            hideFloatingView();
        } else {
            /*
                运营浮窗只在MainActivityEx的种类Fragment/Activity 场景才能出现
             */
            Activity activity = AppContext.getManager().getTopActivity();
            // A dead top activity or one other than MainActivityEx leaves the badge exactly as it
            // was, neither shown nor hidden.
            if (AppUtils.isActivityAlive(activity) && activity instanceof MainActivityEx) {
                if (windowModel.getEnable() == 1) {
                    if (TextUtils.isEmpty(windowModel.getImage())) {
                        hideFloatingView();
                    } else {
                        // A new view is attached and then shown through showFloatingView, so
                        // floatingShown and the report of a show are set for it as well.
                        if (floatingView == null) {
                            // If fragment_container is not a FrameLayout, attachFloatingView
                            // leaves floatingView null, and showFloatingView then does nothing.
                            attachFloatingView(activity);
                            showFloatingView();
                        } else {
                            /*
                                设置图标信息
                             */
                            floatingView.loadImage(windowModel.getImage(), DeviceUtils.dipToPx(activity, 75), DeviceUtils.dipToPx(activity, 80));
                            /*
                                更新运营浮窗的位置布局信息
                             */
                            updateLayoutParams(floatingView);
                            /*
                                 展示运营浮窗，一定要在设置完图标，调整完布局之后
                             */
                            showFloatingView();
                        }
                    }
                } else {
                    hideFloatingView();
                }
            }
        }
    }

    /**
     * 添加运营浮窗到这个Activity中
     * @param activity
     */
    private void attachFloatingView(Activity activity) {
        // Image loading sits here, after addView, and relies on windowModel being non-null, which
        // handleFloatingConfigReady has already checked.
        View content = activity.findViewById(android.R.id.content);
        View fragmentContent = content.findViewById(R.id.fragment_container);

        if (fragmentContent instanceof FrameLayout) {
            floatingView = createFloatingView(activity);

            if (floatingView != null) {
                ((FrameLayout) fragmentContent).addView(floatingView);

                /*
                    设置图标信息
                 */
                floatingView.loadImage(windowModel.getImage(), DeviceUtils.dipToPx(activity, 75), DeviceUtils.dipToPx(activity, 80));
            }
        }
    }

    /**
     * 为Activity创建一个浮窗View
     * @param activity
     * @return
     */
    private OperationFloatingView createFloatingView(Activity activity) {
        OperationFloatingView view = null;
        Logger2.logVerbose("OperationFloatingPresenter", "initOperationFloatingView, activity:" + activity);

        // The view gets this presenter through dispatchEvent and receives its 75x80 bottom-right
        // layout before any parent is attached.
        view = new OperationFloatingView(activity);
        view.dispatchEvent(this);
        updateLayoutParams(view);
        return view;
    }

    /**
     * 试图将浮窗从当前页面移除
     */
    private void removeFloatingView() {
        Logger2.logVerbose("OperationFloatingPresenter", "tryToRemoveOperationFloatingView");
        Activity activity = AppContext.getManager().getTopActivity();
        // When another activity is on top, nothing is removed and the floatingView reference is
        // kept.
        if (activity != null && activity instanceof MainActivityEx) {
            if (floatingView != null) {

                if (activity != null) {
                    View content = activity.findViewById(android.R.id.content);
                    View fragmentContent = content.findViewById(R.id.fragment_container);

                    if (fragmentContent instanceof FrameLayout) {
                        // The view is detached only if fragment_container is still its parent, but
                        // the reference below is cleared either way.
                        if (floatingView.getParent() == fragmentContent) {
                            ((FrameLayout) fragmentContent).removeView(floatingView);
                        }
                    }
                }

                floatingView = null;
            }
        }
    }

    /**
     * 检查用户是否已经登录
     */
    private boolean isLoggedIn() {
        LoginManager loginManager = (LoginManager) AppContext.getManager().getManager(ManagerType.kMTLogin);
        // A missing LoginManager is treated as logged out.
        return loginManager != null ? loginManager.isLoggedIn() : false;
    }

    private void hideFloatingView() {
        if (floatingView != null) {
            floatingShown = false;
            floatingView.setShown(false);
        }

        Activity activity = AppContext.getManager().getTopActivity();
        if (activity != null && activity instanceof MainActivityEx) {
            View content = activity.findViewById(android.R.id.content);
            ViewGroup fragmentContent = (ViewGroup) content.findViewById(R.id.fragment_container);

            /*
                如果fragment_container中最上层的View不是浮窗，直接去掉放在fragment_container中的floatview
             */
            if (fragmentContent != null &&
                    fragmentContent.getChildCount() > 1 &&
                    !(fragmentContent.getChildAt(fragmentContent.getChildCount() - 1) instanceof OperationFloatingView)) {
                // If anything was added to fragment_container after the badge, its last child is
                // no longer the badge. The badge is then dropped and the reference cleared, so the
                // next config attaches a new one on top. With one child or fewer, nothing is
                // removed.
                fragmentContent.removeView(floatingView);
                floatingView = null;
            }
        }
    }

    private void showFloatingView() {
        // Only when logged in with an attached view does it set floatingShown and send
        // ReportCmd140 with arguments "1" and "1"; the click path sends "1" and "2".
        if (isLoggedIn() && floatingView != null) {
            floatingShown = true;
            floatingView.setShown(true);
            Logger2.logVerbose("OperationFloatingPresenter", "showOperationFloatingView, window type=1, action=1");
            new ReportCmd140("1", "1").reportImmediatelly();
        }
    }

    private void requestFloatingConfig() {
        Logger2.logVerbose("OperationFloatingPresenter", "requestFloatingWindowConfig");

        // The empty key leaves out the "key" field. Each call builds its parameters from the tab
        // and page fields as they are at that moment.
        AppStartApi.fetchFloatingWindow(encodeRequestParams(""), new TypedCallback<FloatingWindowModel>(){
            @Override
            public void onResult(FloatingWindowModel result) {
                /*
                    获取信息成功后，保存下来
                 */
                windowModel = result;
                handleFloatingConfigReady();
            }

            @Override
            public void onFailure(int error, String errorMessage) {

            }
        });
    }

    /**
     * 请求和上报的参数的加密差异，只是key字段是不是为空
     */
    private String encodeRequestParams(String key) {
        // If building or signing throws, the empty string is returned and still passed to the
        // request or report call.
        String result = "";

        try {
            // Tabs 3, 7, 8 and 9 pass through as their own page_id. Tab 1 uses the top page only
            // for pages 4, 5 and 6. Every other case gives -1; for example tab 1 with page 2 gives
            // -1, and tab 2 gives -1.
            int pageId = 3;
            if (currentTabId == 3) {
                pageId = 3;
            } else if (currentTabId == 1) {
                if (currentPageId == 5) {
                    pageId = 5;
                } else if (currentPageId == 6) {
                    pageId = 6;
                } else if (currentPageId == 4) {
                    pageId = 4;
                } else {
                    pageId = -1;
                }
            } else if (currentTabId == 7) {
                pageId = 7;
            } else if (currentTabId == 8) {
                pageId = 8;
            } else if (currentTabId == 9) {
                pageId = 9;
            } else {
                pageId = -1;
            }

            /*
                运营浮窗的规范是：宽75*高80(Dp)
             */
            JSONObject params = new JSONObject();
            params.put("page_id", pageId);
            params.put("width", 75);
            params.put("height", 80);

            // Requests pass an empty key, and click reports pass windowModel's key, so an empty
            // model key makes a report look like a request.
            if (!TextUtils.isEmpty(key)) {
                params.put("key", key);
            }

            Logger2.logVerbose("OperationFloatingPresenter", "encodeRequestParams: tab_id:" + pageId + ", key:" + key);
            result = RequestSigner.signJson(params);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * 上报运营位的点击
     */
    private void reportOperateClick() {
        
        Logger2.logVerbose("OperationFloatingPresenter", "reportOperateClick， report cmd 140, window type=1, action=2");
        new ReportCmd140("1", "2").reportImmediatelly();

        // Whether the report succeeds or fails, the configuration is fetched again, and that
        // result decides whether the badge stays.
        ReportService2.reportOperate(encodeRequestParams(windowModel != null ? windowModel.getKey() : ""), new TypedCallback<ReportOperateModel>(){
            @Override
            public void onResult(ReportOperateModel result) {
                /*
                    重新获取一次数据
                 */
                requestFloatingConfig();
            }

            @Override
            public void onFailure(int error, String errorMessage) {
                /*
                    上报失败也要尝试重拉数据下来
                 */
                requestFloatingConfig();
            }
        });
    }

    private void updateLayoutParams(OperationFloatingView view) {
        // The bottom margin is the bottom_ad_area_height dimension plus a dp offset that dipToPx
        // converts. If dipToPx turned 63 dp into 126 px, a 100 px area would give a 226 px margin.
        int bottomAreaHeight = (int)YPApp.getGlobalContext().getResources().getDimension(R.dimen.bottom_ad_area_height);
        Activity activity = AppContext.getManager().getTopActivity();

        if (activity != null && view != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DeviceUtils.dipToPx(activity, 75),
                    DeviceUtils.dipToPx(activity, 80));
            // Anchors the badge to the bottom-right of the FrameLayout, so the margins below are
            // measured from those two edges.
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

            /*
                首页tab下pageId为5的页面，浮标位置更高一些
             */
            if (currentPageId == 5 && currentTabId == 1) {
                // Only tab 1 with page 5 lifts the badge by 390 dp with no right inset; every
                // other combination uses a 63 dp lift and a 10 dp right inset.
                params.setMargins(0, 0, DeviceUtils.dipToPx(activity, 0), (bottomAreaHeight + DeviceUtils.dipToPx(activity, 390)));
            } else {
                params.setMargins(0, 0, DeviceUtils.dipToPx(activity, 10), (bottomAreaHeight + DeviceUtils.dipToPx(activity, 63)));
            }
            view.setLayoutParams(params);
        }
    }

    /**
     * Does nothing before a view is attached; passing false restores the state recorded in
     * floatingShown.
     */
    public void setFloatingVisible (boolean visible) {
        if (floatingView != null) {
            if (visible) {
                floatingView.setShown(false);
            } else {
                floatingView.setShown(floatingShown);
            }
        }
    }
}
