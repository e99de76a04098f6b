/*
 * Drives the header of the hot-activity tab. bindHeader builds a toolbar inside the given
 * container. loadHeaderConfig fetches a signed config and fills the banner and the toolbar buttons
 * from it. The click handlers route to web or login pages and report each click. The banner view
 * set by attachView and the toolbar set by bindHeader are the shared state, and the config reply
 * only updates those that already exist, so both should be set before loading. List paging is
 * handed to the fragment's own active presenter through refreshPage and loadMore.
 */
package com.lanmerio.veltezo.main.presenter2;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.contract.ActiveBannerView;
import com.lanmerio.veltezo.main.contract.HotActivePresenter;
import com.lanmerio.veltezo.main.fragment.HotActiveFragment;
import com.lanmerio.veltezo.manager.LoginManager;
import com.lanmerio.veltezo.ypcommonui.toolbar.ToolbarPresenter;
import com.lanmerio.veltezo.ypcommonui.toolbarapi.ToolbarView;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypbasemodule.report.ReportCmd183;
import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.model.ActiveConfigModel;
import com.lanmerio.ypcommondefinemodule.model.ButtonBean;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @ClassName: ActiveHeaderPresenter
 */

public class ActiveHeaderPresenter implements HotActivePresenter, ToolbarView.LeftButtonListener, ToolbarView.RightButtonListener {
    /**
     * Shared by every instance; only its service is used, to fetch the tab config.
     */
    private static ApiClient networkManager = ApiClient.getInstance();
    private ActiveBannerView view;
    private ToolbarView titleBar;


    @Override
    public void loadHeaderConfig() {
        // The signature covers only the token, and the same token is also passed to the request on
        // its own.
        ArrayMap<String, Object> params = new ArrayMap<>();
        String token = AppUtils2.getCurrentUserToken();
        params.put("token", token);
        String sign = RequestSigner.signMap(params);
        networkManager.getService().getActivityTabConfig(sign, AppUtils2.getCurrentUserToken())
                .compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    // A failed response, or an error in the empty handler below, leaves the header
                    // unchanged; the banner and title are updated only when data arrives and a
                    // view is attached.
                    if (response.isSuccess()) {
                        ActiveConfigModel configModel = (ActiveConfigModel) response.getData();
                        if (configModel != null && view != null) {
                            showBanner(configModel.getBanner());
                            showTitle(configModel.getTitleBean());
                        }
                    }
                }, throwable -> {
                });

    }

    private void showBanner(ActiveConfigModel.BannerBean banner) {
        if (view != null) {
            // A missing banner and a disabled one both hide the banner, so the header never
            // keeps stale banner data.
            if (banner != null && banner.getEnable()) {
                view.showBannerData(banner.getData());
            } else {
                view.hideBanner();
            }
        }
    }

    @Override
    public void refreshPage(HotActiveFragment fragment) {
        // Reloads the header config and then refreshes the list, so both requests run in parallel
        // on every refresh.
        loadHeaderConfig();
        if (fragment != null && fragment.activePresenter != null) {
            fragment.activePresenter.refreshActive();
        }
    }

    @Override
    public void loadMore(HotActiveFragment fragment) {
        if (fragment != null && fragment.activePresenter != null) {
            fragment.activePresenter.loadMoreActive();
        }
    }

    @Override
    public void attachView(ContextView view) {
        // The cast throws ClassCastException if the given view is not an ActiveBannerView.
        WeakReference<ActiveBannerView> reference = new WeakReference<>((ActiveBannerView) view);
        this.view = reference.get();
    }


    @Override
    public void bindHeader(RelativeLayout container) {
        // A new toolbar is created on each call, and it replaces the one used by showTitle and the
        // click listeners.
        titleBar = new ToolbarPresenter(container);
        String defaultTitle = "";

        // The title falls back to the tab_find string when the start config is absent or its menu
        // entry 9 is empty; for example, a null config leaves defaultTitle as "" and the resource
        // string is shown.
        if (AppUtils2.getStartConfig() != null) {
            defaultTitle = AppUtils2.getStartConfig().getMenuUrl(9);
        }

        titleBar.setTitle(TextUtils.isEmpty(defaultTitle) ? AppContext.getResources().getString(R.string.tab_find) : defaultTitle);
        titleBar.setLeftClickListener(this);
        titleBar.setRightClickListener(this);
    }


    @Override
    public void openBanner(List<ActiveConfigModel.BannerBean.DataBean> data, int position) {
        // A missing list or an out-of-range position still records a banner click ("3") with an
        // empty key, then stops; for example, with size 2 and position 2 the click is reported and
        // nothing opens.
        if (data == null || data.size() <= position) {
            reportClick("3", "");
            return;
        }
        // Logged-in users go straight to the web page with common parameters added; others go to
        // the login page with the URL attached.
        boolean isLogin = ((LoginManager) AppContext.getManager().getManager(ManagerType.kMTLogin)).isLoggedIn();
        ActiveConfigModel.BannerBean.DataBean bean = data.get(position);
        if (bean != null) {
            reportClick("3", bean.getKey());

            String url = bean.getUrl();
            if (isLogin) {
                ARouter.getInstance().build("/activity/webview").withString("field_url", WebUrlHelper.appendCommonParams(AppContext.getManager().getStartActivityContext(), url)).navigation();

            } else {
                openLogin(url);
            }
        } else {
            reportClick("3", "");
        }


    }

    /**
     * @param titleBean server返回的数据
     * @fn 展示标题栏
     */
    public void showTitle(ActiveConfigModel.TitleBean titleBean) {
        // This needs bindHeader to have run first, otherwise the buttons are skipped. Null buttons
        // from the server are passed to the toolbar as they are.
        if (titleBean != null && titleBar != null) {
            ButtonBean leftButton = titleBean.getLeft();
            ButtonBean rightButton = titleBean.getRight();
            titleBar.setLeftButton(leftButton);
            titleBar.setRightButton(rightButton);
        }
    }


    @Override
    public void onLeftClick(View view, ButtonBean buttonBean) {
        // The click ("1") is reported before the null check, so it is counted even without button
        // data; the left button then requires login.
        reportClick("1", "");
        if (buttonBean != null) {
            String url = buttonBean.getUrl();
            boolean isLogin = ((LoginManager) AppContext.getManager().getManager(ManagerType.kMTLogin)).isLoggedIn();
            if (isLogin) {
                openWebView(url);
            } else {
                openLogin(url);
            }
        }
    }

    private void openLogin(String url) {
        // The jump flag and URL are added only for a non-empty URL; otherwise login opens with no
        // follow-up page. Navigation starts from the current activity with a slide-from-bottom
        // transition.
        Postcard me = ARouter.getInstance().build("/activity/login");
        if (!TextUtils.isEmpty(url)) {
            me.withBoolean("KEY_JUMP_WEB", true).withString("field_url", WebUrlHelper.appendCommonParams(AppContext.getManager().getStartActivityContext(), url));
        }
        me.withTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out).navigation(AppContext.getManager().getCurrentActivity());
    }

    @Override
    public void onRightClick(View view, ButtonBean buttonBean) {
        // Unlike the left button, the right button opens its page without a login check.
        reportClick("2", "");
        if (buttonBean != null) {
            String url = buttonBean.getUrl();
            openWebView(url);
        }
    }


    @Override
    public boolean bind() {
        // Nothing is registered here, so bind reports false and unbind only drops the view.
        return false;
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public PresenterType getPresenterType() {
        return null;
    }

    private void openWebView(String url) {
        // Uses the same route and URL parameter as the logged-in banner path.
        ARouter.getInstance().build("/activity/webview").withString("field_url", WebUrlHelper.appendCommonParams(AppContext.getManager().getStartActivityContext(), url)).navigation();
    }

    private void reportClick(String actionType, String key) {
        // Action types used in this class are "1" for the left button, "2" for the right button
        // and "3" for the banner; the key is the banner item's key or empty.
        ReportCmd183 reportCmd183 = new ReportCmd183(actionType, key);
        reportCmd183.reportImmediatelly();
    }
}
