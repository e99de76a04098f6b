/*
 * Hosts the channel tabs, a SmartTabLayout wired to a ViewPager, whose pages come from the channel
 * list in the start configuration. When a page is selected, its tab label is made larger and bold,
 * the previous one is reset, a ChannelTabSwitchEvent with the old and new channel ids is posted,
 * and a channel view is reported. App bar collapse and expand are broadcast on the EventBus only
 * while the fragment is user-visible. The header view's height is grown by the status bar height,
 * and the unpadded height is saved so a restored fragment can rebuild it.
 */
package com.lanmerio.veltezo.main.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.adapter.ChannelPagerAdapter;
import com.lanmerio.veltezo.main.contract.AppBarStateChangeListener;
import com.lanmerio.veltezo.main.contract.LoadingView;
import com.lanmerio.veltezo.main.presenter.ChannelTabPresenter;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.widgets.MViewPage;
import com.lanmerio.ypbasemodule.report.ReportCmd134;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.event.ChannelTabAppBarStateChangeEvent;
import com.lanmerio.ypcommondefinemodule.event.ChannelTabSwitchEvent;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ChannelTabFragment extends BaseDialogFragment implements LoadingView {

    private static final String TAG = "ChannelTabFragment";

    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.channel_tab_smart_tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.channel_tab_view_pager)
    MViewPage viewPager;
    @BindView(R.id.barlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_channel)
    View mViewChannel;

    private ChannelPagerAdapter tabAdapter;
    private ChannelTabPresenter presenter6;

    //用于记录tabs那一项正在被显示
    private int currentPage = 0;

    //用于记录fragment是否处于可见态
    private boolean visibleFlag = false;

    /**
     * Measured header height without the status bar padding. It is the value written by
     * onSaveInstanceState.
     */
    private int height;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.logVerbose(TAG, "onCreateView, this:" + this);
        // On a restore that still holds the cached view, only the header height is reapplied, and
        // tabs, listeners and presenter are kept as they were.
        if (savedInstanceState == null || rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_channel_tab, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initTabs(savedInstanceState);
            initListeners();
            initPresenter();
        } else {//复原顶部高度
            adjustHeight(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Logger2.logVerbose(TAG, "onDestroyView, this:" + this);
        super.onDestroyView();
        if (presenter6 != null) {
            // Tells the presenter the view is gone, after the base class has finished its own
            // teardown.
            presenter6.onChannelTabFragmentDestroyed();
        }
    }

    @Override
    public boolean dispatchEvent(EventMarker marker) {
        return true;
    }

    @Override
    public Context getViewContext() {
        return rootView != null ? rootView.getContext() : null;
    }

    private void initListeners() {
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                    if (state == AppBarState.COLLAPSED) {
                        if (visibleFlag) {
                            // Code 1 means collapsed and code 2 means expanded. Other states, and
                            // any state change while hidden, post nothing.
                            EventBus.getDefault().post(new ChannelTabAppBarStateChangeEvent(1));
                        }
                    } else if (state == AppBarState.EXPANDED) {
                        if (visibleFlag) {
                            EventBus.getDefault().post(new ChannelTabAppBarStateChangeEvent(2));
                        }
                    }
                }
            });
        }

        if (tabLayout != null) {
            tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    //修改新选中的position为item为15号字体
                    TextView tv = (TextView) tabLayout.getTabAt(position).findViewById(R.id.tv_channeltab_text_ex);
                    if (tv != null) {
                        tv.setTextSize(15);
                        tv.setTypeface(null, Typeface.BOLD);
                    }

                    //修改旧位置的文字大小与style
                    if (currentPage != position) {
                        TextView tvOld = (TextView) tabLayout.getTabAt(currentPage).findViewById(R.id.tv_channeltab_text_ex);
                        if (tvOld != null) {
                            tvOld.setTextSize(14);
                            tvOld.setTypeface(null, Typeface.NORMAL);
                        }
                    }

                    if (tabAdapter != null) {
                        //根据position找到对应的channelId
                        int curChannelId = tabAdapter.getChannelId(position);
                        // currentPage still holds the previous page here, so the old channel id is
                        // read before the field is overwritten at the end of this callback.
                        int oldChannelId = currentPage != -1 ? tabAdapter.getChannelId(currentPage) : 10;
                        //通知顶部频道发生改变
                        EventBus.getDefault().post(new ChannelTabSwitchEvent(oldChannelId, curChannelId));

                        //频道浏览PV上报
                        new ReportCmd134("20", curChannelId + "").reportImmediatelly();
                    }
                    //保存currentPosition
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        visibleFlag = true;
    }

    @Override
    protected void onUserHidden() {
        super.onUserHidden();
        visibleFlag = false;
    }

    /**
     * 初始化频道Tabs
     */
    private void initTabs(Bundle savedInstanceState) {
        // Calls getChannelList only when a start configuration exists, otherwise the adapter
        // receives a null channel list.
        adjustHeight(savedInstanceState);

        ConfigProvider configProvider = AppUtils2.getStartConfig();
        List channelItemModels = null;
        if (configProvider != null) {
            channelItemModels = configProvider.getChannelList();
        }
        //初始化TabsAdapter
        tabAdapter = new ChannelPagerAdapter(getChildFragmentManager(), channelItemModels);
        if (viewPager != null) {
            viewPager.setAdapter(tabAdapter);
        }

        if (tabLayout != null) {
            tabLayout.setViewPager(viewPager);
            //修改首项tab为15号字体
            View firstTab = tabLayout.getTabAt(0);
            TextView tv = firstTab != null ? (TextView) firstTab.findViewById(R.id.tv_channeltab_text_ex) : null;
            if (tv != null) {
                tv.setTextSize(15);
                tv.setTypeface(null, Typeface.BOLD);
            }
        }
    }

    private void adjustHeight(Bundle savedInstanceState) {
        //顶部高度加上状态栏高度
        if (mViewChannel != null) {
            // Posted to the view's queue so the measured height is read after layout. For example,
            // a measured height of 120 px with a 60 px status bar gives params.height 180, while
            // `height` stays 120, so a restore adds the status bar only once.
            mViewChannel.post(() -> {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mViewChannel.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (savedInstanceState == null) {
                    height = mViewChannel.getMeasuredHeight();
                    params.height = height + StatusBarUtils.getStatusBarHeight(getContext());
                } else {//复原
                    height = savedInstanceState.getInt("height");
                    params.height = height + StatusBarUtils.getStatusBarHeight(getContext());
                }
                mViewChannel.setLayoutParams(params);
            });
        }
    }

    private void initPresenter() {
        if (presenter6 == null) {
            presenter6 = new ChannelTabPresenter();
        }
        // dispatchEvent here returns true and does nothing else, and setView lets the presenter
        // call back, for example through setAppBarExpanded.
        dispatchEvent(presenter6);
        presenter6.setView(this);
    }


    @Override
    public void setAppBarExpanded(boolean expanded) {
        if (appBarLayout != null) {
            // Animates the change, and does nothing if the app bar is not bound.
            appBarLayout.setExpanded(expanded, true);
        }
    }

    /**
     * 保存顶部高度
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the height without status bar padding, which adjustHeight reads back under the
        // same key.
        outState.putInt("height", height);
        super.onSaveExtras(outState);
    }
}
