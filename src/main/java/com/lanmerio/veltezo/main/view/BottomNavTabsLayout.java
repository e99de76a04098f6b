/*
 * Provides the app's bottom navigation bar, with tabs keyed by integer page ids 1, 2, 3, 7, 9 and
 * 10. It inflates the bar, binds its views, attaches a BottomNavTabsPresenter and wires the click
 * listeners. setMenuItems or resetLayout then builds the visible tab order and fills pageViews,
 * which maps each page id to the view used for selection and programmatic clicks. Every tab change
 * goes through handleTabSelect. That method updates currentPageId, the selected state and the
 * underline, notifies the presenter and posts BottomNavTabSwitchEvent; choosing the current tab
 * again posts DoubleClickedBottomNavBtn instead. Red point events toggle per-tab dots and the
 * message count badge.
 */
package com.lanmerio.veltezo.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.event.DoubleClickedBottomNavBtn;
import com.lanmerio.veltezo.main.contract.RedPointView;
import com.lanmerio.veltezo.main.contract.VideoScrollView;
import com.lanmerio.veltezo.main.presenter.BottomNavTabsPresenter;
import com.lanmerio.ypbasemodule.report.ReportCmd134;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.BottomNavTabSwitchEvent;
import com.lanmerio.ypcommondefinemodule.event.RedPointEvent;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.model.RedPoint;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomNavTabsLayout extends LinearLayout implements RedPointView {
    @BindView(R.id.bottom_nav_bar_split)
    View bottomNarBarSplit;
    @BindView(R.id.bottom_nav_btn_person)
    Button btnPerson;
    @BindView(R.id.home_tab_btn_take_video)
    ImageView ivTakeVideo;
    @BindView(R.id.dot_index_page)
    View dotHome;
    @BindView(R.id.amain_view_pdot)
    View dotMy;
    @BindView(R.id.amain_view_mdot)
    View dotMsg;
    @BindView(R.id.dot_active)
    View dotActive;
    @BindView(R.id.dot_task)
    View dotTask;

    @BindView(R.id.amain_img_fail)
    ImageView amainImgFail;
    @BindView(R.id.amain_text_progress)
    TextView amainTextProgress;
    @BindView(R.id.bottom_nav_btn_home)
    TextView btnHome;
    @BindView(R.id.bottom_nav_btn_msg)
    TextView btnMsg;
    @BindView(R.id.bottom_nav_btn_task)
    TextView btnTask;
    @BindView(R.id.bottom_nav_btn_active)
    TextView btnActive;
    @BindView(R.id.ll_take_video)
    LinearLayout llTakeVideo;
    @BindView(R.id.fl_my_cash)
    FrameLayout flMyCash;
    @BindView(R.id.fl_bottom_nav_home)
    RelativeLayout flHome;
    @BindView(R.id.fl_bottom_nav_msg)
    RelativeLayout flMsg;
    @BindView(R.id.rl_bottom_nav_task)
    RelativeLayout rlTask;
    @BindView(R.id.bottom_nav_rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.fl_bottom_nav_active)
    RelativeLayout flActive;

    @BindView(R.id.home_bottom_line)
    View homeBottomLine;
    @BindView(R.id.message_bottom_line)
    View msgBottomLine;
    @BindView(R.id.task_bottom_line)
    View taskBottomLine;
    @BindView(R.id.person_bottom_line)
    View personBottomLine;
    @BindView(R.id.active_bottom_line)
    View activeBottomLine;

    @BindView(R.id.bottom_container)
    RelativeLayout llBottomContainer;
    @BindView(R.id.amain_view_bottom)
    LinearLayout llBottomLayout;
    @BindView(R.id.amain_view_mdot_num)
    TextView dotMsgNum;
    //变量声明
    private View rootView;
    private Unbinder unbinder;
    /**
     * Set once in initPresenter; it receives take-video clicks and every real tab switch.
     */
    private VideoScrollView presenter;
    /**
     * While true, red point events flagged as auto-refresh leave the message badge untouched; it
     * is set through setMessageDotUpdateStopped.
     */
    private boolean messageDotUpdateStopped = false;
    /**
     * Starts at -1, so the first selection of any tab counts as a switch rather than a repeat.
     */
    private int currentPageId = -1;
    private int messageNumLimit;

    /**
     * Empty until resetLayout or setMenuItems runs, so clickTab does nothing before one of them.
     */
    private Map<Integer,View> pageViews = new HashMap<>();

    public BottomNavTabsLayout(Context context) {
        super(context);
        initViews();
    }

    public BottomNavTabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Ids 9, 1, 7 and 10 always click the inner text view, even when the map holds the outer
     * layout for that id. For example, after setMenuItems maps 7 to flMsg, clickTab(7) still
     * clicks btnMsg. Other ids click the mapped view itself.
     */
    public void clickTab(int pageId) {
        if (pageViews.get(pageId) == null) {
            return;
        }

        switch (pageId) {
            case 9:
                btnActive.performClick();
                break;
            case 1:
                btnHome.performClick();
                break;
            case 7:
                btnMsg.performClick();
                break;
            case 10:
                btnTask.performClick();
                break;
            default:
                pageViews.get(pageId).performClick();
                break;
        }
    }

    /**
     * Binding must come before the presenter and listeners, because setClickListeners checks the
     * bound fields and the listeners call into the presenter.
     */
    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_nav_tabs_layout, null);
        addView(rootView);

        unbinder = ButterKnife.bind(this);
        initPresenter();
        setClickListeners();

        updateCashBadge();
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        BottomNavTabsPresenter bottomNavPresenter = new BottomNavTabsPresenter();
        // The return value of bind is not used.
        bottomNavPresenter.bind();
        presenter = bottomNavPresenter;
        bottomNavPresenter.setView(this);
    }

    /**
     * Rebuilds a fixed order of home, active, take-video, task and person tabs, with no message
     * tab in the bar, then re-adds the split line, the bar and the count badge.
     */
    public void resetLayout() {
        if (llBottomLayout != null) {
            if (llBottomContainer != null) {
                llBottomContainer.removeAllViews();
            }
            llBottomLayout.removeAllViews();

            llBottomLayout.addView(flHome);
            llBottomLayout.addView(flActive);
            llBottomLayout.addView(llTakeVideo);
            llBottomLayout.addView(rlTask);
            llBottomLayout.addView(rlPerson);

            llBottomContainer.addView(bottomNarBarSplit);
            llBottomContainer.addView(llBottomLayout);
            llBottomContainer.addView(dotMsgNum);
        }

        // Ids 1 and 9 map to the inner text views here, while setMenuItems maps them to the outer
        // layouts. Which view gets the selected state therefore depends on which of the two ran
        // last. Existing entries such as 7 are not removed.
        if (pageViews != null) {
            pageViews.put(1, btnHome);
            pageViews.put(9, btnActive);
            pageViews.put(2, llTakeVideo);
            pageViews.put(10, btnTask);
            pageViews.put(3, btnPerson);
        }

        adjustMessageDotMargin();
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    /**
     * 底部按钮设置点击监听
     */
    private void setClickListeners() {
        if (btnHome != null) {
            btnHome.setOnClickListener(v -> switchTab(1));
        }

        if (flHome != null) {
            flHome.setOnClickListener(v -> switchTab(1));
        }

        if (btnPerson != null) {
            // The click is reported before the login check, so it is counted even when login is
            // refused; on success the person tab is selected and the failure image and progress
            // text are hidden.
            btnPerson.setOnClickListener((View v) -> {
                reportTabClick(3);

                if (AppUtils.ensureLoginFrom(getContext(), 1)) {
                    handleTabSelect(currentPageId, 3);
                    setLoadingVisible(false);
                }
            });
        }

        if (llTakeVideo != null) {
            // The take-video tab never changes the current page; it only tells the presenter.
            llTakeVideo.setOnClickListener((View v) -> {
                if (presenter != null) {
                    presenter.onTakeVideoClicked();
                }

                reportTabClick(2);
            });
        }

        if (btnActive != null) {
            btnActive.setOnClickListener(v -> switchTab(9));
        }

        if (flActive != null) {
            flActive.setOnClickListener(v -> switchTab(9));
        }

        if (btnMsg != null) {
            // The message and task tabs, with their outer layouts, only switch when
            // ensureLoginFrom returns true. The report is sent first either way.
            btnMsg.setOnClickListener((View v) -> {
                reportTabClick(7);

                if (AppUtils.ensureLoginFrom(getContext(), 14)) {
                    handleTabSelect(currentPageId, 7);
                }
            });
        }

        if (flMsg != null) {
            flMsg.setOnClickListener((View v) -> {
                reportTabClick(7);

                if (AppUtils.ensureLoginFrom(getContext(), 14)) {
                    handleTabSelect(currentPageId, 7);
                }
            });
        }

        if (btnTask != null) {
            btnTask.setOnClickListener((View v) -> {
                reportTabClick(10);

                if (AppUtils.ensureLoginFrom(getContext(), 15)) {
                    handleTabSelect(currentPageId, 10);
                }
            });
        }

        if (rlTask != null) {
            rlTask.setOnClickListener((View v) -> {
                reportTabClick(10);

                if (AppUtils.ensureLoginFrom(getContext(), 15)) {
                    handleTabSelect(currentPageId, 10);
                }
            });
        }
    }

    /**
     * Unlike the login-gated tabs, the switch happens before the report.
     */
    private void switchTab(int nextPageId) {
        handleTabSelect(currentPageId, nextPageId);
        reportTabClick(nextPageId);
    }

    @Override
    public void onRedPointEvent(RedPointEvent redPoint, boolean autoRefresh) {
        if (redPoint == null || redPoint.getRedPoint() == null) {
            return;
        }

        RedPoint needRedPoint = redPoint.getRedPoint();
        setViewVisibility(dotActive, needRedPoint.getDiscoverPage());
        setViewVisibility(dotTask, needRedPoint.getTaskPage());
        setViewVisibility(dotHome, needRedPoint.getIndexPage());

        ConfigProvider configProvider = AppUtils2.getStartConfig();
        if (configProvider != null && configProvider.hasMessageTab()) {
            updateMessageRedPoint(needRedPoint, autoRefresh);
        }

        if (null == amainImgFail || !amainImgFail.isShown()) {
            if (null == amainTextProgress || !amainTextProgress.isShown()) {
                setViewVisibility(dotMy, needRedPoint.getMyPage());
            }
        }

    }

    /**
     * A count of 0 or less hides the number and leaves the plain dot to the messagePage flag. A
     * positive count shows the number: 999 shows as 999, and 1200 shows the more_then_999 string.
     */
    private void updateMessageRedPoint(RedPoint needRedPoint, boolean autoRefresh) {
        // While message dot updates are stopped, an auto-refresh event leaves the message badge
        // unchanged; other events always update it.
        if (!messageDotUpdateStopped || !autoRefresh) {
            int messageCount = needRedPoint.getMessagePageNum();
            if (messageCount <= 0) {
                setViewVisibility(dotMsgNum, false);
                setViewVisibility(dotMsg, needRedPoint.getMessagePage());
            } else {
                setViewVisibility(dotMsgNum, true);

                if (dotMsgNum != null) {
                    String redPointStr = String.valueOf(messageCount);
                    messageNumLimit = 999;
                    if (messageCount > messageNumLimit) {
                        redPointStr = getContext().getString(R.string.more_then_999);
                    }

                    // The left margin is recomputed before the text changes, so the badge follows
                    // the message tab's current position.
                    adjustMessageDotMargin();
                    dotMsgNum.setText(redPointStr);
                }
            }
        }
    }

    @Override
    public void setMessageDotUpdateStopped(boolean stopped) {
        this.messageDotUpdateStopped = stopped;
    }

    @Override
    public void setActiveDotVisible(boolean visible) {
        setViewVisibility(dotActive, visible);
    }

    /**
     * Only views currently inside llBottomContainer, found by id, are changed. Dots of tabs
     * removed by setMenuItems keep their old visibility, and null views are ignored.
     */
    private void setViewVisibility(View view, boolean visible) {
        if (view != null) {
            if (llBottomContainer.findViewById(view.getId()) != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void setBarBackground(int resId) {
        if (null != llBottomLayout) {
            llBottomLayout.setBackgroundResource(resId);
        }
    }

    /**
     * On tall screens the line stays hidden even when asked to be visible.
     */
    @Override
    public void setSplitLineVisible(boolean visible) {
        if (null != bottomNarBarSplit) {
            if (visible && ScreenUtils.isTallScreen(getContext())) {
                bottomNarBarSplit.setVisibility(GONE);
            } else {
                bottomNarBarSplit.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    /**
     * 设置底部栏信息
     *
     * @param menuItems 菜单信息列表
     */
    public void setMenuItems(List<MenuConfig.MenuConfigInnerItem> menuItems) {
        if (menuItems == null || llBottomLayout == null || llBottomContainer == null) {
            return;
        }

        llBottomContainer.removeAllViews();

        llBottomLayout.removeAllViews();
        for (int tabIndex = 0; tabIndex < menuItems.size(); tabIndex++) {
            View targetTabView = null;
            switch (menuItems.get(tabIndex).id) {
                case 1:
                    targetTabView = flHome;
                    if (btnHome != null && !TextUtils.isEmpty(menuItems.get(tabIndex).name)) {
                        btnHome.setText(menuItems.get(tabIndex).name);
                    }
                    break;
                case 2:
                    targetTabView = llTakeVideo;
                    break;
                case 3:
                    targetTabView = rlPerson;
                    if (btnPerson != null && !TextUtils.isEmpty(menuItems.get(tabIndex).name)) {
                        btnPerson.setText(menuItems.get(tabIndex).name);
                    }
                    break;
                case 9:
                    targetTabView = flActive;
                    if (btnActive != null && !TextUtils.isEmpty(menuItems.get(tabIndex).name)) {
                        btnActive.setText(menuItems.get(tabIndex).name);
                    }
                    break;
                case 7:
                    targetTabView = flMsg;
                    if (btnMsg != null && !TextUtils.isEmpty(menuItems.get(tabIndex).name)) {
                        btnMsg.setText(menuItems.get(tabIndex).name);
                    }
                    break;
                case 10:
                    targetTabView = rlTask;
                    if (btnTask != null && !TextUtils.isEmpty(menuItems.get(tabIndex).name)) {
                        btnTask.setText(menuItems.get(tabIndex).name);
                    }
                    break;
                default:
                    break;
            }

            if (targetTabView != null) {
                if (menuItems.get(tabIndex).id == 3) {
                    pageViews.put(menuItems.get(tabIndex).id, btnPerson);
                } else {
                    targetTabView.setVisibility(View.VISIBLE);
                    pageViews.put(menuItems.get(tabIndex).id, targetTabView);
                }

                if (targetTabView != null) {
                    llBottomLayout.addView(targetTabView);
                }
            }

        }

        // The split line and bar are re-added after the loop because both containers were emptied
        // above; the count badge only comes back when the start config has a message tab.
        llBottomContainer.addView(bottomNarBarSplit);

        llBottomContainer.addView(llBottomLayout);

        ConfigProvider configProvider = AppUtils2.getStartConfig();
        if (configProvider != null && configProvider.hasMessageTab()) {
            llBottomContainer.addView(dotMsgNum);

            adjustMessageDotMargin();
        }
    }

    /**
     * Runs after flMsg's next layout pass through post, and skips while positions or widths are
     * still 0. The left margin is flMsg x + btnMsg x + btnMsg width - 6dp: with flMsg at 540,
     * btnMsg at 40 and 60 wide, and 6dp as 18 px, that gives 622. The badge's existing layout
     * params object is changed in place.
     */
    private void adjustMessageDotMargin() {
        if (flMsg != null && dotMsgNum != null) {
            flMsg.post(() -> {
                float flMsgParentPositionX = flMsg.getX(); //FLMsg在父容器中的x坐标
                float flMsgParentPositionY = flMsg.getY(); //FLMsg在父容器中的y坐标
                int flMsgParentWidth = flMsg.getWidth(); //FLMsg的宽度
                int flMsgParentHeight = flMsg.getHeight(); //FLMsg的高度
                Logger2.logVerbose("test btnmsg","flMsg.getX() = " + flMsgParentPositionX + " flMsg.getY() = " + flMsgParentPositionY + " flMsg.getWidth() = " + flMsgParentWidth + " flMsg.getHeight() = " + flMsgParentHeight);

                if (flMsgParentPositionX == 0 || btnMsg.getX() == 0 || btnMsg.getWidth() == 0) {//数据未初始化完成
                    return;
                }

                MarginLayoutParams markerLayoutParams = (MarginLayoutParams) dotMsgNum.getLayoutParams();

                markerLayoutParams.leftMargin = (int)(flMsgParentPositionX + btnMsg.getX() + btnMsg.getWidth() - ScreenUtils.dpToPx(6));
            });
        }
    }

    /**
     * The cash frame is shown only when shouldShowMyCash is true and no cash record is stored;
     * otherwise it is hidden.
     */
    @Override
    public void updateCashBadge() {
        if (AppUtils2.shouldShowMyCash(YPApp.getGlobalContext()) && TextUtils.isEmpty(AppUtils2.getMyCashRecord(YPApp.getGlobalContext()))) {
            flMyCash.setVisibility(View.VISIBLE);
        } else {
            flMyCash.setVisibility(View.GONE);
        }
    }

    /**
     * 更新选中效果
     *
     * @param oldId 旧pageId
     * @param newId 新pageId
     */
    private void updateSelection(int oldId, int newId) {
        // The old view is deselected only when the id really changes. The new one is selected if
        // it is mapped, and the underline always follows newId.
        if (pageViews.get(oldId) != null && oldId != newId) {
            pageViews.get(oldId).setSelected(false);
        }

        if (pageViews.get(newId) != null) {
            pageViews.get(newId).setSelected(true);
        }

        updateBottomLine(newId);
    }

    /**
     * 处理tab选择
     *
     * @param oldId 旧pageId
     * @param newId 新pageId
     */
    private void handleTabSelect(int oldId, int newId) {
        // Choosing the current tab again leaves currentPageId as it is. It posts
        // DoubleClickedBottomNavBtn unless ClickUtil.isFastDoubleClickRefresh(oldId, 500) returns
        // true.
        if (oldId == newId) {
            if (!ClickUtil.isFastDoubleClickRefresh(oldId, 500L)) {
                EventBus.getDefault().post(new DoubleClickedBottomNavBtn(newId));
            }

            return;
        }

        // currentPageId is updated before the selection, presenter and event so all three see the
        // new tab.
        currentPageId = newId;
        updateSelection(oldId, currentPageId);
        if (presenter != null) {
            presenter.onTabSwitched(oldId, currentPageId);
        }

        EventBus.getDefault().post(new BottomNavTabSwitchEvent(oldId, newId));
    }

    private void setLoadingVisible(boolean visible) {
        if (amainImgFail != null) {
            amainImgFail.setVisibility(visible ? VISIBLE : GONE);
        }

        if (amainTextProgress != null) {
            amainTextProgress.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Returns 1 for a null or empty list, or when the login manager reports a logged-out user.
     * Otherwise it returns the first item with selected == 1, or else the first item's id. For
     * example, items 9, 1 (selected), 3 give 1, and with none selected they give 9.
     */
    public int getDefaultTabId(List<MenuConfig.MenuConfigInnerItem> menuItems) {
        int selectedTabId = 1;
        if (menuItems == null || menuItems.isEmpty()) {
            return selectedTabId;
        }

        UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (userView != null && !userView.isLoggedIn()) {
            return selectedTabId;
        }

        selectedTabId = -1;
        for (int tabIndex = 0; tabIndex < menuItems.size(); tabIndex++) {
            if (menuItems.get(tabIndex).selected == 1) {
                selectedTabId = menuItems.get(tabIndex).id;
                break;
            }
        }

        if (selectedTabId == -1) {
            return menuItems.get(0).id;
        }

        return selectedTabId;
    }

    /**
     * Only the line for the given id is shown; id 2 or any unlisted id hides all five.
     */
    private void updateBottomLine(int id) {
        if (homeBottomLine != null) {
            homeBottomLine.setVisibility(id == 1 ? VISIBLE : GONE);
        }

        if (activeBottomLine != null) {
            activeBottomLine.setVisibility(id == 9 ? VISIBLE : GONE);
        }

        if (msgBottomLine != null) {
            msgBottomLine.setVisibility(id == 7 ? VISIBLE : GONE);
        }

        if (personBottomLine != null) {
            personBottomLine.setVisibility(id == 3 ? VISIBLE : GONE);
        }

        if (taskBottomLine != null) {
            taskBottomLine.setVisibility(id == 10 ? VISIBLE : GONE);
        }
    }

    //底部栏点击跟踪
    private void reportTabClick(int actionIng) {
        // Sends a report with command value "18" and the page id as text, immediately rather than
        // queued.
        new ReportCmd134("18", "" + actionIng).reportImmediatelly();
    }

    @Override
    public void setTaskDotVisible(boolean visible) {
        setViewVisibility(dotTask, visible);
    }
}
