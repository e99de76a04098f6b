/*
 * Runs the home screen's top tab bar: a SmartTabLayout over a ViewPager whose pages come from a
 * MenuPagerAdapter built from menu items. onCreateView binds the views, creates a
 * HomeTabPresenter, keeps it weakly through dispatchEvent and attaches this view; the presenter
 * then supplies menus through showMenus, showDefaultMenus, updateMenus or resetDefaultMenus. Each
 * menu change ends in updateTabTexts, which links the tabs to the pager, captures the labels of
 * menu ids 5, 4 and 6 and installs the tab and page listeners once. Page selection tracks the
 * current menu id, restyles labels, moves the backslash dividers, posts TopNavBarSwitchEvent and
 * may slide the bar around id 11. Menu ids and pager positions are different numbers, and the
 * adapter maps between them.
 */
package com.lanmerio.veltezo.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.event.RefreshFollowListEvent;
import com.lanmerio.veltezo.main.adapter.MenuPagerAdapter;
import com.lanmerio.veltezo.main.contract.MenuView;
import com.lanmerio.veltezo.main.contract.PageShowListener;
import com.lanmerio.veltezo.main.presenter.HomeTabPresenter;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.widgets.MViewPage;
import com.lanmerio.veltezo.ypcommonui.view.BackslashView;
import com.lanmerio.ypbasemodule.report.ReportCmd134;
import com.lanmerio.ypbasemodule.report.ReportCmd179;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.FragmentState;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.TopNavBarSwitchEvent;
import com.lanmerio.ypcommondefinemodule.event.fragment.FragmentBaseEvent;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeTabFragment extends BaseDialogFragment implements MenuView {


    private View rootView;
    private Unbinder unbinder;
    private SmartTabLayout.OnTabClickListener tabClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Weak, so this fragment does not keep the presenter alive; onDestroyView notifies it only if
     * it is still reachable.
     */
    private WeakReference<PageShowListener> presenterRef;

    @BindView(R.id.smart_tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.ll_smart_tab_layout)
    LinearLayout linearLayout;
    @BindView(R.id.home_tab_view_pager)
    MViewPage viewPager;
    @BindView(R.id.left_backslash)
    BackslashView leftBackSlash;
    @BindView(R.id.right_backslash)
    BackslashView rightBackSlash;
    @BindView(R.id.fl_tab_layout)
    FrameLayout flTabLayout;
    @BindView(R.id.follow_tab_dot)
    View followTabDot;

    private MenuPagerAdapter tabAdapter;


    /**
     * Both hold menu ids, not pager positions, and are -1 until a page is selected.
     */
    private int currentTabId = -1;
    private int previousTabId = -1;
    private TextView recommendTabText;
    private TextView videoTabText;
    private TextView followTabText;
    /**
     * setTabBarVisible stores the negation of its argument here, so after setTabBarVisible(false)
     * this is true; onPageSelected reads it around menu id 11.
     */
    private boolean tabBarShown = false;

    @Override
    public boolean dispatchEvent(EventMarker marker) {
        if (marker != null) {
            // The marker must implement PageShowListener or the cast throws; null leaves the old
            // reference in place.
            presenterRef = new WeakReference<PageShowListener>((PageShowListener) marker);
        }
        return true;
    }

    @Override
    public Context getViewContext() {
        return rootView != null ? rootView.getContext() : null;
    }

    @Override
    public void showMenus(List<MenuConfig.MenuConfigInnerItem> menuItems) {
        // Null or empty input leaves the current pages untouched.
        if (menuItems == null || menuItems.isEmpty()) {
            return;
        }

        // A new adapter replaces all pages on each call.
        tabAdapter = new MenuPagerAdapter(getChildFragmentManager(), menuItems);
        viewPager.setAdapter(tabAdapter);
        updateTabTexts(menuItems);
        // check default
        int selectedItemId = findSelectedTabId(menuItems);
        // -1 means neither the flagged item nor menu id 5 has a page, so the first page is shown
        // instead.
        if (selectedItemId != -1) {
            viewPager.setCurrentItem(selectedItemId);
            // The event carries the menu id of the chosen page, taken back from its position by
            // getItemId.
            EventBus.getDefault().post(new TopNavBarSwitchEvent((int) tabAdapter.getItemId(selectedItemId)));
        } else {
            viewPager.setCurrentItem(0);
            EventBus.getDefault().post(new TopNavBarSwitchEvent((int) tabAdapter.getItemId(0)));
        }
    }

    @Override
    public void showDefaultMenus() {
        List<MenuConfig.MenuConfigInnerItem> menuItems = new ArrayList<MenuConfig.MenuConfigInnerItem>();
        List<MenuConfig.MenuConfigInnerItem> topConfig = AppUtils.getTopConfig();
        // A stored top config takes precedence, and the pager starts on the page of menu id 5.
        if (topConfig != null && !topConfig.isEmpty()) {
            tabAdapter = new MenuPagerAdapter(getChildFragmentManager(), topConfig);
            viewPager.setAdapter(tabAdapter);
            menuItems.addAll(topConfig);
            viewPager.setCurrentItem(tabAdapter.findPositionById(5));
        } else {
            // Without a stored config, logged-in users get tabs 5 and 6 and others only 5; the
            // pager is left on its first page.
            UserView user = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
            if (user != null && user.isLoggedIn()) {
                menuItems.add(new MenuConfig.MenuConfigInnerItem(5, "推荐", 1, ""));
                menuItems.add(new MenuConfig.MenuConfigInnerItem(6, "视频", 0, ""));
                tabAdapter = new MenuPagerAdapter(getChildFragmentManager(), menuItems);
                viewPager.setAdapter(tabAdapter);
            } else {
                menuItems.add(new MenuConfig.MenuConfigInnerItem(5, "推荐", 1, ""));
                tabAdapter = new MenuPagerAdapter(getChildFragmentManager(), menuItems);
                viewPager.setAdapter(tabAdapter);
            }
        }
        // menuItems holds the adapter's items in every branch, so the labels match the pages.
        updateTabTexts(menuItems);
        // Posts menu id 5 whichever branch ran.
        EventBus.getDefault().post(new TopNavBarSwitchEvent(5));
    }

    /**
     * Runs only once an adapter exists, and rebuilds the menu only when there is no stored config.
     * This path offers tab 11 where showDefaultMenus offers 6.
     */
    @Override
    public void resetDefaultMenus() {
        if (tabAdapter != null) {
            List<MenuConfig.MenuConfigInnerItem> topConfig = AppUtils.getTopConfig();
            if (topConfig == null || topConfig.isEmpty()) {
                List<MenuConfig.MenuConfigInnerItem> menuItems = new ArrayList<MenuConfig.MenuConfigInnerItem>();
                UserView user = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
                if (user != null && user.isLoggedIn()) {
                    menuItems.add(new MenuConfig.MenuConfigInnerItem(5, "推荐", 1, ""));
                    menuItems.add(new MenuConfig.MenuConfigInnerItem(11, "频道", 0, ""));
                } else {
                    menuItems.add(new MenuConfig.MenuConfigInnerItem(5, "推荐", 1, ""));
                }
                // Reuses the existing adapter instead of creating one, then returns to the first
                // page.
                tabAdapter.setMenuItems(menuItems);
                updateTabTexts(menuItems);
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void updateMenus(List<MenuConfig.MenuConfigInnerItem> menuItems) {
        // Needs an adapter from showMenus or showDefaultMenus; otherwise the update is dropped.
        if (menuItems == null || menuItems.isEmpty() || tabAdapter == null) {
            return;
        }
        tabAdapter.setMenuItems(menuItems);
        updateTabTexts(menuItems);
        // check default
        int selectedItemId = findSelectedTabId(menuItems);
        // Unlike showMenus, no TopNavBarSwitchEvent is posted directly; only the page listener may
        // post one for this change.
        if (selectedItemId != -1) {
            viewPager.setCurrentItem(selectedItemId);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void setSelectedTab(int tabId) {
        if (viewPager != null && tabAdapter != null) {
            // tabId is a menu id and is mapped here to its page position.
            int index = tabAdapter.findPositionById(tabId);
            // The upper bound is the adapter's count, so any id with a page can be selected.
            if (index >= 0 && index < tabAdapter.getCount()) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public void showFollowTabDot() {
        // 小红点提示
        if (currentTabId != 4 && tabAdapter != null && tabAdapter.findPositionById(4) != -1 && followTabDot != null) {
            followTabDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.logVerbose("HomeTabFragment", "onCreateView, this:" + this);

        // 加载布局
        rootView = inflater.inflate(R.layout.fragment_home_tab, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The tab bar container is adjusted for the status bar before the presenter can fill in
        // menus.
        StatusBarUtils.fitStatusBar(getActivity(), flTabLayout);
        HomeTabPresenter presenter = new HomeTabPresenter();
        // Storing the presenter before attachView means presenterRef is already set for any calls
        // made during attach.
        dispatchEvent(presenter);
        presenter.attachView(this);
        return rootView;
    }


    // 销毁
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clearing both listeners makes initTabListeners install new ones on the tab layout and
        // pager of a recreated view, since it only installs them while they are null.
        tabClickListener = null;
        pageChangeListener = null;

        PageShowListener presenter = null;
        if (presenterRef != null) {
            presenter = presenterRef.get();
        }
        // get() returns null once the presenter has been collected.
        if (presenter != null) {
            presenter.onPageDestroyed();

        }

    }

    // 更新菜单名
    private void updateTabTexts(List<MenuConfig.MenuConfigInnerItem> menuItems) {
        if (tabLayout == null || menuItems == null) {
            return;
        }
        if (flTabLayout != null) {
            // The bar shows only with at least 2 menus and the left divider only with more than 2:
            // [5] hides the bar, [5,6] shows it without the left divider, [4,5,6] shows both.
            flTabLayout.setVisibility(menuItems.size() >= 2 ? View.VISIBLE : View.GONE);
        }
        if (leftBackSlash != null) {
            leftBackSlash.setVisibility(menuItems.size() > 2 ? View.VISIBLE : View.GONE);
        }
        // Linking the pager rebuilds the tabs, so it must come before the getTabAt lookups below.
        tabLayout.setViewPager(viewPager);
        // Only menu ids 5, 4 and 6 have their label captured and set, falling back to a string
        // resource when the name is empty; tabs of other ids are not touched.
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).id == 5) {
                recommendTabText = (TextView) tabLayout.getTabAt(i).findViewById(R.id.tv_hometab_text_ex);
                if (recommendTabText != null) {
                    recommendTabText.setText(!TextUtils.isEmpty(menuItems.get(i).name) ? menuItems.get(i).name : getResources().getString(R.string.recommend_item));
                }
                continue;
            }
            if (menuItems.get(i).id == 4) {
                followTabText = (TextView) tabLayout.getTabAt(i).findViewById(R.id.tv_hometab_text_ex);
                if (followTabText != null) {
                    followTabText.setText(!TextUtils.isEmpty(menuItems.get(i).name) ? menuItems.get(i).name : getResources().getString(R.string.follow_item));
                }
                continue;
            }
            if (menuItems.get(i).id == 6) {
                videoTabText = (TextView) tabLayout.getTabAt(i).findViewById(R.id.tv_hometab_text_ex);
                if (videoTabText != null) {
                    videoTabText.setText(!TextUtils.isEmpty(menuItems.get(i).name) ? menuItems.get(i).name : getResources().getString(R.string.video_item));
                }
                continue;
            }
        }
        // Listeners are created once and outlive later menu changes because they read tabAdapter
        // when an event arrives.
        initTabListeners();
    }

    private void initTabListeners() {
        if (tabClickListener == null) {
            tabClickListener = new SmartTabLayout.OnTabClickListener() {
                @Override
                public void onTabClicked(int position) {
                    // Reads tabAdapter at click time, so it follows adapter replacements; clicking
                    // menu id 4 also sends a report.
                    int tabId = (int) tabAdapter.getItemId(position);
                    currentTabId = tabId;
                    updateTabStyle(tabId);
                    // data report
                    if (tabId == 4) {
                        new ReportCmd179("1").reportImmediatelly();
                    }
                }
            };
            tabLayout.setOnTabClickListener(tabClickListener);
        }

        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    int tabId = (int) tabAdapter.getItemId(position);
                    // The previous id is kept so that leaving menu id 11 can be detected below.
                    previousTabId = currentTabId;
                    currentTabId = tabId;

                    // 频道和视频 切换
                    if (currentTabId == 11) {
                        showTabBarIfNeeded(!tabBarShown);
                    } else {
                        if (tabBarShown && previousTabId == 11) {
                            showTabBarIfNeeded(true);
                        }
                    }
                    EventBus.getDefault().post(new TopNavBarSwitchEvent(tabId));
                    updateTabStyle(tabId);
                    updateBackslashes(tabId);
                    // 小红点提示
                    if (tabId == 4 && followTabDot != null && followTabDot.getVisibility() == View.VISIBLE) {
                        followTabDot.setVisibility(View.GONE);
                        EventBus.getDefault().post(new RefreshFollowListEvent());
                    }
                    // data report
                    new ReportCmd134("19", currentTabId + "").reportImmediatelly();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        // Keeps two pages on each side of the current one alive; set again on every menu change.
        viewPager.setOffscreenPageLimit(2);
    }

    private void updateTabStyle(int tabId) {
        if (recommendTabText != null) {
            // The selected label is 19dp in R.color.white and the others 16dp in
            // R.color.seventy_percent_white; only labels captured by updateTabTexts are styled.
            recommendTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabId == 5 ? 19f : 16f);
            recommendTabText.setTextColor(getActivity().getResources().getColor(tabId == 5 ? R.color.white : R.color.seventy_percent_white));
        }
        if (videoTabText != null) {
            videoTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabId == 6 ? 19f : 16f);
            videoTabText.setTextColor(getActivity().getResources().getColor(tabId == 6 ? R.color.white : R.color.seventy_percent_white));
        }
        if (followTabText != null) {
            followTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabId == 4 ? 19f : 16f);
            followTabText.setTextColor(getActivity().getResources().getColor(tabId == 4 ? R.color.white : R.color.seventy_percent_white));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts kFSOnHidden or kFSOnShow for this fragment on the event bus.
        EventBus.getDefault().post(new FragmentBaseEvent(this, (hidden ? FragmentState.kFSOnHidden : FragmentState.kFSOnShow)));
    }

    // 设置Tab栏是否显示
    @Override
    public void setTabBarVisible(boolean visible) {
        // The bar is animated toward the requested state whatever its current state.
        tabBarShown = !visible;
        animateTabBar(visible);
    }

    // Tab栏的显示与隐藏
    private void showTabBarIfNeeded(boolean show) {
        // Hiding always animates; showing animates only while tabBarShown is true.
        if (tabBarShown || !show) {
            animateTabBar(show);
        }
    }

    // Tab栏的显示与隐藏的动画
    private void animateTabBar(final boolean show) {
        if (flTabLayout != null) {
            // Made visible first so a slide-in can be seen even after a finished slide-out left
            // the bar GONE.
            flTabLayout.setVisibility(View.VISIBLE);
            // Vertical slide in pixels: showing moves from -150 to 0 and hiding from 0 to -150,
            // over 100 ms, with fillAfter holding the end offset.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, !show ? 0 : -150, show ? 0 : -150);
            translateAnimation.setDuration(100);
            translateAnimation.setFillAfter(true);
            flTabLayout.setAnimation(translateAnimation);
            flTabLayout.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (flTabLayout != null) {
                        // After a slide-out the animation is cleared and the bar set to GONE so it
                        // no longer takes layout space.
                        if (!show) {
                            flTabLayout.clearAnimation();
                            flTabLayout.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void updateBackslashes(int tabId) {
        if (leftBackSlash == null || rightBackSlash == null) return;
        if (tabAdapter != null) {
            // The right divider needs more than 1 page and the left divider more than 2.
            rightBackSlash.setVisibility(tabAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
            leftBackSlash.setVisibility(tabAdapter.getCount() > 2 ? View.VISIBLE : View.GONE);
        }
        // Margins per menu id, converted from dp to pixels: 4 gives left 55 and right 50, 5 gives
        // 50 and 50, 6 gives 50 and 55; other ids keep the last margins.
        if (tabId == 4) {
            setViewMargins(leftBackSlash, DeviceUtils.dipToPx(getContext(), 55), 0, 0, 0);
            setViewMargins(rightBackSlash, 0, 0, DeviceUtils.dipToPx(getContext(), 50), 0);
        } else if (tabId == 5) {
            setViewMargins(leftBackSlash, DeviceUtils.dipToPx(getContext(), 50), 0, 0, 0);
            setViewMargins(rightBackSlash, 0, 0, DeviceUtils.dipToPx(getContext(), 50), 0);
        } else if (tabId == 6) {
            setViewMargins(leftBackSlash, DeviceUtils.dipToPx(getContext(), 50), 0, 0, 0);
            setViewMargins(rightBackSlash, 0, 0, DeviceUtils.dipToPx(getContext(), 55), 0);
        }
    }

    private void setViewMargins(View view, int left, int top, int right, int bottom)
    {
        // Views without margin layout params are left unchanged; requestLayout applies the new
        // margins.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            margins.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    // 查找已选中菜单的位置
    private int findSelectedTabId(List<MenuConfig.MenuConfigInnerItem> menuItems) {
        // Returned only when there is no adapter: 0 for an empty list, -1 otherwise.
        int fallback = menuItems == null || menuItems.isEmpty() ? 0 : -1;
        int menuId = -1;
        for (int i = 0; i < menuItems.size(); i++) {
            // The first item with selected == 1 wins; for example [{5,0},{6,1},{4,1}] picks menu
            // id 6.
            if (menuItems.get(i).selected == 1) {
                menuId = menuItems.get(i).id;
                break;
            }
        }
        if (tabAdapter != null) {
            // With nothing flagged, the page of menu id 5 is chosen; in both cases a menu id is
            // turned into a pager position.
            if (menuId == -1) {
                return tabAdapter.findPositionById(5);
            } else {
                return tabAdapter.findPositionById(menuId);
            }
        }
        return fallback;
    }
}
