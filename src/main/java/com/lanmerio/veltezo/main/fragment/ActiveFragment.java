/*
 * Hosts a page with a title bar, pull-to-refresh, an image banner carousel, a treasure chest
 * widget and a child HotActiveFragment. onCreateView binds the views, creates an
 * ActiveHeaderPresenter with this fragment as its view, sets up the widgets, and then asks the
 * presenter for the header configuration. The presenter replies through showBannerData or
 * hideBanner. Refresh and load-more gestures go to the presenter together with the child fragment,
 * and banner taps go back to it with the tapped position. onDestroyView releases the banner,
 * detaches the presenter and nulls the bound fields, so callbacks that arrive after it see null
 * fields and do nothing.
 */
package com.lanmerio.veltezo.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.contract.ActiveBannerView;
import com.lanmerio.veltezo.main.contract.HotActivePresenter;
import com.lanmerio.veltezo.main.presenter2.ActiveHeaderPresenter;
import com.lanmerio.veltezo.util.BannerImageLoader;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.widgets.treasure.TreasureChestView;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.model.ActiveConfigModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ActiveFragment extends BaseDialogFragment implements OnLoadMoreListener, OnRefreshListener, ActiveBannerView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.title_center_layout)
    LinearLayout titleCenterLayout;
    @BindView(R.id.toolbar_btn_left)
    ImageView toolbarBtnLeft;
    @BindView(R.id.title_left_layout)
    LinearLayout titleLeftLayout;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    TextView ivTitleRight;
    @BindView(R.id.title_right_layout)
    LinearLayout titleRightLayout;
    @BindView(R.id.custom_bar_def)
    RelativeLayout customBarDef;
    @BindView(R.id.banner_active)
    Banner bannerActive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.treasure_chest)
    TreasureChestView treasureChestView;

    /**
     * The inflated layout; it is returned from onCreateView and is the root that ButterKnife
     * searches for the bound views.
     */
    private View rootView;
    /**
     * The child fragment declared in this layout. It is handed to the presenter as the page that
     * refresh and load-more act on.
     */
    public HotActiveFragment hotActiveFragment;

    private Unbinder unbinder;
    private HotActivePresenter headerPresenter;
    /**
     * Holds the last value passed to onHiddenChanged and starts as false. onResume reads it so the
     * treasure chest does not animate while this fragment is hidden.
     */
    private boolean hidden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_active_tab, container, false);
        // Binding must come before the steps below, which touch the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter is created and attached before initViews, because initTitleBar hands it
        // the title bar; loadHeaderConfig runs last, once the views are ready to receive data.
        initPresenter();
        initViews();
        requestTabConfig();
        return rootView;
    }

    private void requestTabConfig() {
        if (headerPresenter != null) {
            headerPresenter.loadHeaderConfig();
        }
    }

    private void initPresenter() {
        headerPresenter = new ActiveHeaderPresenter();
        headerPresenter.attachView(this);
    }

    private void initViews() {
        // Sets the pull-to-refresh header to a material spinner drawn in black.
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(Color.BLACK);
        smartRefreshLayout.setRefreshHeader(materialHeader);
        smartRefreshLayout.setOnRefreshListener(this);
        // This fragment handles both gestures, so both the refresh and the load-more listener are
        // set to this.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(this);
        initTitleBar();
        initBanner();
        findHotActiveFragment();
        initExtras();
    }

    private void initBanner() {
        bannerActive.setImageLoader(new BannerImageLoader());
        // The carousel advances every 3000 milliseconds.
        bannerActive.setDelayTime(3000);
    }

    private void findHotActiveFragment() {
        // findFragmentById returns null when no child fragment has this id, and the cast lets null
        // through. In that case the presenter receives null on refresh and load-more.
        hotActiveFragment = (HotActiveFragment) getChildFragmentManager().findFragmentById(R.id.fragment_active);
    }

    private void initExtras() {

    }

    /**
     * Example: a list of three beans yields three image strings in the same order, so a click at
     * position 1 maps to banners.get(1). A null or empty list falls through to hideBanner.
     */
    private void renderBanners(List<ActiveConfigModel.BannerBean.DataBean> banners) {
        if (bannerActive != null && banners != null && banners.size() > 0) {
            List<String> images = new ArrayList<>();
            for (ActiveConfigModel.BannerBean.DataBean dataBean : banners) {
                images.add(dataBean.getImage());
            }
            bannerActive.setVisibility(View.VISIBLE);
            bannerActive.setImages(images);
            // The listener keeps the same list that supplied the images, which keeps click
            // positions aligned with the beans.
            bannerActive.setOnBannerListener(new BannerClickListener(banners));
            // start is called only after the images and listener are set, so the carousel begins
            // with the new data.
            bannerActive.start();
        } else {
            hideBanner();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay restarts only when the banner is visible, which excludes a banner that
        // hideBanner set to GONE.
        if (bannerActive != null && bannerActive.getVisibility() == View.VISIBLE) {
            bannerActive.start();
        }
    }

    private void initTitleBar() {
        if (headerPresenter != null) {
            // The presenter receives the title bar before fitStatusBar runs on the same view.
            headerPresenter.bindHeader(customBarDef);
        }
        StatusBarUtils.fitStatusBar(getActivity(), customBarDef);
    }

    @Override
    public void onDestroyView() {
        // The banner is released and the presenter detached before unbind sets bannerActive and
        // the other fields to null.
        super.onDestroyView();
        if (bannerActive != null) {
            bannerActive.releaseBanner();
        }
        if (headerPresenter != null) {
            headerPresenter.unbind();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (headerPresenter != null) {
            headerPresenter.refreshPage(hotActiveFragment);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (headerPresenter != null) {
            headerPresenter.loadMore(hotActiveFragment);
        }
    }

    @Override
    public void showBannerData(List<ActiveConfigModel.BannerBean.DataBean> banners) {
        // A null list hides the banner here. An empty list reaches renderBanners, whose size check
        // also ends in hideBanner.
        if (banners != null) {
            renderBanners(banners);
        } else {
            hideBanner();
        }
    }

    @Override
    public void hideBanner() {
        if (bannerActive != null) {
            bannerActive.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchEvent(EventMarker eventMarker) {
        return false;
    }

    @Override
    public Context getViewContext() {
        // Falls back to the splash activity once the fragment is detached, so callers never
        // get null.
        return getActivity() == null ? AppContext.getManager().getStartActivityContext() : getActivity();
    }

    private class BannerClickListener implements OnBannerListener {
        List<ActiveConfigModel.BannerBean.DataBean> banners;

        public BannerClickListener(List<ActiveConfigModel.BannerBean.DataBean> banners) {
            this.banners = banners;
        }

        @Override
        public void OnBannerClick(int position) {
            // Only positions below the list size are passed on; for example, with three banners,
            // positions 0 to 2 open a banner.
            if (banners != null && banners.size() > position) {
                headerPresenter.openBanner(banners, position);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume, onHiddenChanged and setUserVisibleHint are the three ways this fragment can
        // become visible, and each one asks the treasure chest to run its transition.
        if (treasureChestView != null && !hidden) {
            treasureChestView.requestTransition();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (treasureChestView != null && !hidden) {
            treasureChestView.requestTransition();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView has bound any views, so the null
        // check prevents a crash in that case.
        if (treasureChestView != null && isVisibleToUser) {
            treasureChestView.requestTransition();
        }
    }
}
