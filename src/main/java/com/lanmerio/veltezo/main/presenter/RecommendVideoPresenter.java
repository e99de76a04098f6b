/*
 * Drives a vertical pager of recommended videos on top of VideoDetailPresenter, whose fields and
 * helpers it fills and reuses. bindViews reads the video list and play options from the hosting
 * activity's intent extras, registers on EventBus, and installs the page listener. It also
 * schedules the network check and comment tip tasks, then builds the adapter or loads the first
 * page. Page selection, network type and the paused flag decide whether the current
 * VideoItemPlayer plays, pauses or shows its cover. EventBus handlers reload the list on tab
 * refresh or logout, route floating comment taps into reply events, and show the login prompt when
 * the network returns; release removes the registration.
 */
package com.lanmerio.veltezo.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.detail.video.VideoDetailPresenter;
import com.lanmerio.veltezo.detail.video.VideoItemPlayer;
import com.lanmerio.veltezo.main.adapter.HomeVideoPagerAdapter;
import com.lanmerio.veltezo.main.contract.VideoDetailHost;
import com.lanmerio.veltezo.main.contract.VideoDetailPanel;
import com.lanmerio.veltezo.main.dialog.InternalTestDialog;
import com.lanmerio.veltezo.main.dialog.StartDialog;
import com.lanmerio.veltezo.widgets.HomeTabComment;
import com.lanmerio.veltezo.widgets.VerticalViewPager;
import com.lanmerio.ypbasemodule.report.ReportCmd134;
import com.lanmerio.ypbasemodule.report.ReportCmd140;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypcommondefinemodule.StateInfo;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.FlagStatus;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.CommentReportEvent;
import com.lanmerio.ypcommondefinemodule.event.FloatCommentItemClickEvent;
import com.lanmerio.ypcommondefinemodule.event.HomeTabCommentEvent;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;
import com.lanmerio.ypcommondefinemodule.event.NetworkEvent;
import com.lanmerio.ypcommondefinemodule.event.RefreshTopNavPageEvent;
import com.lanmerio.ypcommondefinemodule.event.UpdateVideoPlayFromEvent;
import com.lanmerio.ypcommondefinemodule.model.FloatCommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.StartDialogConfig;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecommendVideoPresenter extends VideoDetailPresenter implements VideoDetailHost {

    private final String tag = getClass().getName();

    /**
     * Weak reference to the panel, read only by the network handler to show the login prompt.
     */
    private WeakReference<VideoDetailPanel> panelRef;

    /**
     * Set from setPaused; while true, dealNetworkStatus ignores network changes so a paused
     * screen does not start playback.
     */
    private boolean paused = false;

    /**
     * Unregisters from EventBus after the parent release; it is guarded because EventBus throws if
     * asked to unregister an object that is not registered.
     */
    @Override public void release() {
        super.release();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Resuming applies playback again for the current network type. Wifi resumes the player; 2g,
     * 3g and 4g go through the data-usage check in autoPlayByNetwork; any other type, such as no
     * connection, pauses the player. Pausing only sets the flag and does not stop the player here.
     */
    @Override public void setPaused(boolean pause) {
        paused = pause;

        if (!paused) {
            String netType = AppUtils2.getNetworkType(YPApp.getGlobalContext());

            if (netType.equals("wifi")) {
                handleWifiNetwork(getCurrentPlayer());
            } else if (netType.equals("2g") || netType.equals("3g") || netType.equals("4g")) {
                autoPlayByNetwork(getCurrentPlayer());
            } else {
                handleMobileNetwork(getCurrentPlayer());
            }
        }
    }

    @Override public void bindViews(VideoDetailPanel panel, Context context, final VerticalViewPager viewPager,
            HomeTabComment homeTabComment) {
        this.context = context;
        activity = panel;
        panelRef = new WeakReference<VideoDetailPanel>(panel);
        // The user id comes from shared preferences and is empty when none is stored.
        userId = (String) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_user_id", "");
        viewPagerRef = new WeakReference<>(viewPager);
        tabCommentRef = new WeakReference<>(homeTabComment);
        // Without an intent or extras there is nothing to show, so the activity is finished and
        // none of the registration or timers below run; release then skips the unregister through
        // its isRegistered check.
        if (((Activity) context).getIntent() == null) {
            ((Activity) context).finish();
            return;
        }
        final Bundle bundle = ((Activity) context).getIntent().getExtras();
        if (bundle == null) {
            ((Activity) context).finish();
            return;
        }

        // A missing list is replaced by an empty one, so later code can call size() on videoList.
        videoList = (List<VideoItemModel>) bundle.getSerializable("key_discover_list");
        if (videoList == null) {
            videoList = new ArrayList<VideoItemModel>();
        }

        fromRecommend = true;

        // Extras fall back to position 0, page parameter 1, false for every source flag, an empty
        // cover, and the recommend auto play ordinal as the play source.
        currentPosition = bundle.getInt("key_video_position", 0);
        fileId = bundle.getString("key_video_file_id");
        pageParam = bundle.getInt("key_parampage", 1);
        fromAttention = bundle.getBoolean("key_is_from_attention", false);
        fromOtherCenter = bundle.getBoolean("key_is_from_othercenter", false);
        fromWatchHistory = bundle.getBoolean("key_is_from_watch_history", false);
        fromPush = bundle.getBoolean("key_is_from_push", false);
        fromDaily = bundle.getBoolean("key_is_from_daily", false);
        fromWeb = bundle.getBoolean("key_is_from_web", false);
        fromHomeSmallVideo = bundle.getBoolean("key_is_from_home_small_video", false);
        coverImage = bundle.getString("key_video_cover_image", "");
        videoPlayFrom = bundle.getInt("key_video_play_from", ENPlayFrom.kPFRecommendAutoPlay.ordinal());

        loadAdConfig();

        // Registration happens before the listeners and timers. A second bindViews without
        // release in between would register twice, which EventBus rejects.
        EventBus.getDefault().register(this);

        initViewPagerListeners();

        // The comment tip config is read from the start manager; when it or the manager is
        // missing, no ad refresh task is scheduled below.
        ConfigProvider configProvider = (ConfigProvider) AppContext.getManager().getManager(ManagerType.kMTStartManager);
        if (configProvider != null) {
            commentTipConfig = configProvider.getEncodeCommentTipConfig();
        }
        handler.postDelayed(networkCheckTask, 500);

        if(commentTipConfig != null) {
            // The interval is in seconds and is converted to milliseconds for postDelayed.
            adIntervalSeconds = commentTipConfig.getInterval();
            random = new Random();
            // Multiplying by 1000L does the arithmetic in long, so a large interval cannot
            // overflow int; an interval of 30 gives 30000 ms.
            handler.postDelayed(adRefreshTask, adIntervalSeconds * 1000L);
        }

        if (videoList != null) {
            setupViewPager();
        } else {
            if (!TextUtils.isEmpty(fileId)) {
                // 指定视频播放,传入fileid
                fetchVideoById(fileId);
            } else {
                // 异常情况,返回上级
                ((Activity) context).finish();
            }
        }

        // An empty list shows the panel's refreshing indicator and requests the first page;
        // setupViewPager has already attached the adapter with the empty list by this point.
        if (videoList == null || videoList.size() <= 0) {
            if(panel != null) {
                panel.setRefreshing(true);
            }
            loadNextPage(true);
        }

        listType = 1;
    }

    /**
     * Shows at most one start-up dialog per call, and the internal test dialog takes precedence if
     * it is shown. Otherwise the start dialog appears for a logged-in user when the stored
     * start-dialog day differs from today's yyyy-MM-dd date and the config has enable 1; the
     * display is then reported at once.
     */
    @Override public void showStartDialogs(Context context) {
        if(showInternalTestDialog(context)){
            return;
        }
        ConfigProvider configProvider = (ConfigProvider) AppContext.getManager().getManager(ManagerType.kMTStartManager);
        if (AppUtils2.isLoggedIn()) {
            if (!AppUtils2.getStartDialogTime(context).equals(DateTimeUtil.formatMillis(LocaleTimeManager.getInstance().getCurrentTime(),
                    "yyyy-MM-dd")) && configProvider != null) {
                StartDialogConfig config = configProvider.getStartDialogConfig();
                if (config != null && config.getEnable() == 1) {
                    new StartDialog(context, R.style.custom_dialog2, config).show();
                    new ReportCmd140("2", "1").reportImmediatelly();
                }
            }
        }
        // Afterwards the config's enable flag is set to 0 whether or not a dialog was shown, so
        // the enable check above fails for this config object from then on.
        if (configProvider != null) {
            StartDialogConfig config = configProvider.getStartDialogConfig();
            if (config != null) {
                config.setEnable(0);
            }
        }
    }

    /**
     * Returns true only when a logged-in internal tester has a stored test version other than the
     * fixed string. The string is stored before the dialog opens, so the dialog appears once until
     * the stored value changes.
     */
    private boolean showInternalTestDialog(Context context)  {
        if(AppUtils2.isLoggedIn() && AppUtils2.isInternalTester(context)) {
            if(!TextUtils.equals("2.8.1.0", AppUtils2.getInternalTestVersion(context))) {
                AppUtils2.setInternalTestVersion(context,"2.8.1.0");
                new InternalTestDialog(context,R.style.custom_dialog2).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the pages up to and including the current one and drops the rest. With 10 items and
     * current page 3, items 0 to 3 stay and 6 are removed; when the current page is already the
     * last one, nothing changes.
     */
    @Override public void onLoginChanged() {
        int currentPage = getCurrentPageIndex();
        if (videoList == null || videoList.isEmpty() || currentPage + 1 >= videoList.size()) {
            return;
        }

        List<VideoItemModel> tempList = new ArrayList<VideoItemModel>();
        // The sublist is copied into tempList before clear(), because a subList view of videoList
        // would be invalid once the backing list is cleared.
        tempList.addAll(videoList.subList(0, currentPage + 1));
        videoList.clear();
        videoList.addAll(tempList);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override protected void initViewPagerListeners() {
        viewPagerRef.get().setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Per listener, the first onPageSelected is treated as the initial display and every
            // later one as a swipe.
            private boolean initialized = false;

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Logger2.logVerbose(tag, "onPageScrolled position: " + position + ", positionOffset: " + positionOffset);
            }

            @Override public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (!initialized) {
                    initialized = true;
                    // 第一次，且默认播放，执行上报
                    if (position == 0 && videoList != null) {
                        // 视频播放上报
                        reportVideoShow(videoList.get(0), 0, ENPlayFrom.kPFRecommendAutoPlay.ordinal() + "");
                    }

                    // 默认播放不触发播放
                    selectPage(position, false);
                } else {
                    // A swipe switches the play source to slide play, both on the adapter and,
                    // through UpdateVideoPlayFromEvent, for other listeners.
                    videoPlayFrom = ENPlayFrom.kPFRecommendSlidePlay.ordinal();
                    if (pagerAdapter != null) {
                        pagerAdapter.setPlayPosition(videoPlayFrom);
                    }

                    // 滑动切换页面
                    selectPage(position, refreshing ? false : true);

                    onPageChanged(position);

                    EventBus.getDefault().post(new UpdateVideoPlayFromEvent(videoPlayFrom));
                }

                // The play count is incremented on every selection, including the first.
                SharedPrefs.incrementPlayTimes(context);

                // Only forward moves count as a next-video swipe. lastSelectedPos is updated after
                // the check, so moving 2 to 1 and then back to 2 counts once, on the last step.
                if (position > lastSelectedPos) {
                    FlagStatus singleUserActivityReport =
                            (FlagStatus) AppContext.getManager().getPresenter(PresenterType.kHLTSingleUserActivityReport);
                    if (singleUserActivityReport != null) {
                        singleUserActivityReport.countNextVideoSwipe();
                    }
                }
                lastSelectedPos = position;

                Logger2.logVerbose(tag, "onPageSelected position: " + position + ", lastSelectedPos: " + lastSelectedPos);
            }

            @Override public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // 正在滑动中
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // As soon as a drag starts, before any page is selected, the guide on the
                    // current player is hidden and the adapter is switched to auto play.
                    VideoItemPlayer currentPlayer = getCurrentPlayer();
                    // 暂停播放
                    if (currentPlayer != null) {
                        currentPlayer.setGuideVisible(false);
                    }

                    pagerAdapter.setAutoPlay(true);
                }
                Logger2.logVerbose(tag, "onPageScrollStateChanged state " + state);
            }
        });

        registerPageTransformer();
    }

    /**
     * While paused, network changes are dropped rather than queued, so setPaused(false) checks the
     * network again itself.
     */
    @Override protected void dealNetworkStatus(VideoItemPlayer player, String statusName) {
        if (paused) {
            return;
        }
        super.dealNetworkStatus(player, statusName);
    }

    private void handleMobileNetwork(VideoItemPlayer currentPlayer) {
        if (currentPlayer != null) {
            currentPlayer.pausePlayback();
        }
    }

    /**
     * With no video address there is nothing to resume, so the player is left as it is. Otherwise
     * the no-network and guide overlays are hidden, and the player gets setCustomCategoryId(0) on
     * the first play or setBitrate(0) after that.
     */
    private void handleWifiNetwork(VideoItemPlayer currentPlayer) {
        if (currentPlayer != null) {
            if (TextUtils.isEmpty(currentPlayer.getVideoAddress())) {
                return;
            }
            currentPlayer.hideNoNetAndGuide();
            if (firstPlay) {
                currentPlayer.setCustomCategoryId(0);
            } else {
                currentPlayer.setBitrate(0);
            }
        }
    }

    /**
     * On a cellular network the player is left paused with its cover when SharedPrefs.isCancelFlow
     * is set. Otherwise it plays only if shouldShowFlowTip is false, and the overlays are hidden
     * either way. Nothing happens without a player or an activity.
     */
    private void autoPlayByNetwork(VideoItemPlayer currentPlayer) {
        if ((currentPlayer != null) && (activity != null)) {
            boolean showFlowTip = currentPlayer.shouldShowFlowTip();
            if (SharedPrefs.isCancelFlow(context)) {
                currentPlayer.pauseAndShowCover(true);
            } else {
                if (!showFlowTip) {
                    currentPlayer.playVideo(currentPlayer.hasPlayed());
                }
                currentPlayer.hideNoNetAndGuide();
            }
        }
    }

    /**
     * The adapter starts paused, and the offscreen limit of 1 keeps one page on each side of the
     * current one.
     */
    @Override protected void setupViewPager() {
        pagerAdapter = new HomeVideoPagerAdapter(context, videoList, currentPosition, videoPlayFrom, activityId);

        pagerAdapter.setDelegate(this);

        viewPagerRef.get().setOffscreenPageLimit(1);// 设置缓存个数
        viewPagerRef.get().setAdapter(pagerAdapter);
        viewPagerRef.get().setCurrentItem(currentPosition);
        pagerAdapter.setPaused(true);
    }

    // 线上双击Tab首页刷新
    public void onEventMainThread(RefreshTopNavPageEvent event) {
        Logger2.logVerbose(tag, "onEventMainThread DoubleClickHomeTabToRefreshEvent");
        // Page id 5 is the only one that reloads this list.
        if (event.getPageId() == 5) {
            reloadFromFirstPage();
        }
    }

    @Override public void onEventMainThread(LogoutEvent event) {
        // Only logout type 1 reloads; other types leave the list as it is.
        if (event.getLogoutType() == 1) {
            reloadFromFirstPage();
        }
    }

    /**
     * The play source is reset to slide play and pushed to the adapter and to updatePlayFrom
     * before the parent reload runs.
     */
    @Override protected void reloadFromFirstPage() {
        videoPlayFrom = ENPlayFrom.kPFRecommendSlidePlay.ordinal();
        if (pagerAdapter != null) {
            pagerAdapter.setPlayPosition(videoPlayFrom);
        }
        updatePlayFrom();

        super.reloadFromFirstPage();
    }

    private void replyToComment(int position, FloatCommentItemModel.ItemsBean itemBean, VideoItemModel videoItemModel) {
        ReportCmd134 reportParam = new ReportCmd134("15");
        reportParam.reportImmediatelly();

        // Without a start config, the input flag defaults to 1. Flag 1 posts a reply to the tapped
        // comment with a 回复@nickname hint, using type 0 for a top comment and 1 otherwise. Any
        // other flag posts a plain comment event of type 3 for the video.
        ConfigProvider configProvider = AppUtils2.getStartConfig();
        int scrFlagSelf = configProvider != null ? configProvider.getFloatingCommentCallInput() : 1;

        if (scrFlagSelf == 1) {
            String parentNickname = "回复@" + itemBean.getMember().getNickname();
            EventBus.getDefault().post(
                    new HomeTabCommentEvent(true, itemBean.isTop() ? "0" : "1", videoItemModel, true, parentNickname,
                            itemBean.getId()));
        } else {
            EventBus.getDefault().post(new HomeTabCommentEvent(true, "3", videoItemModel, false));

        }
    }

    @Override public void onEventMainThread(CommentReportEvent refreshVideoInfoEvent) {
        // Only reports that carry an inform URL and come from the main small-video screen open the
        // dialog here.
        if (refreshVideoInfoEvent == null || TextUtils.isEmpty(refreshVideoInfoEvent.getInform_url()) || !refreshVideoInfoEvent.isFromMainSamllVideo()) {
            return;
        }
        showReportDialog(refreshVideoInfoEvent);
    }

    @SuppressWarnings("TypeMayBeWeakened") @Override public void onEventMainThread(FloatCommentItemClickEvent event) {
        replyToComment(event.getPosition(), event.getComment(), event.getVideoItemModel());
    }

    @Override public boolean canPlay() {
        // True only when the activity is a VideoDetailPanel whose canPlayVideo() is true and
        // resumed is set; any other activity gives false.
        return activity == null ? false : activity instanceof VideoDetailPanel ? ((VideoDetailPanel) activity).canPlayVideo() && resumed : false;
    }

    @Override public void onEventMainThread(StateInfo stateInfo) {
        super.onEventMainThread(stateInfo);
    }

    public void onEventMainThread(NetworkEvent event) {
        if (event == null) {
            return;
        }

        // Shows the login prompt only when connected; a disconnect event is ignored here.
        if (!event.isNetConnected()) {
            return;
        }
        // panelRef is null until bindViews runs, and the panel may have been collected; in both
        // cases the prompt is skipped.
        VideoDetailPanel videoDetailPanel = null;
        if (panelRef != null) {
            videoDetailPanel = panelRef.get();
        }

        if (videoDetailPanel != null) {
            videoDetailPanel.showHopeLoginDialog();
        }
    }
}
