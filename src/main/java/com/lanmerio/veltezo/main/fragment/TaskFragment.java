/*
 * Shows the task web page in a CustomWebView under a title bar with a back button, taking the page
 * url and title from the start config. The page is loaded at most once per view: onCreateView
 * loads it only for a logged-in user, and loadPageOrSendLogin loads it if it has not been loaded
 * yet, otherwise it sends the user token to the loaded page through a JavaScript call. webLoaded
 * tracks this and is reset in onDestroyView, so a recreated view loads the page again.
 * TaskPresenter is created once per fragment and notified on each resume.
 */
package com.lanmerio.veltezo.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.main.contract.ListRefreshView;
import com.lanmerio.veltezo.main.presenter.TaskPresenter;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.widgets.CustomWebView;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.Locale;

public class TaskFragment extends BaseDialogFragment implements ListRefreshView {

    @BindView(R.id.view_title)
    RelativeLayout mRlToolBar;
    @BindView(R.id.view_title_back)
    RelativeLayout rlBack;
    @BindView(R.id.text_title)
    TextView tvTile;
    @BindView(R.id.task_custom_webview)
    CustomWebView customWebView;
    private View rootView;
    private Unbinder unbinder;
    private String baseUrl;
    private String webUrl;
    private TaskPresenter taskPresenter;
    private boolean webLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always inflates a new view; the web page is loaded here only for a logged-in user, and
        // otherwise is loaded later by loadPageOrSendLogin.
        rootView = inflater.inflate(R.layout.fragment_task, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initViews();
        initPresenter();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that the next view loads the page again.
        webLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean dispatchEvent(EventMarker eventMarker) {
        return true;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    private void initViews() {
        // Without a start config no url is loaded, the title is not set and no page listener is
        // attached; only the back button is wired.
        ConfigProvider configProvider = AppUtils2.getStartConfig();
        if (null != configProvider) {
            baseUrl = configProvider.getMenuUrl(10);
            if (null != customWebView && !TextUtils.isEmpty(baseUrl)) {
                // WebUrlHelper's common params are appended to the configured url before loading.
                webUrl = WebUrlHelper.appendCommonParams(getContext(), baseUrl);
                //已登录且尚未加载
                UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
                // webLoaded keeps later calls from loading the page again; loadPageOrSendLogin
                // then only pushes the token instead.
                if (userView != null && userView.isLoggedIn() && !webLoaded) {

                    customWebView.loadUrl(webUrl);
                    webLoaded = true;
                }
            }

            if (null != tvTile) {
                // A default title is set first and is replaced by the configured label when there
                // is one.
                tvTile.setText("任务");
                String label = configProvider.getLabel(10);
                if (!TextUtils.isEmpty(label)) {
                    tvTile.setText(label);
                }
            }

            customWebView.setOnLoadUrlListener(new CustomWebView.LoadUrlListener() {
                @Override
                public void onPageStarted(String url) {
                    if (null != rlBack) {
                        // The back button shows only while the web view has history to go back to,
                        // and this is checked again as each page starts.
                        rlBack.setVisibility(customWebView.canGoBack() ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onPageFinished(String url) {

                }

                @Override
                public void onError(String url) {

                }
            });
        }


        if (null != rlBack) {
            rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status-bar spacer is added only under MainActivityEx, at index 0 so it becomes the
        // first child of ll_root.
        if (getActivity() instanceof MainActivityEx) {
            // 在根布局顶部插入状态栏占位视图
            View statusBarView = StatusBarUtils.createStatusBarView(getActivity(), ContextCompat.getColor(getContext(), R.color.colorPrimary));
            ViewGroup viewGroup = (ViewGroup) getView();
            if (null != viewGroup) {
                ((ViewGroup) viewGroup.findViewById(R.id.ll_root)).addView(statusBarView, 0);
            }
        }
    }

    private void initPresenter() {
        // Kept across view recreations, so the presenter is built, bound and attached once per
        // fragment instance.
        if (null == taskPresenter) {
            taskPresenter = new TaskPresenter();
            taskPresenter.bind();
            taskPresenter.attachView(this);
        }
    }

    /**
     * Returns the result of CustomWebView.goBack, or false when there is no web view, then updates
     * the back button for the new history state.
     */
    public boolean goBack() {
        boolean gobackResult = false;
        if (customWebView != null) {
            gobackResult = customWebView.goBack();
        }

        if (null != rlBack && null != customWebView) {
            rlBack.setVisibility(customWebView.canGoBack() ? View.VISIBLE : View.GONE);
        }

        return gobackResult;
    }

    @Override
    public void onResume() {
        super.onResume();
        // taskPresenter is set in onCreateView, which runs before onResume.
        taskPresenter.onTaskFragmentResume();
    }

    @Override
    public void sendLoginToPage() {
        UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (null != customWebView && null != userView && userView.isLoggedIn()) {
            // The value passed to the page is the login manager's user token; nothing is sent if
            // it is empty.
            String userToken = userView.getUserToken();
            if (!TextUtils.isEmpty(userToken)) {
                Logger2.logVerbose("WeView", "current token is set");
                // The token becomes the single-quoted argument of the page's qdp_wbBack function,
                // called through a javascript: url.
                customWebView.loadUrl(String.format(Locale.getDefault(), "javascript:qdp_wbBack('%s')", userToken));
            }

        }
    }

    @Override
    public void loadPageOrSendLogin() {
        ConfigProvider configProvider = AppUtils2.getStartConfig();
        if (null != configProvider) {
            // The url is read again on each call; without a config the previous baseUrl is kept.
            baseUrl = configProvider.getMenuUrl(10);
        }

        if (null != customWebView) {
            // If initViews skipped loading because no user was logged in, the first call here
            // loads the page, and each later call only sends the token.
            if (!webLoaded) {
                webUrl = WebUrlHelper.appendCommonParams(getContext(), baseUrl);
                customWebView.loadUrl(webUrl);
                webLoaded = true;
            } else {
                sendLoginToPage();
            }

        }
    }
}
