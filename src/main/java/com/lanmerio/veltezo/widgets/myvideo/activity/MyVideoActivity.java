/*
 * Shows a two-tab screen whose pager holds two MyVideoInnerFragment pages, told apart by a
 * fragment type argument of 0 or 1. Each tab label is the tab title followed by a count read from
 * the locally stored user model. initViews sets up the adapter and sizes each tab to half the
 * screen. onLoadData can then move to the second tab. Counts refresh in onLoadData, on each resume
 * and whenever an UpdatePersonWorkCountEvent arrives on the EventBus. A tab click moves the pager
 * and sends a click report, and a flag suppresses that report for the activity's own programmatic
 * click.
 */
package com.lanmerio.veltezo.widgets.myvideo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.event.UpdatePersonWorkCountEvent;
import com.lanmerio.veltezo.util.Cmd157Reporter;
import com.lanmerio.veltezo.widgets.MViewPage;
import com.lanmerio.veltezo.widgets.myvideo.fragment.MyVideoInnerFragment;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import de.greenrobot.event.EventBus;

public class MyVideoActivity extends BaseActivity {

    @BindView(R.id.my_video_smart_tab_layout)
    SmartTabLayout tabLayout;

    @BindView(R.id.my_video_view_pager)
    MViewPage viewPager;

    /**
     * Index of the tab to open first, which the injector class can overwrite from the intent
     * extra. Only the value 1 causes a switch in onLoadData; any other value leaves the pager on
     * tab 0.
     */
    public int topIndex = 0;

    private TextView collectionsTab;
    private TextView likesTab;

    private String videoNum = "0";
    private String likeNum = "0";

    /**
     * Set just before onLoadData's programmatic click on tab 1, so the click listener skips the
     * "2" report once and clears the flag on that click.
     */
    private boolean skipTabClick = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_video;
    }

    @Override
    public void onLoadData() {
        super.onLoadData();

        if (tabLayout != null) {
            // performClick goes through the tab click listener, which moves the pager to page 1
            // and sees the skip flag.
            if (topIndex == 1) {
                skipTabClick = true;
                tabLayout.getTabAt(topIndex).performClick();
            }
        }

        refreshCounts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in registerNetworkReceiver; onEventMainThread receives
        // events only between the two calls.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void registerNetworkReceiver() {
        super.registerNetworkReceiver();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setupViewPager();
    }


    private void setupViewPager() {
        // The page count is fixed at 2, matching the two cases handled in getItem and
        // getPageTitle.
        MyVideoPagerAdapter fpAdapter = new MyVideoPagerAdapter(getSupportFragmentManager(), 2);
        viewPager.setAdapter(fpAdapter);
        // setupTabs runs after the adapter is set because setViewPager builds the tab views from
        // the adapter's pages, and getTabAt returns those views.
        setupTabs();
        viewPager.removeAllViews();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                viewPager.setCurrentItem(position);

                // Tab 0 reports "1" on every click. Tab 1 reports "2" unless the click is the one
                // issued by onLoadData.
                if (position == 0) {
                    Cmd157Reporter.report("1");
                } else {
                    if (skipTabClick) {
                        skipTabClick = false;
                    } else {
                        Cmd157Reporter.report("2");
                    }
                }
            }
        });
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Keeps the pager on the page that the tab layout reports as selected.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });


    }

    private void setupTabs() {
        tabLayout.setViewPager(viewPager);

        if (tabLayout.getTabAt(0) != null) {
            collectionsTab = (TextView) tabLayout.getTabAt(0).findViewById(R.id.tv_my_video_tab_text_ex);
            if (collectionsTab != null) {
                collectionsTab.setText(getResources().getString(R.string.person_collections));
                // Each label takes half the screen width so that the two tabs span the full width.
                // For example, a 1080 px screen gives 540 px per tab.
                collectionsTab.getLayoutParams().width = (DeviceUtils.getScreenWidth(this)) / 2;
            }
        }
        if (tabLayout.getTabAt(1) != null) {
            likesTab = (TextView) tabLayout.getTabAt(1).findViewById(R.id.tv_my_video_tab_text_ex);
            if (likesTab != null) {
                likesTab.setText(getResources().getString(R.string.person_likes));
                likesTab.getLayoutParams().width = (DeviceUtils.getScreenWidth(this)) / 2;
            }
        }
    }

    /**
     * Rewrites both labels as the title, a space and the stored count, so a stored video count of
     * "5" gives the collections title followed by " 5". If there is no login manager or no tab
     * view, the label is not touched.
     */
    private void refreshCounts() {
        UserView user = (UserView)AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (user != null) {
            // Counts come from the locally stored user model for this user id; with no stored
            // model the labels keep their plain titles.
            UserModel userModel = AppUtils.getUserModel(this, user.getUserId());
            if (userModel != null) {
                videoNum = userModel.getVideo_num();
                if (collectionsTab != null) {
                    collectionsTab.setText(getResources().getString(R.string.person_collections) + " " + videoNum);
                }

                likeNum = userModel.getVideo_like_num();
                if (likesTab != null) {
                    likesTab.setText(getResources().getString(R.string.person_likes) + " " + likeNum);
                }
            }
        }


    }


    /**
     * EventBus calls this on the main thread for each UpdatePersonWorkCountEvent posted while the
     * activity is registered.
     */
    public void onEventMainThread(UpdatePersonWorkCountEvent event) {
        refreshCounts();
    }

    /**
     * 本类使用函数FragmentStatePagerAdapter fpAdapter初始化fragment
     */
    private class MyVideoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Number of pages reported to the pager; setupViewPager passes 2.
         */
        int count;

        public MyVideoPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 returns null. A count of 2 means the pager never asks
            // for those positions.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new MyVideoInnerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_fragment_type", 0);
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = new MyVideoInnerFragment();
                    bundle = new Bundle();
                    bundle.putInt("key_fragment_type", 1);
                    fragment.setArguments(bundle);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only the titles for positions 0 and 1 are defined. Any other position returns null.
            String title = null;
            switch (position) {
                case 0:
                    title = getString(R.string.person_collections);
                    break;
                case 1:
                    title = getString(R.string.person_likes);
                    break;
            }
            return title;
        }
    }
}
