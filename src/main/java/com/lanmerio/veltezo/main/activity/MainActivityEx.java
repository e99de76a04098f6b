/*
 * Hosts the app's main screen: a bottom tab bar whose tab ids (1, 3, 7, 9, 10) key a map of
 * fragments, with the current tab's fragment shown and the others hidden. Setup is spread over
 * four methods. onPreCreate remaps fragments the system restored, registerNetworkReceiver takes
 * the menu from the start manager, initViews builds the fragments and shows the current one, and
 * onLoadData clicks the starting tab and acts on launch extras. The first onResume registers a set
 * of presenters and schedules further services 4000 ms later. Back and volume keys, login, comment
 * and network events are routed to panels, tabs or the event bus.
 */
package com.lanmerio.veltezo.main.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.presenter.MainPresenter;
import com.lanmerio.veltezo.main.contract.EventHandler;
import com.lanmerio.veltezo.music.PlayerPool;
import com.lanmerio.veltezo.h5comment.widget.MessageCommentDetail;
import com.lanmerio.veltezo.presenter2.AppUpdatePresenter;
import com.lanmerio.veltezo.presenter2.ClipboardPresenter;
import com.lanmerio.veltezo.presenter2.DataReportPresenter;
import com.lanmerio.veltezo.presenter2.H5AcceleratePresenter;
import com.lanmerio.veltezo.presenter2.InviteCodeAutoCompletePresenter;
import com.lanmerio.veltezo.presenter2.MakeVideoFloatingPresenter;
import com.lanmerio.veltezo.presenter2.NetworkStatePresenter;
import com.lanmerio.veltezo.presenter2.OperationFloatingPresenter;
import com.lanmerio.veltezo.presenter2.PublishRecordVideoPresenter;
import com.lanmerio.veltezo.presenter2.PublishVideoProgressPresenter;
import com.lanmerio.veltezo.presenter2.SingleUserActivityReportPresenter;
import com.lanmerio.veltezo.presenter2.WatchTaskProgressManager;
import com.lanmerio.veltezo.main.presenter2.AutoReceiveRewardPresenter;
import com.lanmerio.veltezo.main.fragment.ActiveFragment;
import com.lanmerio.veltezo.main.fragment.HomeTabFragment;
import com.lanmerio.veltezo.main.fragment.MessageFragment;
import com.lanmerio.veltezo.main.fragment.PersonFragmentEx2;
import com.lanmerio.veltezo.main.fragment.TaskFragment;
import com.lanmerio.veltezo.main.view.AudioSwitchView;
import com.lanmerio.veltezo.main.view.BottomNavTabsLayout;
import com.lanmerio.veltezo.util.RewardDispatcher;
import com.lanmerio.veltezo.util.VideoCache;
import com.lanmerio.veltezo.widgets.HomeTabComment;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.veltezo.yppushmodule.PushHelper;
import com.lanmerio.veltezo.yppushmodule.tag.TagManager2;
import com.lanmerio.ypbasemodule.service.CaptureInstalledPkgService;
import com.lanmerio.ypbasemodule.service.HeartService;
import com.lanmerio.ypbasemodule.service.LocationService;
import com.lanmerio.ypbasemodule.service.UploadVideoService;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.LoginHelper;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.PushUtils;
import com.lanmerio.ypbasemodule.util.ReportHelper;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypbasemodule.report.ReportCmd121;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.ResultHandler;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.base.WebBridge;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.HomeTabCommentEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.MessageCommentEvent;
import com.lanmerio.ypcommondefinemodule.model.HopeLoginConfig;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.model.PushExtraModel;
import com.lanmerio.ypcommondefinemodule.model.StartModel;
import com.lanmerio.ypcommondefinemodule.model.UnfinishVideoUploadModel;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.rxbus.RxBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainActivityEx extends BaseActivity implements EventHandler {

    /**
     * Null-checked before every use here; tab changes go through its clickTab, and
     * getCurrentPageId asks it for the shown tab.
     */
    @BindView(R.id.bottom_nav_bar_container)
    BottomNavTabsLayout      bottomNavTabsLayout;
    /**
     * Created lazily in initDelayedServices and read only there, to hide the keyboard.
     */
    SoftReference<Activity>  activityRef;
    @BindView(R.id.ll_main_comment)
    HomeTabComment           homeTabComment;
    @BindView(R.id.ll_message_comment)
    MessageCommentDetail     messageCommentDetail;
    @BindView(R.id.audio_view)
    AudioSwitchView          audioSwitchView;
    /**
     * Filled from the launch intent; in handleIntentExtras a non-null value wins over every other
     * extra and is cleared once used.
     */
    @Autowired(name = "field_target_his_home")
    public String            targetHisHome;
    @Autowired(name = "field_member_id")
    public String            memberId;
    /**
     * A value of 1 starts the WeChat binding flow; handleIntentExtras sets it back to 0 after
     * acting, so it fires once.
     */
    @Autowired(name = "field_target_bin_wechat")
    public int               bindWechatTarget;
    @Autowired(name = "field_target_bind_phone")
    public int               bindPhoneTarget;
    @Autowired(name = "field_target_jpush_model")
    public PushExtraModel    pushModel;
    /**
     * -1 means no tab was requested. The injector keeps -1 when the extra is absent, and
     * handleIntentExtras restores -1 after using it.
     */
    @Autowired(name = "field_target_tab")
    public int               targetTab = -1;
    /**
     * Checked together in requestStoragePermissions; any missing one is requested with code 17.
     */
    private static final String[] storagePermissions         = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Built once by initStartupHelper from onLoadData, then unbound and nulled in onDestroy.
     */
    private MainPresenter    startupHelper;
    /**
     * Time of the hint press on the home tab. It starts at 0, so the first back press there always
     * shows the exit hint.
     */
    private long             lastBackPressTime;
    private List<UnfinishVideoUploadModel> unfinishedUploads;
    /**
     * Set by onPreCreate when the fragment manager already holds fragments. onLoadData then only
     * re-clicks the saved tab and skips the heartbeat service and intent handling.
     */
    private boolean          fragmentsRestored = false;
    /**
     * This is true between onResume and onPause. canPlayVideo returns it.
     */
    private boolean          resumed2          = false;
    /**
     * Maps a tab id to its fragment: 1 home, 3 person, 7 message, 9 active, 10 task. Filled by
     * onPreCreate, createMissingFragments or createDefaultFragments; a fragment joins the
     * container only when initViews or switchTab shows it.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();

    /**
     * Id of the shown tab, starting at home (1). It is saved under cur_page_id and restored by
     * onPreCreate.
     */
    private int   currentPageId       = 1;
    /**
     * Each class is instantiated by reflection, bound and registered with the app manager on the
     * first onResume, before login state is restored.
     */
    private Class[] managerClasses         = {WatchTaskProgressManager.class, DataReportPresenter.class, NetworkStatePresenter.class, OperationFloatingPresenter.class,
                                             InviteCodeAutoCompletePresenter.class, PublishRecordVideoPresenter.class,
                                             MakeVideoFloatingPresenter.class, SingleUserActivityReportPresenter.class,
                                             PublishVideoProgressPresenter.class,
                                             ClipboardPresenter.class,
                                             AppUpdatePresenter.class,
                                             AutoReceiveRewardPresenter.class};
    /**
     * Registered apart from the others, 4000 ms after the first resume, right before the H5 pages
     * are fetched.
     */
    private Class[] h5ManagerClasses       = new Class[]{H5AcceleratePresenter.class};
    /**
     * Kept in the saved instance state, so a recreated activity rebuilds the same menu.
     */
    private MenuConfig       menuConfig;
    private List<MenuConfig.MenuConfigInnerItem> bottomMenuItems;
    /**
     * Starts at 1 and is posted to the rxbug_log channel, then incremented, on every onResume.
     */
    int              clickCount        = 1;

    @Override
    protected void initPlugins() {
        StatusBarUtils.setStatusBar(this, null);
    }

    /**
     * 首次onResume时注册管理器，并延迟4秒初始化其余服务
     */
    @Override
    protected void onResume() {
        Logger2.logVerbose("app_start_optimize", "report start time, MainActivityEx onResume begin!!");
        super.onResume();
        AppContext.getManager().reportColdStartTime();
        resumed2 = true;
        RxBus.getInstance().post("rxbug_log", "clicked: " + clickCount);
        clickCount++;
        // tabsInitialized limits this block to the first resume of this instance; it is also
        // skipped if the nav view was not bound.
        if (bottomNavTabsLayout != null && !tabsInitialized) {
            registerLoginManagers();
            // Posting on the nav view runs initDelayedServices on the main thread 4000 ms after
            // the first resume.
            bottomNavTabsLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initDelayedServices();
                }
            }, 4000);
            tabsInitialized = true;
        }
    }

    /**
     * Read and set only in onResume, to guard its one-time setup.
     */
    private boolean tabsInitialized = false;

    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
    }

    /**
     * 请求权限后的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for code 100 go to the publish-record-video presenter when one is registered.
        // Code 17 matches the storage request made by requestStoragePermissions, and any other
        // code goes to the base class.
        switch (requestCode) {
            case 100:
                ResultHandler publishRecordVideoPresenter = (ResultHandler) AppContext.getManager().getPresenter(PresenterType.kHLTPublishRecordVideo);
                if (publishRecordVideoPresenter != null) {
                    publishRecordVideoPresenter.onPermissionsResult(grantResults);
                }
            case 17: {
                //存储权限被拒绝时提示
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.showSuccessToast(getString(R.string.need_storage_permission));
                    break;
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 拦截back键，先关闭评论面板
     * 当前的下标不为1时back键直接退到第一个tab
     * 下标为1时两次back退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed (true), even when it only closes a panel or switches tab;
        // other keys return what their handler reports.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Open panels are closed first, one per press: the home comment panel, then the
            // message comment detail.
            if (homeTabComment != null && homeTabComment.isShown()) {
                homeTabComment.hideComments();
            } else if (messageCommentDetail != null && messageCommentDetail.isShown()) {
                messageCommentDetail.hide();
            } else if (currentPageId != 1) {
                // 下标非1时返回首页
                if (currentPageId == 10) {
                    // On the task tab the fragment gets the press first: if goBack returns true
                    // the tab stays. The cast relies on id 10 always mapping to a TaskFragment, as
                    // onPreCreate and both create methods ensure.
                    TaskFragment fragment = (TaskFragment) fragmentMap.get(currentPageId);
                    if (fragment.goBack()) {
                        return true;
                    }
                    if (bottomNavTabsLayout != null) {
                        bottomNavTabsLayout.clickTab(1);
                    }
                } else {
                    if (bottomNavTabsLayout != null) {
                        bottomNavTabsLayout.clickTab(1);
                    }
                }
            } else {
                // Example: a press at t=10000 ms shows the hint and stores 10000. A press at 12000
                // gives 2000, not over 3000, so the release branch runs. The stored time is not
                // updated there, so a press at 14000 gives 4000 and shows the hint again.
                if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                    // 两次点击间隔大于3秒，给出Toast提示
                    ToastUtil.showToast(YPApp.getGlobalContext().getString(R.string.exit_tips), 1);
                    // 更新最后一次点击时间
                    lastBackPressTime = System.currentTimeMillis();
                    // Video play counts are cleared on the hint press, not on the second press.
                    SharedPrefs.clearVideoPlayTimes();
                    if (bottomNavTabsLayout != null) {
                        bottomNavTabsLayout.clickTab(1);
                    }
                } else {
                    // On the second press within 3 s, cached videos, images and players are
                    // released before the checkBubble call.
                    VideoCache.clearVideoList();

                    presenter.checkBubble();

                    ImageLoader2.release();
                    PlayerPool.getInstance().releaseAll();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys count as handled only if the audio switch view reports so.
            handled = audioSwitchView.onKeyDown(keyCode, event);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by onPreCreate, but only when the system also restored fragments.
        outState.putInt("cur_page_id", currentPageId);
        outState.putSerializable("menu_config_model", menuConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntentExtras picks its branch from the fields filled at injection, and reads only
        // the tab values and the quit-account flag from this intent's extras.
        handleIntentExtras(intent);
    }

    @Override
    protected void onDestroy() {
        //防止内存泄漏
        AppContext.getManager().unregisterAllPresenters();
        stopService(new Intent(MainActivityEx.this, UploadVideoService.class));
        ResultHandler publishRecordVideoPresenter = (ResultHandler) AppContext.getManager().getPresenter(PresenterType.kHLTPublishRecordVideo);
        if (publishRecordVideoPresenter != null) {
            publishRecordVideoPresenter.dismissDialogs();
        }
        AppUtils2.release();
        super.onDestroy();
        // Unbound after super.onDestroy and nulled, so initStartupHelper would build a fresh
        // presenter.
        if (startupHelper != null) {
            startupHelper.unbind();
            startupHelper = null;
        }
        if (messageCommentDetail != null) {
            messageCommentDetail.cancelAnimations();
        }
    }

    // ↑↑↑ Activity 常用生命周期函数 ↑↑↑
    // ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 业务接口实现 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_ex;
    }

    /**
     * 业务接口:onPreCreate ,仅用于Fragment重建
     */
    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A non-empty list means the activity was recreated with its fragments. Ids are
            // rebuilt from those instances so that duplicates are not created.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                currentPageId = savedInstanceState.getInt("cur_page_id");
                menuConfig = (MenuConfig) savedInstanceState.getSerializable("menu_config_model");
                if (menuConfig != null) {
                    bottomMenuItems = menuConfig.bottom;
                }
                fragmentMap.clear();
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null) {
                        // Matching is by exact class, so a subclass would not be mapped.
                        // MessageFragment still maps to 7, although createDefaultFragments never
                        // makes one.
                        if( PersonFragmentEx2.class.equals(fragment.getClass())) {
                            fragmentMap.put(3, fragment);
                        } else if(HomeTabFragment.class.equals(fragment.getClass())) {
                            fragmentMap.put(1, fragment);
                        } else if(MessageFragment.class.equals(fragment.getClass())) {
                            fragmentMap.put(7, fragment);
                        } else if(ActiveFragment.class.equals(fragment.getClass())) {
                            fragmentMap.put(9, fragment);
                        } else if(TaskFragment.class.equals(fragment.getClass())) {
                            fragmentMap.put(10, fragment);
                        }
                    }
                }
                fragmentsRestored = true;
            }
        }
    }

    /**
     * 业务接口:doBeforeInit
     */
    @Override
    public void registerNetworkReceiver() {
        Logger2.logVerbose("app_start_optimize", "report start time, MainActivityEx doBeforeInit begin!!");
        super.registerNetworkReceiver();
        ConfigProvider manager = (ConfigProvider) AppContext.getManager().getManager(ManagerType.kMTStartManager);
        // The menu from the start manager takes priority. initViews falls back to the cached
        // start config and then to the defaults.
        if (manager != null && manager.getMenuConfig() != null) {
            menuConfig = manager.getMenuConfig();
            bottomMenuItems = manager.getMenuConfig().bottom;
        }
        Logger2.logVerbose("app_start_optimize", "report start time, MainActivityEx doBeforeInit end!!");
        //init push service
        if (SharedPrefs.isPushNotice(this)) {
            // Push starts only when the parsed version is at least 4.1; a value of 4.0 skips it.
            float androidVersion = AppUtils.parseFloatSafe(AppUtils2.getOsVersion());
            if (androidVersion >= 4.1f) {
                PushHelper.initPush(this);
            }
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * 初始化底部导航栏和Fragment
     */
    @Override
    public void initViews() {
        // The menu is chosen with fallbacks. Items already set by onPreCreate or
        // registerNetworkReceiver come first, then the cached start model's bottom menu. Failing
        // both, the layout is reset and the fixed default fragments are used.
        if (bottomNavTabsLayout != null) {
            if (bottomMenuItems != null && !bottomMenuItems.isEmpty()) {
                bottomNavTabsLayout.setMenuItems(bottomMenuItems);
                createMissingFragments();
            } else {
                StartModel startModel = AppUtils.getStartModelConfig();
                if (startModel != null && startModel.menuConfig != null) {
                    List<MenuConfig.MenuConfigInnerItem> tempItems = startModel.menuConfig.bottom;
                    if (tempItems != null && !tempItems.isEmpty()) {
                        bottomMenuItems = tempItems;
                        bottomNavTabsLayout.setMenuItems(bottomMenuItems);
                        createMissingFragments();
                    } else {
                        bottomNavTabsLayout.resetLayout();
                        createDefaultFragments();
                    }
                } else {
                    bottomNavTabsLayout.resetLayout();
                    createDefaultFragments();
                }
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // If currentPageId has no fragment, curFragment is null and nothing is shown below.
        Fragment curFragment = fragmentMap.get(currentPageId);
        // A fragment added in this transaction still reports isAdded false until the commit. So
        // the loop below hides only fragments added earlier, and the current one is then shown.
        if (curFragment != null && !curFragment.isAdded()) {
            transaction.add(R.id.fragment_container, curFragment, curFragment.getClass().getSimpleName());
        }

        Iterator<Map.Entry<Integer, Fragment>> it = fragmentMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Fragment> entry = it.next();
            Fragment fragment = entry.getValue();
            if (fragment != null && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (curFragment != null) {
            transaction.show(curFragment);
        }
        // Commits synchronously and tolerates running after the state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 业务接口:doAfterInit
     */
    @Override
    public void onLoadData() {
        Logger2.logVerbose("app_start_optimize", "report start time, MainActivityEx doAfterInit begin!!");
        super.onLoadData();
        initStartupHelper();
        if (fragmentsRestored) {
            //这种情况应该是被系统杀死了后，再回来，fragment已经存在它们自己会自己回复状态，这里只需要点击下tab，复原tab的状态即可
            if (bottomNavTabsLayout != null) {
                bottomNavTabsLayout.clickTab(currentPageId);
            }
        } else {
            if (bottomNavTabsLayout != null) {
                // The default tab comes from the menu. Id 2 has no fragment in this class, so the
                // screen starts on home (1) instead.
                currentPageId = bottomNavTabsLayout.getDefaultTabId(bottomMenuItems);
                if (currentPageId == 2) {
                    bottomNavTabsLayout.clickTab(1);
                } else {
                    bottomNavTabsLayout.clickTab(currentPageId);
                }
            }
            // 启动服务 开启心跳
            AppUtils.startServiceSafely(this, new Intent(MainActivityEx.this, HeartService.class));
            // Extras are handled after the starting tab is clicked, so a requested tab replaces
            // it; on a restored start they are not handled.
            handleIntentExtras(getIntent());

            Logger2.logVerbose("app_start_optimize", "report start time, MainActivityEx doAfterInit end!!");

        }
    }

    private void startCaptureService() {
        // Any failure to start the service is swallowed.
        try {
            Intent intentService = new Intent(MainActivityEx.this, CaptureInstalledPkgService.class);
            startService(intentService);
        } catch (Exception ex) {
        }
    }

    @Override
    public void switchTab(int oldTabId, int newTabId) {
        // Clicking the shown tab again does nothing here.
        if (oldTabId != newTabId) {
            // The id is recorded even when no fragment exists for it.
            currentPageId = newTabId;
            Fragment oldFragment, newFragment;
            oldFragment = fragmentMap.get(oldTabId);
            newFragment = fragmentMap.get(newTabId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (oldFragment != null) {
                // The visibility hint is set by hand, since hide and show alone do not change it.
                oldFragment.setUserVisibleHint(false);
                transaction.hide(oldFragment);
            }
            if (newFragment != null && !newFragment.isAdded()) {
                transaction.add(R.id.fragment_container, newFragment);
            }
            // The commit sits inside this branch, so without a new fragment the old one's hide is
            // not committed.
            if (newFragment != null) {
                // 更新状态
                newFragment.setUserVisibleHint(true);
                // 提交事务
                transaction.show(newFragment).commitNowAllowingStateLoss();
            }
        }
    }

    @Override
    public void updateBubbleVisibility(boolean visible) {
        if (bubbleView != null) {
            bubbleView.setVisibility(resumed ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onHomeTabComment(HomeTabCommentEvent event) {
        if (homeTabComment != null) {
            // The play source is set before the event is checked, hide events included.
            homeTabComment.setSource(ENPlayFrom.kPFRecommendSlidePlay.ordinal());
        }
        // A null or non-show event only hides the panel, and only if it is not already gone.
        if (event == null || !event.isShow()) {
            if (homeTabComment.getVisibility() != View.GONE) {
                homeTabComment.hideComments();
            }
            return;
        }
        // There are three show modes: just the input dialog, a reply to a given comment with its
        // hint, or the full comment list.
        if (event.getJustComment()) {
            homeTabComment.openInputDialog(MainActivityEx.this, event.getVideoItemModel(), 6);
        } else {
            if (event.isWithReply()) {
                homeTabComment.showReplyTo(MainActivityEx.this, event.getHint(), event.getReplyId(), event.getVideoItemModel(), 12);
            } else {
                homeTabComment.showComments(false, event.getVideoItemModel(), 6);
            }
        }
        // The report is sent only on the show paths; the hide path has already returned.
        ReportHelper.sendReport(new ReportCmd121(event.getFrom()));
    }

    @Override
    public void onLogin(LoginEvent event) {
        UserModel userModel = event.getUserInfo();
        if ((userModel != null && !TextUtils.isEmpty(userModel.getGift_id()) && !"0".equals(userModel.getGift_id())) || AppUtils2.hasNewUserGift(YPApp.getGlobalContext())) {
        }
        // After login, the start manager's configured jump type decides the action. 100 opens the
        // web page with common parameters appended, 300 moves to home (1), 400 moves to the person
        // tab (3), and any other value does nothing.
        ConfigProvider manager = (ConfigProvider) AppContext.getManager().getManager(ManagerType.kMTStartManager);
        if (manager != null && manager.getHopeLoginConfig() != null) {
            HopeLoginConfig loginConfig = manager.getHopeLoginConfig();
            switch (loginConfig.getImage_jump_type()) {
                case 100:
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/activity/webview")
                            .withString("field_url", WebUrlHelper.appendCommonParams(this, loginConfig.getImage_jump_url()))
                            .navigation(MainActivityEx.this);
                    break;
                case 300:
                    if (currentPageId != 1) {
                        if (bottomNavTabsLayout != null) {
                            bottomNavTabsLayout.clickTab(1);
                        }
                    }
                    break;
                case 400:
                    if (currentPageId != 3) {
                        if (bottomNavTabsLayout != null) {
                            bottomNavTabsLayout.clickTab(3);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public int getCurrentPageId() {
        // Asks the nav view rather than reading currentPageId, and falls back to home (1) when the
        // view is not bound.
        return bottomNavTabsLayout != null ? bottomNavTabsLayout.getCurrentPageId() : 1;
    }

    private void registerManagers(Class[] clsArray) {
        // The try wraps the whole loop, so if the third class throws, none after it are
        // registered. Each class needs a no-argument constructor, and each presenter is bound
        // before it is registered.
        try {
            for (Class cls : clsArray) {
                PresenterBase presenter = (PresenterBase) cls.newInstance();
                presenter.bind();
                AppContext.getManager().registerPresenter(presenter);
            }
        } catch (Exception ex) {
            Logger2.logVerbose("MainActivityEx", "exception is:" + ex);
        }
    }

    //唤起绑定微信
    private void bindWechat() {
        Logger2.logVerbose("MainActivityEx", "bindWechat");
        LoginHelper.handleLoginResult(MainActivityEx.this, 8);
    }

    private void handleIntentExtras(Intent intent) {
        // At most one branch runs per call, in this priority: other user's home, WeChat binding,
        // phone binding, tab switch, then push. Each consumed field is reset so that a later call
        // does not repeat it.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (targetHisHome != null) {
                targetHisHome = null;
                // With an empty member id, the field is still cleared but nothing opens.
                if (!TextUtils.isEmpty(memberId)) {
                    OtherCenterRouter.openOtherCenter(memberId, 4);
                }
            } else if (1 == bindWechatTarget) {
                bindWechatTarget = 0;
                bindWechat();
            } else if (1 == bindPhoneTarget) {
                bindPhoneTarget = 0;
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/update_phone_step_2").navigation(MainActivityEx.this);
            } else if (targetTab >= 0) {
                targetTab = -1;
                // This local shadows the field. The field only says a tab was requested; the
                // actual id comes from the extras and defaults to 0.
                int targetTab = extras.getInt("field_target_tab", 0);
                int tab = extras.getInt("field_top_nav_tab", 0);
                if (bottomNavTabsLayout != null) {
                    if (extras.getBoolean("field_quit_account")) {
                        ToastUtil.showSuccessToast(getString(R.string.login_again));
                    }
                    bottomNavTabsLayout.clickTab(targetTab);
                }
                // Example: extras field_target_tab=1 and field_top_nav_tab=2 click home, then
                // select home's inner tab 5; the top tab value itself is not passed on.
                if (targetTab == 1 && tab != 0) {
                    HomeTabFragment homeTabFragment = (HomeTabFragment) fragmentMap.get(1);
                    if (homeTabFragment != null) {
                        homeTabFragment.setSelectedTab(5);
                    }
                }
            } else if (pushModel != null) {
                PushUtils.dispatchPushModel(MainActivityEx.this, extras, pushModel);
                extras.putBundle("field_target_jpush_model", null);
                // The push model is dispatched once; clearing the field keeps a later call from
                // dispatching it again.
                pushModel = null;
            }
        }
    }

    public boolean canPlayVideo() {
        return resumed2;
    }

    private void createMissingFragments() {
        if (bottomMenuItems != null) {
            // Only ids 1, 3, 7, 9 and 10 get a fragment; any other id, such as 2, stays absent.
            // Existing entries are kept, so a repeat call after a menu update only fills gaps.
            for (int i = 0; i < bottomMenuItems.size(); i++) {
                if (fragmentMap.get(bottomMenuItems.get(i).id) == null) {
                    BaseDialogFragment fragment = null;
                    switch (bottomMenuItems.get(i).id) {
                        case 1:
                            fragment = new HomeTabFragment();
                            break;
                        case 3:
                            fragment = new PersonFragmentEx2();
                            break;
                        case 7:
                            fragment = new MessageFragment();
                            Bundle bundle = new Bundle();
                            // onMessageComment opens the detail panel only for events carrying
                            // this same name.
                            bundle.putString("mActivityName", MainActivityEx.class.getSimpleName());
                            fragment.setArguments(bundle);
                            break;
                        case 9:
                            fragment = new ActiveFragment();
                            break;
                        case 10:
                            fragment = new TaskFragment();
                            break;
                    }
                    if (fragment != null) {
                        fragmentMap.put(bottomMenuItems.get(i).id, fragment);
                    }
                }
            }
        }
    }

    private void createDefaultFragments() {
        // Sets ids 1, 3, 9 and 10 to new fragments, replacing any held there; the default set has
        // no message tab (7).
        if (fragmentMap != null) {
            fragmentMap.put(1, new HomeTabFragment());
            fragmentMap.put(3, new PersonFragmentEx2());
            fragmentMap.put(9, new ActiveFragment());
            fragmentMap.put(10, new TaskFragment());
        }
    }

    /**
     * 初始化
     */
    private void initStartupHelper() {
        // Later calls keep the existing presenter, so it is bound and given this view only once.
        if (startupHelper == null) {
            startupHelper = new MainPresenter();
            startupHelper.bind();
            startupHelper.setView(this);
        }
    }

    /**
     * 检查SD卡读写权限
     */
    public boolean checkStoragePermission() {
        // Below Android 6.0 storage access needs no runtime request, so true is returned; an
        // exception during the check also counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                return requestStoragePermissions();
            } catch (Exception ex) {
                return true;
            }
        } else {
            return true;
        }
    }

    @TargetApi(23)
    private boolean requestStoragePermissions() {
        // Collects only the missing permissions. Returning false means a request with code 17 was
        // just made and the answer arrives in onRequestPermissionsResult.
        final List<String> permissionsList = new ArrayList<>();
        for (String permission : storagePermissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]),
                    17);
            return false;
        }
        return true;
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        // Every connectivity change is rebroadcast on the rx_net_state channel as a boolean.
        RxBus.getInstance().post("rx_net_state", connected);
    }

    private void initDelayedServices() {
        // Runs once, 4000 ms after the first resume. It refreshes push tags and alias, fetches
        // rewards, registers the H5 presenter, starts the capture and location services, and
        // rewrites unfinished uploads.
        TagManager2.refreshTags(MainActivityEx.this);
        PushHelper.setAlias(this, userId);
        if (activityRef == null) activityRef = new SoftReference<Activity>(this);
        DeviceUtils.hideActivityKeyboard(activityRef.get());
        RewardDispatcher.getInstance().fetchReward(AppUtils2.getUserId(YPApp.getGlobalContext()));
        //register h5 manager
        registerManagers(h5ManagerClasses);
        // The H5 pages are downloaded right after the presenter is registered.
        WebBridge h5 = (WebBridge) AppContext.getManager().getPresenter(PresenterType.kHLTH5Accelerate);
        if (h5 != null) {
            h5.downloadAccelerateHtmls();
        }
        startCaptureService();
        // 将未完成的上传任务状态标记为网络中断
        resetUnfinishedUploads();
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_pv_id", "");
        AppUtils.startServiceSafely(this, new Intent(this, LocationService.class));
    }

    private void registerLoginManagers() {
        registerManagers(managerClasses);
        // Login state is restored only after every presenter class has been registered.
        UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (userView != null) {
            userView.restoreUser();
        }
    }

    private void resetUnfinishedUploads() {
        // Skipped when there is no user id; the stored list is rewritten only when it has entries,
        // each with its status changed.
        if (!TextUtils.isEmpty(userId)) {
            unfinishedUploads = new ArrayList<>();
            unfinishedUploads = AppUtils.getUnfinishUploadVideos(YPApp.getGlobalContext(), userId);
            if (!unfinishedUploads.isEmpty()) {
                for (int i = 0; i < unfinishedUploads.size(); i++) {
                    UnfinishVideoUploadModel model = unfinishedUploads.get(i);
                    model.setStatus("网络中断");
                }
                AppUtils.saveUnfinishUploadVideos(YPApp.getGlobalContext(), userId, unfinishedUploads);
            }
        }
    }

    @Override
    public void updateMenu(List<MenuConfig.MenuConfigInnerItem> menuList) {
        // Null or empty lists are ignored. New tabs only get their fragment created here; it is
        // added to the container when switchTab first shows it.
        if (bottomNavTabsLayout != null && menuList != null && !menuList.isEmpty()) {
            bottomNavTabsLayout.setMenuItems(menuList);
            createMissingFragments();
        }
    }

    @Override
    public void onMessageComment(MessageCommentEvent event) {
        // Only events naming this activity's simple class name open the panel, the same name
        // MessageFragment receives in its arguments.
        if (messageCommentDetail != null && event != null && event.getModel() != null && MainActivityEx.class.getSimpleName().equals(event.getmActivityName())) {
            messageCommentDetail.show(event.getModel());
        }
    }
}
