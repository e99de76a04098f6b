/*
 * Drives a full-screen, vertically paged video detail screen. initViews reads the starting list,
 * position and source flags from the launching activity's extras. For some sources it swaps in the
 * global list, and it places full-screen ad items between videos before building the pager
 * adapter. Listeners on the pager handle playback, show reports, network checks, load-more and
 * syncing the current index back to the source list over EventBus. Paging state (page counters,
 * refreshing, loadingMore, noMoreData) is shared between loadNextPage, the per-source loaders and
 * the result handlers. A static stack of presenters posts enter and exit events so an underlying
 * presenter can empty and later restore its list.
 */
package com.lanmerio.veltezo.detail.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.presenter2.CacheAwarePresenter;
import com.lanmerio.veltezo.detail.video.contract.CommentView;
import com.lanmerio.veltezo.detail.video.contract.PlayerDelegate;
import com.lanmerio.veltezo.detail.video.contract.VideoDetailView;
import com.lanmerio.veltezo.detail.video.adv.AdvItemPlayer;
import com.lanmerio.veltezo.event.ChannelVideoListEvent;
import com.lanmerio.veltezo.event.EmptyPersonWorkEvent;
import com.lanmerio.veltezo.event.FollowVideoListEvent;
import com.lanmerio.veltezo.event.OnEnterNewPagerEvent;
import com.lanmerio.veltezo.event.OnExitNewPagerEvent;
import com.lanmerio.veltezo.event.OnGetNoAdMaterialEvent;
import com.lanmerio.veltezo.event.PersonTabVideoListEvent;
import com.lanmerio.veltezo.util.LoadingDialogManager;
import com.lanmerio.veltezo.util.StatusCodes;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.main.adapter.AdvVideoPagerAdapter;
import com.lanmerio.veltezo.main.presenter.RecommendVideoPresenter;
import com.lanmerio.veltezo.widgets.HomeTabComment;
import com.lanmerio.veltezo.widgets.VerticalViewPager;
import com.lanmerio.ypbasemodule.util.CommentRequestBuilder;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.GsonFactory;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypbasemodule.report.ReportCmd110;
import com.lanmerio.ypbasemodule.report.ReportCmd133;
import com.lanmerio.ypbasemodule.report.ReportCmd134;
import com.lanmerio.ypbasemodule.report.ReportCmd147;
import com.lanmerio.ypbasemodule.report.ReportCmd179;
import com.lanmerio.ypbasemodule.service.NegativeFeedbackService;
import com.lanmerio.ypcommondefinemodule.base.FlagStatus;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.VideoListView;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypcommondefinemodule.StateInfo;
import com.lanmerio.ypcommondefinemodule.config.AppConfig;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.enums.ENYPDialogType;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.ChangeVolumeEvent;
import com.lanmerio.ypcommondefinemodule.event.CommentAreaClickEvent;
import com.lanmerio.ypcommondefinemodule.event.CommentReportEvent;
import com.lanmerio.ypcommondefinemodule.event.DeleteVideoEvent;
import com.lanmerio.ypcommondefinemodule.event.DialogEvent;
import com.lanmerio.ypcommondefinemodule.event.FloatCommentItemClickEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;
import com.lanmerio.ypcommondefinemodule.event.RefreshPersonCenterEvent;
import com.lanmerio.ypcommondefinemodule.event.SameActivityIdEvent;
import com.lanmerio.ypcommondefinemodule.event.SyncShareVideoEvent;
import com.lanmerio.ypcommondefinemodule.event.UpdateVideoPlayFromEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoModelSyncEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayEvent.VideoState;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayEvent.VideoPlayExtraParam;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayEvent.VideoPlayExtraParam.VideoPlayActionType;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayEvent.VideoPlayExtraParam.VideoPlayPageType;
import com.lanmerio.ypcommondefinemodule.event.VideoWatchProgressEvent;
import com.lanmerio.ypcommondefinemodule.model.ActivityVideoModel;
import com.lanmerio.ypcommondefinemodule.model.AdConfigFloatItem;
import com.lanmerio.ypcommondefinemodule.model.AdConfigFullScreenItem;
import com.lanmerio.ypcommondefinemodule.model.AdvItemInfo;
import com.lanmerio.ypcommondefinemodule.model.EncodeCommentTipConfig;
import com.lanmerio.ypcommondefinemodule.model.FloatAdConfig;
import com.lanmerio.ypcommondefinemodule.model.FloatCommentItemModel.ItemsBean;
import com.lanmerio.ypcommondefinemodule.model.FullScreenAdConfig;
import com.lanmerio.ypcommondefinemodule.model.HomeAdvModel;
import com.lanmerio.ypcommondefinemodule.model.HomeSuggestModel;
import com.lanmerio.ypcommondefinemodule.model.MemberVideoListModel;
import com.lanmerio.ypcommondefinemodule.model.VideoCheckPlayModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.model.VideoListModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Acts as the screen's presenter, as the view-facing API called by the activity, and as the
 * delegate the pager items call back for play, progress, touch and menu actions; initViews must
 * run first because it sets the context and the weak view references that almost every other
 * method dereferences.
 */
public class VideoDetailPresenter implements CacheAwarePresenter, VideoDetailView, PlayerDelegate {

    private static final String TAG = VideoDetailPresenter.class.getSimpleName();

    /**
     * Static and shared by every instance: presenters are appended on construction and removed on
     * release, so the last element is the most recently created one still alive.
     */
    private static final List<VideoDetailPresenter> presenterStack = new LinkedList<VideoDetailPresenter>();

    public Context context;

    protected Random random;

    /**
     * Same object as context, cast in initViews; the code therefore requires the hosting context
     * to be both an Activity and a CommentView.
     */
    protected CommentView activity;

    protected VideoPagerAdapter pagerAdapter;

    /**
     * Held weakly so the presenter does not keep the views alive; most methods call
     * viewPagerRef.get() without a null check and so expect the pager to outlive them.
     */
    protected WeakReference<VerticalViewPager> viewPagerRef;
    protected WeakReference<HomeTabComment> tabCommentRef;

    /**
     * Written by onTouchDown from a page item and read by the pager touch listener on ACTION_UP to
     * measure the downward swipe.
     */
    protected float touchDownY;

    protected String userId;

    protected boolean resultNeeded;
    protected boolean fromAttention;
    protected boolean fromOtherCenter;
    protected boolean fromWatchHistory;
    protected boolean fromPush;
    protected boolean fromDaily;
    protected boolean fromWeb;
    protected boolean fromRecommend;
    //从他人主页进入微视列表
    protected boolean fromPersonLike;
    //从关注进入微视列表
    protected boolean fromFollowFragment;
    //从他人主页进入作品列表
    protected boolean fromPersonCollection;

    //从频道页面进入
    protected boolean fromChannelTab;

    //区分是否是从精选banner页面进入
    protected boolean fromActivityTab;
    //精选活动的id
    protected String activityId;

    protected boolean fromHomeSmallVideo = false;

    protected boolean customMode = false;

	//从他人主页或关注进入，作品/点赞/关注页面号码
    protected int personLikePageId = 1;
    /**
     * The person and follow page counters are overwritten in initViews with extras that default to
     * 0, and loadNextPage increments before requesting, so a missing extra leads to a first
     * request for page 1.
     */
    protected int personVideoPageId = 1;
    protected int followPageId = 1;

    protected Dialog reportDialog;

    protected String coverImage;

    /**
     * Index into videoList, ad items included; insertVideosWithAd remaps it from an index in the
     * plain video list when ads are placed.
     */
    protected int currentPosition;

    //启动播放来源 ， 0 开始状态
    protected int videoPlayFrom;


    /**
     * When nonzero this id replaces each model's category id in play events and show reports, and
     * it is handed to the player on wifi and to loadChannelVideos.
     */
    protected int channelId;

    //参数页码
    protected int pageParam = 1;

    //专题列表 ，频道列表
    protected String tabId;
    //用户中心 用户id
    protected String currentMemberId;

    /**
     * Backing data for the pager: real videos plus ad placeholder items, which are told apart by a
     * non-null home_adv_model; every mutation here is followed by notifyDataSetChanged on the
     * adapter.
     */
    protected List<VideoItemModel> videoList = null;

    //不含广告item的原始视频列表
    private List<VideoItemModel> originalVideos = new ArrayList<>();

    /**
     * Number of real videos placed between two full-screen ad items; replaced by interval_min from
     * the config in loadAdConfig.
     */
    private int fullScreenAdInterval = 7;

    /**
     * Counts real videos since the last ad item; it is not reset between insert and append calls,
     * so ad spacing continues across loaded pages.
     */
    private int adCounter = 1;

    /**
     * Number of real videos skipped between two videos that get float-ad info; zero or less makes
     * applyAdInfo tag every real video.
     */
    private int pageRecommendInterval = 0;

    //视频在原始列表中的下标
    private Map<VideoItemModel, Integer> videoIndexMap = new HashMap<>();

    /**
     * Both ad switches start enabled and are only turned off when the matching config item has
     * enable other than 1.
     */
    private boolean fullScreenAdEnabled = true;

    private boolean pageRecommendAdEnabled = true;

    /**
     * Candidate ad ids for full-screen items; hideCommentPanel picks one at random for each ad
     * item it creates.
     */
    private List<String> fullScreenAdIds;

    private List<String> pageRecommendAdIds;

    private List<String> expandAdIds;

    /**
     * Float ad id for non-expanding items, picked once at random in loadAdConfig, with a fixed
     * fallback id when none is configured.
     */
    private String requestAdId;

    /**
     * Float ad id for expanding items, chosen the same way as requestAdId but from the expand id
     * list.
     */
    private String expandAdId;

    /**
     * Button title for full-screen ad items; loadAdConfig overwrites it with whatever the config
     * holds, which may be null.
     */
    private String adButtonTitle = "点击查看";

    /**
     * adShowAfterPlay and adCloseAfterShow are copied unchanged from config into every AdvItemInfo
     * by fillAdInfo; autoExpandInterval decides which of those items may expand.
     */
    private int adShowAfterPlay;

    private int adCloseAfterShow;

    private int autoExpandInterval;

    protected String fileId;

    
    /**
     * Set only when onVideoChecked has to build the list from a single checked video.
     */
    protected boolean loadedFromCheck = false;

    /**
     * Chooses between setCustomCategoryId and setBitrate in handleWifiNetwork; only initViews
     * assigns it in this class.
     */
    protected boolean firstPlay = true;

    /**
     * Set by pauseVideo and read by restorePlayState: true when there was no current player or it
     * was playing or showing its cover, and in that case restorePlayState starts playback again.
     */
    protected boolean videoPaused = true;

    /**
     * Lets a load that comes back empty show the end-of-list toast only on the second consecutive
     * empty result; any non-empty refresh or tab load clears it.
     */
    protected boolean noMoreData = false;

    /**
     * Last network type seen by networkCheckTask; starting empty makes the first poll that returns
     * a non-empty type run dealNetworkStatus.
     */
    protected String lastNetState = "";

    /**
     * Pager position of the last selected page; -1 means nothing has been selected yet, which
     * onPageChanged uses to skip the previous-page step.
     */
    protected int lastSelectedPos = -1;

    /**
     * hashCode of the page that last received onPageEnter or onPageShown; transformPage runs many
     * times at offset 0, and this keeps those calls to once per page change.
     */
    protected int lastPlayerHash = -1;

    protected boolean resumed = false;

    /**
     * Lets isStartPosition answer true only once for the starting position.
     */
    protected boolean initialPositionHandled = false;

    /**
     * Sum of watch seconds reported for the current video; cleared whenever a page settles in
     * transformPage and when onPageChanged sees a new position.
     */
    protected int totalWatchTime;

    /**
     * From the extras; when false, reaching the last page in transformPage does not trigger
     * loadNextPage.
     */
    protected boolean allowLoadMore = true;

    /**
     * List type sent to both discover list requests.
     */
    protected int listType = 3;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter; it also
     * runs networkCheckTask and adRefreshTask, and message what 2 runs onPageChanged with arg1 as
     * the position.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    onPageChanged(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registering here posts OnEnterNewPagerEvent to the previous top presenter before this one is
     * added; this presenter only registers with EventBus later in initViews, so it does not
     * receive that event itself.
     */
    public VideoDetailPresenter() {
        registerPresenter();
    }


    /**
     * Sets up state from the launching intent, then the ad layout, listeners, timers and adapter;
     * a missing intent or extras finishes the activity and skips everything else, including
     * EventBus registration.
     */
    @Override
    public void initViews(Context context, VerticalViewPager viewPager, HomeTabComment tabComent) {

        this.context = context;

        activity = (CommentView) context;

        // Read once here; an empty string is the default when no user id is stored.
        userId = (String) SharedPrefsHelper.getValue(context,
                "key_user_id", "");

        viewPagerRef = new WeakReference<VerticalViewPager>(viewPager);
        tabCommentRef = new WeakReference<HomeTabComment>(tabComent);

        firstPlay = true;


        if (((Activity) context).getIntent() == null) {
            ((Activity) context).finish();
        } else {
            Bundle bundle = ((Activity) context).getIntent().getExtras();

            if (bundle == null) {
                ((Activity) context).finish();
            } else {
                // The starting list arrives as a JSON string and is parsed with ARouter's
                // SerializationService; a null result is replaced by an empty list so later code
                // can clear and add to it.
                String discoverList = bundle
                        .getString("key_discover_list");
                videoList = (ArrayList<VideoItemModel>) ARouter.getInstance().navigation(SerializationService.class).parseObject(
                        discoverList,
                        new TypeToken<ArrayList<VideoItemModel>>() {
                        }.getType());
                if(videoList == null ){
                    videoList = new ArrayList<VideoItemModel>();
                }
                // Start index in the list from the extras, defaulting to the first item.
                currentPosition = bundle.getInt(
                        "key_video_position", 0);
                fileId = bundle.getString("key_video_file_id");
                pageParam = bundle.getInt("key_parampage",1);
                allowLoadMore = bundle.getBoolean("key_small_video_detail_allow_load_more", true);
                fromAttention = bundle.getBoolean("key_is_from_attention", false);
                fromOtherCenter = bundle.getBoolean("key_is_from_othercenter", false);
                fromWatchHistory = bundle.getBoolean("key_is_from_watch_history", false);
                fromPush = bundle.getBoolean("key_is_from_push", false);
                fromDaily = bundle.getBoolean("key_is_from_daily", false);
                fromWeb = bundle.getBoolean("key_is_from_web", false);
                fromHomeSmallVideo = bundle.getBoolean("key_is_from_home_small_video", false);

                fromPersonLike = bundle.getBoolean("key_from_person_like", false);
                fromFollowFragment = bundle.getBoolean("key_from_follow_fragment", false);
                fromPersonCollection = bundle.getBoolean("key_from_person_collection",false);
                //频道页面进入
                fromChannelTab = bundle.getBoolean("key_from_channel_tab",false);

                // These three page ids default to 0 here, overriding the field initializers of 1.
                personLikePageId = bundle.getInt("key_person_like_page_id",0);
                followPageId = bundle.getInt("key_follow_page_id",0);
                personVideoPageId = bundle.getInt("key_person_video_page_id",0);

                coverImage = bundle.getString("key_video_cover_image", "");

                activityId = bundle.getString("key_activity_id","");

                channelId = bundle.getInt("key_channel_id", 0);

                videoPlayFrom = bundle.getInt("key_video_play_from", 0);

                // The activity-tab source is not a separate extra: it is derived from the
                // play-from ordinal.
                if(videoPlayFrom == ENPlayFrom.kPFActivityTabClick.ordinal()){
                    //精选中进入作品列表
                    fromActivityTab = true;
                }else {
                    fromActivityTab = false;
                }

                tabId = bundle.getString("key_tab_id","");

                currentMemberId = bundle.getString("key_current_member_id","");

                // Must run before the list is built because it sets fullScreenAdEnabled, the ad
                // interval and the ad ids that insertVideosWithAd and applyAdInfo read.
                loadAdConfig();
                //点赞 作品 ， 关注 精选 频道 从全局列表加载
                if(fromPersonLike || fromPersonCollection || fromFollowFragment || fromActivityTab || fromChannelTab || fromHomeSmallVideo){
                    // For the person, follow, activity, channel and home sources, the list from
                    // the extras is discarded and replaced with the global data manager's list and
                    // start position; if no manager is found, the parsed list stays.
                    VideoListView videoListView = (VideoListView) AppContext.getManager().getManager(ManagerType.kMTGlobalDataManager);
                    if(videoListView != null){
                        videoList.clear();
                        List<VideoItemModel> globalVideolist = videoListView.getVideoList();
                        // Start position in the global list without ads; insertVideosWithAd turns
                        // it into an index that counts ad items, except for 0, which leaves
                        // currentPosition at the value read from the extras.
                        int globalCurrentPos = videoListView.getStartPosition();
                        if(fullScreenAdEnabled){
                            insertVideosWithAd(globalVideolist,globalCurrentPos);
                        }else {
                            videoList.addAll(globalVideolist);
                            currentPosition = globalCurrentPos;
                        }

                        // Runs after the ad items are placed so that it can skip them and tag only
                        // real videos.
                        if(pageRecommendAdEnabled){
                            applyAdInfo();
                        }
                    }
                }

                // Registered only when extras exist. release and unbind unregister
                // unconditionally.
                EventBus.getDefault().register(this);

                initViewPagerListeners();

                // The comment tip config comes from the start manager and, when present, drives
                // the rotating tips in the comment bar.
                ConfigProvider configProvider = (ConfigProvider) AppContext.getManager().getManager(ManagerType.kMTStartManager);
                if (configProvider != null) {
                    commentTipConfig = configProvider.getEncodeCommentTipConfig();
                }

                // Polls the network state every 500 ms. The task reposts itself until release
                // clears the handler.
                handler.postDelayed(networkCheckTask, 500);

                if (commentTipConfig != null) {
                    // The interval is in seconds and is converted to milliseconds for postDelayed.
                    adIntervalSeconds = commentTipConfig.getInterval();
                    random = new Random();
                    handler.postDelayed(adRefreshTask, adIntervalSeconds * 1000L);
                }
                // Builds the adapter with whatever list exists; the other branches cover a null
                // list, fetching a single video by file id or closing the screen.
                if(videoList != null){
                    setupViewPager();
                }else if(!TextUtils.isEmpty(fileId)){
                    fetchVideoById(fileId);
                }else {
                    ((Activity) context).finish();
                }
                // An empty starting list shows the refresh spinner and requests the next page
                // right away.
                if(videoList == null || videoList.size() <= 0){
                    if(activity != null){
                        //显示view_load_refresh
                        activity.setRefreshing(true);
                    }
                    loadNextPage(true);
                }
            }
        }
    }

    //list :原列表  currentPos : 当前播放位置
    private void insertVideosWithAd(List<VideoItemModel> list, int currentPos){
        // Empty or null input adds nothing and leaves currentPosition untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Resets only originalVideos; callers clear videoList before this runs, so both lists
        // restart together.
        originalVideos.clear();
        // The first video is always added before any ad and without moving adCounter, so a list
        // never starts with an ad item.
        videoList.add(list.get(0));
        videoIndexMap.put(list.get(0),0);

        // Example with interval 3 and counter 1: videos v0..v6 come out as v0 v1 v2 AD v3 v4 v5 AD
        // v6, since the counter reaches 3 before v3 and again before v6.
        for (int i = 1; i < list.size(); i++) {
            if(adCounter == fullScreenAdInterval){
                videoList.add(hideCommentPanel());
                adCounter = 1;
            }else {
                adCounter++;
            }

            videoList.add(list.get(i));

            // Maps the start position to its index in the ad-including list; with interval 3 and
            // currentPos 4, v4 lands at index 5.
            if(currentPos == i){
                currentPosition = videoList.size() - 1;
            }

            // Records each video's index in the plain list so getCurrentVideoIndex can undo the ad
            // shift.
            videoIndexMap.put(list.get(i),i);
        }

        // originalVideos mirrors the plain list and is what the source screens receive when they
        // are synced.
        originalVideos.addAll(list);

        // Debug builds print, for each pager position, whether it holds an ad item.
        if(AppConfig.isDebug){
            //测试代码
            for (int i = 0; i < videoList.size(); i++) {
                boolean isFullScreenAdItem = videoList.get(i) != null && videoList.get(i).getHome_adv_model() != null;
                System.out.println("===== [insert origin]pos:"+i+", isFullScreenAdItem:"+isFullScreenAdItem);
            }
            System.out.println("===== [insert origin] pos current end ======");
        }
    }

   //将list数据插入到videoList后面
    private void appendVideosWithAd(List<VideoItemModel> list){
        // Nothing is appended for a null or empty page, and adCounter keeps its value for the next
        // page.
        if(list == null || list.isEmpty()){
            return;
        }

        // Unlike insertVideosWithAd, the first item of the page also goes through the counter, so
        // an ad may come before it if the previous page ended on the interval.
        for (int i = 0; i < list.size(); i++) {
            if(adCounter == fullScreenAdInterval){
                videoList.add(hideCommentPanel());
                adCounter = 1;
            }else {
                adCounter++;
            }

            videoList.add(list.get(i));
            // Plain index is the existing plain-list size plus the offset in the page: with 20
            // videos already present, the third new video maps to 22.
            videoIndexMap.put(list.get(i),originalVideos.size() + i);
        }

        // Appended after the loop because the loop relies on the old size to compute indices.
        originalVideos.addAll(list);

        if(AppConfig.isDebug){
            //测试代码
            for (int i = 0; i < videoList.size(); i++) {
                boolean isFullScreenAdItem = videoList.get(i) != null && videoList.get(i).getHome_adv_model() != null;
                System.out.println("===== [load more]pos:"+i+", isFullScreenAdItem:"+isFullScreenAdItem+"\n");
            }
            System.out.println("===== [load more] pos current end ======");
        }
    }



    //创建全屏广告item
    private VideoItemModel hideCommentPanel(){
        // Builds an ad placeholder: a VideoItemModel that holds only a HomeAdvModel with an ad id
        // and the button title, which marks it as an ad page everywhere else.
        VideoItemModel model = new VideoItemModel();
        HomeAdvModel homeAdvModel = new HomeAdvModel();
        // A random ad id is picked per ad item, so ad items in one list can carry different ids.
        if(fullScreenAdIds != null && !fullScreenAdIds.isEmpty()){
            int rand = new Random().nextInt(fullScreenAdIds.size());
            Logger2.logVerbose(TAG,"insert adv, get fullscreen reqid, rand pos:"+rand);
            homeAdvModel.setAd_id(fullScreenAdIds.get(rand));
        }else {
            // Without configured ids, a fixed placeholder id is used, with a separate value for
            // debug builds.
            if(AppConfig.isDebug){
                homeAdvModel.setAd_id("FULLSCREEN_AD_ID_DEBUG");
            }else {
                homeAdvModel.setAd_id("FULLSCREEN_AD_ID");
            }
        }

        homeAdvModel.setButton_title(adButtonTitle);
        model.setHome_adv_model(homeAdvModel);
        return model;
    }

    //获取展开信息流广告配置
    protected void loadAdConfig(){
        // A missing start config, ad config, full-screen config or float config returns early and
        // leaves every ad field at its default, including null request and expand ids.
        ConfigProvider provider = AppUtils2.getStartConfig();
        if(provider == null || provider.getAdConfig() == null){
            return;
        }

        FullScreenAdConfig fullScreenAdConfig = provider.getAdConfig().fullScreenAdConfig;
        if(fullScreenAdConfig == null){
            return;
        }

        FloatAdConfig floatAdConfig = provider.getAdConfig().floatAdConfig;
        if(floatAdConfig == null){
            return;
        }

        AdConfigFloatItem viewAfterPlayItem = null;
        AdConfigFullScreenItem fullScreenItem  = null;

        // When isFromHomeSmallVideo() is true, only the float config is read. The full-screen settings keep
        // their defaults, so full-screen ads stay enabled with interval 7.
        if(isFromHomeSmallVideo()){
            // The home short-video source reads only the pageRecommend float item; channel and
            // other sources read both the full-screen and float items for their page.
            viewAfterPlayItem = floatAdConfig.pageRecommend;
        }else if(fromChannelTab){

            fullScreenItem = fullScreenAdConfig.pageChannel;
            viewAfterPlayItem = floatAdConfig.pageChannel;

        }else {

            fullScreenItem = fullScreenAdConfig.pageOther;
            viewAfterPlayItem = floatAdConfig.pageOther;

        }

        if(fullScreenItem != null){
            // Only the value 1 enables full-screen ads; the interval, ids and button title are
            // taken from the config whether or not it is enabled.
            fullScreenAdEnabled = fullScreenItem.getEnable() == 1;
            fullScreenAdInterval = fullScreenItem.getInterval_min();
            fullScreenAdIds = fullScreenItem.getAd_ids();
            adButtonTitle = fullScreenItem.getButton_title();
        }

        // A missing float item leaves pageRecommendAdEnabled true with interval 0, so every real
        // video gets float info using the fallback ids below.
        if(viewAfterPlayItem != null){
            pageRecommendAdEnabled = viewAfterPlayItem.getEnable() == 1;
            pageRecommendInterval = viewAfterPlayItem.getInterval();
            pageRecommendAdIds = viewAfterPlayItem.getAd_ids();
            // One request id and one expand id are drawn per screen, not per item.
            if(pageRecommendAdIds != null && !pageRecommendAdIds.isEmpty()){
                int rand = new Random().nextInt(pageRecommendAdIds.size());
                requestAdId = pageRecommendAdIds.get(rand);
            }

            expandAdIds = viewAfterPlayItem.getExpand_ad_ids();
            if(expandAdIds != null && !expandAdIds.isEmpty()){
                int rand = new Random().nextInt(expandAdIds.size());
                expandAdId = expandAdIds.get(rand);
            }

            adShowAfterPlay = viewAfterPlayItem.getAd_show_after_play();
            adCloseAfterShow = viewAfterPlayItem.getAd_close_after_show();
            autoExpandInterval = viewAfterPlayItem.getAuto_expand_interval();

        }

        // Fallback ids used when the config gave no non-empty id.
        if(TextUtils.isEmpty(requestAdId)){
            requestAdId = "FLOAT_AD_ID";
        }

        if(TextUtils.isEmpty(expandAdId)){
            expandAdId = "EXPAND_AD_ID";
        }

    }
    //广告数据处理
    private void applyAdInfo(){
        // Runs over the whole list after each load, so tags are recomputed from the first item on
        // every call.
        if(videoList == null || videoList.isEmpty()){
            return;
        }
        // count counts real videos only, and expandAdCount counts the videos that were tagged,
        // which fillAdInfo uses for its expand pattern.
        int count = 0;
        int expandAdCount = 0;
        for (int i = 0; i < videoList.size(); i++) {
            VideoItemModel model = videoList.get(i);
            // Null entries and ad placeholders are skipped and do not advance count.
            if(model == null || model.getHome_adv_model() != null){
                continue;
            }

            AdvItemInfo advItemInfo = new AdvItemInfo();
            // With no interval every real video is tagged, and matchInterval is false so expansion
            // follows expandAdCount.
            if(pageRecommendInterval <= 0){
                fillAdInfo(advItemInfo,expandAdCount,false,i);
                model.setAdvItemInfo(advItemInfo);
                expandAdCount++;
            }else {

                // With interval 2, real videos 0, 3, 6 and so on are tagged (count modulo 3 equals
                // 0); these pass matchInterval true.
                if(count % (pageRecommendInterval + 1) == 0){
                    fillAdInfo(advItemInfo,expandAdCount,true,i);
                    model.setAdvItemInfo(advItemInfo);
                    expandAdCount++;
                }
            }
            count++;

        }
    }

    /**
     * Fills a float ad entry; position is the index in videoList with ads included, and
     * expandAdCount is how many videos were tagged before this one.
     */
    private void fillAdInfo(AdvItemInfo info ,int expandAdCount, boolean matchInterval,int position){
        if(info == null){
            return;
        }

        info.enableAd = true;
        info.adCloseAfterShow = adCloseAfterShow;
        info.adShowAfterPlay = adShowAfterPlay;

        // Zero or less means every tagged video may expand and uses the expand ad id.
        if(autoExpandInterval <= 0){
            info.couldExpand = true;
            info.requestAdId = expandAdId;
        }else {
            // The first pager item never expands when an auto-expand interval is set.
            if(position == 0){
                info.couldExpand = false;
                info.requestAdId = requestAdId;
            }else if(matchInterval){
                info.couldExpand = true;
                info.requestAdId = expandAdId;
            }else if(expandAdCount % (autoExpandInterval + 1) == 0){
                info.couldExpand = true;
                info.requestAdId = expandAdId;
            }else {
                info.couldExpand = false;
                info.requestAdId = requestAdId;
            }

        }


    }

    @Override
    public void onPauseView() {
        // pauseVideo records whether the current player was already paused before resumed clears.
        pauseVideo();
        resumed = false;

    }

    @Override
    public void onResume() {
        resumed = true;
        // Tells listeners the current media volume with false as the second argument before
        // playback is restored.
        EventBus.getDefault().post(
                new ChangeVolumeEvent(AppUtils2.getMusicVolume(), false));
        // Restores the play state recorded by pauseVideo on pause.
        restorePlayState();
    }

    @Override
    public void release() {
        // Runs first because it still needs the pager and adapter: it sets the activity result,
        // closes the report dialog and pauses the adapter.
        cleanupOnExit();
        // Removing this presenter from the stack posts OnExitNewPagerEvent to the new top so it
        // can restore its saved list.
        unregisterPresenter();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        // Passing false clears videoList and refreshes the adapter without saving a copy.
        setScrollEnabled(false);
    }

    /**
     * Only pages currently attached to the pager are resized.
     */
    @Override
    public void setPlayerSize(int width, int height) {
        for (int i = 0; i < viewPagerRef.get().getChildCount(); i++) {
            View temp = viewPagerRef.get().getChildAt(i);
            if (temp instanceof VideoItemPlayer) {
                Logger2.logVerbose(TAG, "i instanceof VideoItemPlayer" + temp.getId());
                ((VideoItemPlayer) temp).setViewSize(width, height);
            }
        }
    }

    /**
     * Opens the comment input for the current video unless it is still under review or failed
     * review, in which case a toast is shown instead; it then sends the panel-open and tip
     * reports.
     */
    @Override
    public void openComments(String commentTips) {

        VideoItemPlayer videoItemPlayer = getCurrentPlayer();
        if (videoItemPlayer == null) {
            return;
        }

        VideoItemModel oldEntity = videoItemPlayer.getVideoItemModel();
        if(oldEntity==null){
            return;
        }
        // The two status checks come before opening so unreviewed videos never get the input
        // dialog.
        if(StatusCodes.isVerifying(oldEntity.getStatus())){
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.verifying_comment_tips));
            return;
        }
        if(StatusCodes.isVerifyNotPassed(oldEntity.getStatus())){
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.verifyfailed_comment_tips));
            return;
        }
        // true opens the input dialog rather than the comment list.
        showCommentPanel(true, oldEntity);
        reportCommentPanel("1");
        new ReportCmd147("1", commentTips).reportImmediatelly();
    }

    /**
     * Looks up the page whose view id equals currentPosition, the start index, rather than the
     * pager's current item; the same lookup is used in hideLoading.
     */
    @Override
    public void showLoading() {
        VideoItemPlayer videoItemPlayer = getPlayerAt(currentPosition);
        if (videoItemPlayer != null) {
            videoItemPlayer.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        VideoItemPlayer videoItemPlayer = getPlayerAt(currentPosition);
        if (videoItemPlayer != null) {
            videoItemPlayer.hideLoading();
        }
    }

    /**
     * Resumes or starts the current page, passing whether it has played before.
     */
    @Override
    public void playCurrentVideo() {
        VideoItemPlayer player = getCurrentPlayer();
        if (player != null) {
            player.playVideo(player.hasPlayed());
        }
    }

    public void pauseCurrentPlayer() {
        VideoItemPlayer player = getCurrentPlayer();
        if (player != null) {
            player.pauseAndShowCover(true);
        }
    }

    @Override
    public void refresh() {
        reloadFromFirstPage();
    }

    @Override
    public void closeDetail() {
        activity.closePage(true);
        reportCommentPanel("6");
    }

    /**
     * A tap on a floating comment opens a reply to it for that video.
     */
    public void onEventMainThread(FloatCommentItemClickEvent event) {
        replyToComment(event.getPosition(), event.getComment(), event.getVideoItemModel());
    }

    private void replyToComment(int position, final ItemsBean itemsBean, VideoItemModel videoItemModel) {
        new ReportCmd134("15").reportImmediatelly();
        ConfigProvider configProvider = AppUtils2.getStartConfig();
        // The reply mode comes from the start config; without a config it defaults to 1, the
        // inline reply input.
        int screenType = configProvider != null ? configProvider.getFloatingCommentCallInput() : 1;
        // Mode 1 opens the reply input prefixed with the commenter's nickname, or just the prefix
        // when the member is missing; any other mode opens the comment list.
        if (screenType == 1) {
            if (tabCommentRef != null && tabCommentRef.get() != null) {
                tabCommentRef.get().showReplyTo(context, "回复@" + (itemsBean.getMember() != null ? itemsBean.getMember().getNickname() : ""), itemsBean.getId(), videoItemModel, 12);
            }
        } else {
            showCommentPanel(false, videoItemModel);
        }
        Logger2.logVerbose(TAG, "position = " + position + " comment = " + itemsBean.getComment());
    }


    @Override
    public void checkVideo(String fileId) {
        fetchVideoById(fileId);
    }

    public void finishActivity() {
        ((Activity) context).finish();
    }

    /**
     * Posts a completion play event for the video; a playCount above 0 marks it as an automatic
     * replay in the extra params.
     */
    @Override
    public void onPlayComplete(VideoItemModel model, int playCount) {
        try {
            // This type string only goes into the log line.
            String playCompleteType = "0";
            if (playCount > 0) {
                playCompleteType = "2";
            }
            Logger2.logWarn(TAG, "playCount = " + playCount + " type = " + playCompleteType);

            VideoPlayExtraParam videoPlayExtraParam = buildPlayExtraParam(playCount, model);
            // Category in the event is channelId when set, otherwise the model's category; a null
            // model sends empty ids.
            EventBus.getDefault().post(
                    new VideoPlayEvent(VideoState.kVideoStateComplete,
                            model != null ? model.getId() : "", model != null ? model.getFile_id() : "", channelId != 0 ? "" + channelId
                            : (model != null ? model.getCategory_id() + "" : ""), videoPlayExtraParam));

        } catch (Exception e) {
            // Any exception is reported through MobclickAgent with the activity's base context
            // instead of propagating.
            SoftReference<Context> activityRef = new SoftReference<Context>(((Activity) context).getBaseContext());

            if (activityRef.get() != null) {
                MobclickAgent.reportError(activityRef.get(), "onCompletionReport exception:" + e.toString());
            }
        }
    }

    /**
     * Attaches the extra params to an event the player built and reposts it; automatic repeats are
     * marked as auto replay.
     */
    @Override
    public void onPlayEvent(VideoPlayEvent event, boolean isAutoRepeat, VideoItemModel model) {
        VideoPlayExtraParam videoPlayExtraParam = buildPlayExtraParam(0, model);
        if (isAutoRepeat) {
            videoPlayExtraParam.setVideoPlayActionType(VideoPlayActionType.kVPATAutoReplay);
        }
        event.setVideoExtraParam(videoPlayExtraParam);
        EventBus.getDefault().post(event);
        Logger2.logVerbose(
                TAG,
                "onPostEvent VideoPlay videoId: " + event.getVideoId()
                        + ", fileId: " + event.getFileId() + ", categoryId: "
                        + event.getCategoryId() + ", ");
    }

    @Override
    public void onWatchProgress(int watchTime, int currentPosition, String videoId) {

        // The watch time is passed on unchanged as seconds, while the position is converted from
        // milliseconds.
        int playProgressSecond = watchTime;

        // Example: reports of 5 and then 3 seconds give a total of 8, and a position of 12500 ms
        // is posted as 12.
        totalWatchTime += playProgressSecond;

        EventBus.getDefault().post(
                new VideoWatchProgressEvent(videoId, playProgressSecond,
                        totalWatchTime, currentPosition / 1000));

        Logger2.logVerbose(TAG, "onPostEvent WatchTime videoId: " + videoId
                + ", watchTime: " + playProgressSecond + ", totalTime: "
                + totalWatchTime + ", currentTime: " + currentPosition);
    }

    /**
     * Playback is allowed only in portrait and while the screen is resumed.
     */
    @Override
    public boolean canPlay() {
        final boolean horizontal = ScreenUtils.isScreenLandscape();
        return !horizontal && resumed;
    }

    @Override
    public void onTouchDown(float y) {
        touchDownY = y;
        Logger2.logVerbose(TAG, "onItemActionDown y: " + y);
    }


    /**
     * Tap handler for a page: a playing video is paused with its cover; a stopped one plays only
     * if the user did not pause it. Any exception is swallowed.
     */
    @Override
    public void togglePlay(VideoItemPlayer player) {
        try {
            WeakReference<VideoItemPlayer> currentViewRef = new WeakReference<VideoItemPlayer>(player);
            VideoItemPlayer currentView = currentViewRef.get();
            if (currentView.isPlaying()) {
                currentView.pauseAndShowCover(true);
            } else {
                if (!currentView.userPaused) {
                    currentView.playVideo(false);
                    // Clears the cancel-flow flag so handleMobileNetwork will not force a pause on
                    // mobile data afterwards.
                    SharedPrefs.setCancelFlow(context, false);
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Returns true once, for the first query that matches the start position; every later call
     * returns false.
     */
    @Override
    public boolean isStartPosition(int position) {
        boolean played = false;
        if (!initialPositionHandled && position == currentPosition) {
            played = true;
            initialPositionHandled = true;
        }
        return played;
    }

    @Override
    public String getCoverImage() {
        return coverImage;
    }

    @Override
    public boolean isFromHomeSmallVideo() {
        return fromHomeSmallVideo;
    }

    @Override
    public boolean isFromPersonCollection() {
        return fromPersonCollection;
    }


    @Override
    public Rect getVisibleRect() {
        return activity != null ? activity.getContentRect() : null;
    }

    /**
     * Reports the menu action, then asks for confirmation; only the confirm click sends the delete
     * request.
     */
    @Override
    public void onDeleteClicked(final VideoItemModel model) {
        new ReportCmd134("16").reportImmediatelly();
        if (activity != null) {
            activity.showConfirmDialog(context.getString(R.string.delete_video_tips),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteVideo(model.getFile_id());
                        }
                    });
        }
    }

    /**
     * Works only with a network connection: the item is removed from videoList locally and a
     * NegativeFeedbackService is started with the video and author ids.
     */
    @Override
    public void onDislikeClicked(VideoItemModel model) {
        if (AppUtils2.isNetworkConnected(YPApp.getGlobalContext())) {
            videoList.remove(model);
            pagerAdapter.notifyDataSetChanged();
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(
                    R.string.unlick_success));
            try {
                Intent intent = new Intent(context, NegativeFeedbackService.class);
                intent.putExtra("video_id", model.getId());
                intent.putExtra("author_id", model.getMember() != null ? model.getMember().getId() : "");
                YPApp.getGlobalContext().startService(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onMuteChanged(boolean muted) {
        String action = muted ? "12" : "13";
        new ReportCmd179(action).reportImmediatelly();
    }

    /**
     * Returns 0 when the pager reference is missing or has been cleared.
     */
    public int getCurrentPageIndex() {
        if (viewPagerRef != null) {
            VerticalViewPager pager = viewPagerRef.get();
            if (pager != null) {
                return pager.getCurrentItem();
            }
        }
        return 0;
    }

    @Override
    public boolean bind() {
        return false;
    }

    /**
     * Unregisters from EventBus without touching the presenter stack or handler.
     */
    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return null;
    }


    /**
     * The watch-rule tips dialog pauses the current video while it is showing and resumes it when
     * it ends.
     */
    public void onEventMainThread(DialogEvent dialogEvent) {
        if (dialogEvent != null && dialogEvent.getDialogType() != null && dialogEvent.getDialogEventType() != null) {
            if (dialogEvent.getDialogType() == ENYPDialogType.kDTWatchRuleTips) {
                if (dialogEvent.isDialogStarting()) {
                    pauseCurrentPlayer();
                } else {
                    playCurrentVideo();
                }
            }
        }
    }

    /**
     * Removes an ad placeholder whose ad could not be filled; the position comes from the event
     * and is range-checked against videoList.
     */
    public void onEventMainThread(OnGetNoAdMaterialEvent event) {
        if (event == null) {
            return;
        }

        int position = event.getPosition();
        if (AppUtils.isIndexOutOfRange(position, videoList)) {
            return;
        }

        VideoItemModel model = videoList.get(position);

        if (model == null || model.getHome_adv_model() == null) {
            return;
        }
        String modelAdId = model.getHome_adv_model().getAd_id();
        String msgAdId = event.getReqId();

        // The id check keeps a stale event from removing a different item after the list shifted.
        if (TextUtils.isEmpty(modelAdId) || !modelAdId.equals(msgAdId)) {
            //ad id不是同一个不处理
            return;
        }

        // Only videoList changes; the plain list and index map do not hold ad items, so real-video
        // indices stay valid.
        videoList.remove(position);
        pagerAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(DeleteVideoEvent event) {
        if (event.result) {
            removeVideoByFileId(event.fileId);
        }
    }

    /**
     * Only report events from the short-video screen that carry a report URL open the dialog.
     */
    public void onEventMainThread(CommentReportEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getInform_url()) && event.isFromSmallVideo()) {
            showReportDialog(event);
        }
    }

    public void onEventMainThread(StateInfo stateInfo) {
        if (stateInfo != null && (stateInfo.isActive() || stateInfo.isActive())) {
            if (videoList != null) {
                // The event name is used as a member id, and every video by that member has its
                // follow flag set from isEnabled.
                String followId = "" + stateInfo.getName();
                for (VideoItemModel videoItemModel : videoList) {
                    if (videoItemModel.getMember() != null && videoItemModel.getMember().getId().equals(followId)) {
                        videoItemModel.setHas_follow(stateInfo.isEnabled() ? 1 : 0);
                    }
                }
                VerticalViewPager pager = viewPagerRef.get();
                if (pager != null) {

                }
            }
        }
    }

    /**
     * A successful manual login is re-posted as a StateInfo carrying the new user id; automatic
     * logins are ignored.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event != null && event.isLogSucceed() && !event.isAutoLogin()) {
            String userId = AppUtils2.getUserId(context);
            EventBus.getDefault().post(new StateInfo(1, true, userId));
        }
    }

    /**
     * A logout is re-posted as a StateInfo with false and the member id that logged out.
     */
    public void onEventMainThread(LogoutEvent event) {
        if (event != null) {
            EventBus.getDefault().post(new StateInfo(1, false, event.getLogoutMemberId()));
        }
    }

    //同步分享视频的状态
    public void onEventMainThread(final SyncShareVideoEvent event) {
        // Copies like, thumb count, favourite and follow state from the share result onto the
        // model at the pager's current item.
        videoList.get(viewPagerRef.get().getCurrentItem()).setHas_thumbs(event.getShareVideoStatusModel().isDz());
        videoList.get(viewPagerRef.get().getCurrentItem()).setThumbs_num(event.getShareVideoStatusModel().getDzNum());
        videoList.get(viewPagerRef.get().getCurrentItem()).setHasLike(event.getShareVideoStatusModel().isFav());
        videoList.get(viewPagerRef.get().getCurrentItem()).setHasFollow(event.getShareVideoStatusModel().isAttentionAuthor());

    }

    public void onEventMainThread(final VideoModelSyncEvent videoModelSyncEvent) {
        if (videoModelSyncEvent == null || videoModelSyncEvent.getModel() == null) {
            return;
        }
        VerticalViewPager pager = viewPagerRef.get();
        // Events whose attr has neither bit 0x80 nor 0x100 set are ignored.
        if (pager == null || (videoModelSyncEvent.getAttr() & 0x180) == 0) {
            return;
        }
        for (int i = 0, childCount = pager.getChildCount(); i < childCount; i++) {
            View temp = pager.getChildAt(i);
            if (temp != null) {
                if (temp instanceof VideoItemPlayer) {
                    VideoItemPlayer player = (VideoItemPlayer) temp;
                    if (player == null) {
                        continue;
                    }
                }
            }
        }
    }


    /**
     * Fires on the presenter below a newly created one; a RecommendVideoPresenter ignores it,
     * while other presenters save and clear their list.
     */
    public void onEventMainThread(OnEnterNewPagerEvent event) {
        if (event == null || event.getLastPresenter() != this || !isStandalonePresenter()) {
            return;
        }
        setScrollEnabled(true);
    }

    /**
     * Fires on the presenter that becomes top again after another is released, and puts back the
     * saved list.
     */
    public void onEventMainThread(OnExitNewPagerEvent event) {
        if (event == null || event.getLastPresenter() != this || !isStandalonePresenter()) {
            return;
        }
        restoreSavedVideos();
    }

    public void onEventMainThread(CommentAreaClickEvent event) {
        int currentItem = getCurrentPageIndex();
        if (videoList == null || currentItem < 0 || currentItem >= videoList.size() || event == null) {
            return;
        }
        // The panel opens only when the clicked video is the one on the current page.
        if (event.getVideoId().equals(videoList.get(currentItem).getId())) {
            showCommentPanel(false, videoList.get(currentItem));
        }
    }

    /**
     * Another screen opening the same activity id closes this one.
     */
    public void onEventMainThread(SameActivityIdEvent activityIdEvent){
        if(activityId != null && activityId.equals(activityIdEvent.getActivityId())){
            finishActivity();
        }
    }

    /**
     * Adds the swipe-to-close touch handling, the page selection logic and the page transformer
     * that starts and stops players.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void initViewPagerListeners() {

        viewPagerRef.get().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A downward swipe of more than 300 px on the first page closes the screen.
                // touchDownY comes from onTouchDown.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float up = event.getY() - touchDownY;
                    if (up > 300 && viewPagerRef.get().getCurrentItem() == 0) {
                        activity.closePage(true);
                        return true;
                    }
                }
                return false;
            }

        });

        // The change listener drives selection reports, source syncing and swipe counting;
        // onPageScrolled only logs.
        viewPagerRef.get().setOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {

                    // The first onPageSelected after setup only reports a show if the pager landed
                    // somewhere other than the start position.
                    private boolean initialized = false;

                    @Override
                    public void onPageScrolled(int position,
                                               float positionOffset, int positionOffsetPixels) {

                        super.onPageScrolled(position, positionOffset,
                                positionOffsetPixels);
                        Logger2.logVerbose(
                                TAG,
                                "onPageScrolled position: " + position
                                        + ", positionOffset: " + positionOffset);

                    }

                    @Override
                    public void onPageSelected(int position) {

                        super.onPageSelected(position);

                        boolean fromPlayToAuto = false;

                        // Later selections take the else branch, which also runs onPageChanged and
                        // the play-from updates.
                        if (!initialized) {
                            initialized = true;
                            if (position != currentPosition) {
                                selectPage(position, true);
                            }
                        } else {
                            // On the first swipe after opening from a push, the play source
                            // switches to the waterfall list and is pushed to the adapter and to
                            // other listeners.
                            if (videoPlayFrom == ENPlayFrom.kPFPush.ordinal()) {
                                fromPlayToAuto = true;
                                videoPlayFrom = ENPlayFrom.kPFVideoWaterFullList.ordinal();
                                if (pagerAdapter != null) {
                                    pagerAdapter.setPlayPosition(videoPlayFrom);
                                }

                                EventBus.getDefault().post(new UpdateVideoPlayFromEvent(videoPlayFrom));

                            }

                            // Show reports are skipped while a refresh is in progress.
                            selectPage(position, !refreshing);
                            // Must run before lastSelectedPos is updated below because it compares
                            // the new position with the previous one.
                            onPageChanged(position);
                            if (fromPlayToAuto) {
                                updatePlayFrom();
                            }
                        }

                        // Counts every selection; handleWifiNetwork resets this counter.
                        SharedPrefs.incrementPlayTimes(context);

                        // Keeps the originating list screen in sync with the current original
                        // index, ads excluded, so it can restore its position. The index is
                        // checked against the list that is sent.
                        if (fromPersonCollection || fromPersonLike) {
                            int index = fullScreenAdEnabled ? getCurrentVideoIndex() : getCurrentPageIndex();
                            List<VideoItemModel> syncList = fullScreenAdEnabled ? originalVideos : videoList;
                            if (syncList != null && index >= 0 && index < syncList.size()) {
                                //viewpager切换的时候将最新的视频列表同步
                                EventBus.getDefault().post(new PersonTabVideoListEvent(syncList, index, fromPersonCollection, fromPersonCollection ? personVideoPageId : personLikePageId));
                            }
                        }


                        if (fromFollowFragment) {
                            int index = fullScreenAdEnabled ? getCurrentVideoIndex() : getCurrentPageIndex();
                            List<VideoItemModel> syncList = fullScreenAdEnabled ? originalVideos : videoList;
                            if(syncList != null && index >= 0 && index < syncList.size()){
                                //viewpager切换的时候将最新的视频列表同步
                                EventBus.getDefault().post(new FollowVideoListEvent(syncList, index, followPageId));
                            }
                        }

                        if (fromChannelTab) {
                            int index = fullScreenAdEnabled ? getCurrentVideoIndex() : getCurrentPageIndex();
                            List<VideoItemModel> syncList = fullScreenAdEnabled ? originalVideos : videoList;
                            if(syncList != null && index >= 0 && index < syncList.size()){
                                EventBus.getDefault().post(new ChannelVideoListEvent(syncList, index, channelId));
                            }
                        }

                        // Only forward swipes, to a higher position, count as next-video swipes.
                        if (position > lastSelectedPos) {
                            FlagStatus activityReport = (FlagStatus) AppContext.getManager().getPresenter(PresenterType.kHLTSingleUserActivityReport);
                            if (activityReport != null) {
                                activityReport.countNextVideoSwipe();
                            }
                        }
                        lastSelectedPos = position;

                        // Hides the comment bar on ad pages and shows it on video pages; position
                        // 0 is not handled here.
                        updateAdTabState(position);

                        Logger2.logVerbose(TAG,
                                "onPageSelected position: " + position
                                        + ", lastSelectedPos: "
                                        + lastSelectedPos);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        // Deal with states for video players.
                        if (state == 1) {
                            VideoItemPlayer itemPlayer = getCurrentPlayer();
                            if (itemPlayer != null) {
                                itemPlayer.setGuideVisible(false);
                            }
                            // When a drag starts, the current page's guide is hidden and the
                            // adapter is switched to auto-play.
                            pagerAdapter.setAutoPlay(true);
                        }
                        Logger2.logVerbose(TAG, "onPageScrollStateChanged state " + state);
                    }
                });

        registerPageTransformer();
    }

    /**
     * Applies only to positions above 0 that are inside the list.
     */
    private void updateAdTabState(int position){
        if(activity != null && videoList != null && position > 0 && position < videoList.size()){
            VideoItemModel model = videoList.get(position);
            if(model != null){
                activity.setCommentBarVisible(model.getHome_adv_model() == null);
            }
        }
    }

    //获取视频实际下标，不算上广告item
    private int getCurrentVideoIndex() {
        // Turns the pager position into the plain-list index that the source screens use,
        // returning 0 when it cannot be found.
        int currentIndex = 0;
        if (viewPagerRef != null && viewPagerRef.get() != null) {
            currentIndex = viewPagerRef.get().getCurrentItem();
        }

        if(currentIndex < 0 || currentIndex >= videoList.size()){
            return 0;
        }

        if(videoList.get(currentIndex) == null){
            return 0;
        }

        // For an ad page, walks back to the nearest real video: with v0 v1 v2 AD v3 and the pager
        // on 3, it lands on v2 and returns 2.
        if(videoList.get(currentIndex).getHome_adv_model() != null){
            //可能是广告item
            for(int i = currentIndex ; i >=0 ; i--){
                if(videoList.get(i) != null && videoList.get(i).getHome_adv_model() == null){
                    //拿到真实视频item
                    if(videoIndexMap.containsKey(videoList.get(i))){
                        return videoIndexMap.get(videoList.get(i));
                    }
                    // The walk stops at the first real video found, even if it has no entry in the
                    // map.
                    break;
                }
            }
        }else{
            if(videoIndexMap.containsKey(videoList.get(currentIndex))){
                return videoIndexMap.get(videoList.get(currentIndex));
            }
        }
        return 0;
    }
    //页面切换特效动画
    protected void registerPageTransformer() {
        // Called for each attached page on every scroll frame, with the page's offset from the
        // center; offset 0 with a matching id means the page has settled as the current one.
        viewPagerRef.get().setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                Logger2.logVerbose(TAG, "transformPage pageId:" + page.getId() + "position" + position);
                if (page instanceof VideoItemPlayer) {
                    VideoItemPlayer videoItemPlayer = (VideoItemPlayer) page;
                    // Distance in pages between this page and the current item; this local shadows
                    // the currentPosition field.
                    int currentPosition = Math.abs(page.getId() - viewPagerRef.get()
                            .getCurrentItem());
                    String netStatus = AppUtils2.getNetworkType(AppContext.getManager().getBaseContext());
                    // Deleted videos get no network handling or page-enter call.
                    if (page.getId() == viewPagerRef.get().getCurrentItem()
                            && position == 0
                            && videoList.get(viewPagerRef.get().getCurrentItem())!=null
                            && !videoList.get(viewPagerRef.get().getCurrentItem()).isDelete()) {
                        dealNetworkStatus(videoItemPlayer, netStatus);
                        // dealNetworkStatus runs on every offset-0 call, but onPageEnter runs only
                        // once per settled page thanks to the hash check.
                        if (lastPlayerHash != videoItemPlayer.hashCode()) {
                            videoItemPlayer.onPageEnter();
                        }
                        lastPlayerHash = videoItemPlayer.hashCode();
                        // Watch time restarts whenever the current page settles.
                        totalWatchTime = 0;
                        // Reaching the last page triggers the next page when load-more is allowed;
                        // loadNextPage ignores calls while a load is in flight.
                        if (viewPagerRef.get().getCurrentItem() == pagerAdapter
                                .getCount() - 1 && allowLoadMore) {
                            loadNextPage(true);
                        }

                    } else if (currentPosition > 0 && currentPosition < 3
                            && (Math.abs(position) == 1.0f || Math.abs(position) == 2.0f)) {

                        // Neighbors one or two pages away at an exact whole offset are told they
                        // left the center; on wifi their no-network guide is also hidden.
                        if ("wifi".equals(netStatus)) {
                            videoItemPlayer.hideNoNetAndGuide();
                        }
                        if(videoItemPlayer!=null){
                            videoItemPlayer.onPageReturn();
                        }

                    } else if (Math.abs(position) == 0) {
                        Logger2.logVerbose(TAG, "transformPageErrorStatus" + page.getId() + "position" + position);
                    }

                } else if (page instanceof AdvItemPlayer) {
                    AdvItemPlayer advItemPlayer = (AdvItemPlayer) page;
                    int currentPosition = Math.abs(page.getId() - viewPagerRef.get()
                            .getCurrentItem());
                    // Ad pages get the same settle check without the deleted test, and also
                    // trigger load-more on the last page.
                    if (advItemPlayer.getId() == viewPagerRef.get().getCurrentItem()
                            && position == 0
                            && videoList.get(viewPagerRef.get().getCurrentItem()) != null) {

                        if (viewPagerRef.get().getCurrentItem() == pagerAdapter
                                .getCount() - 1 && allowLoadMore) {
                            loadNextPage(true);
                        }
                        // onPageShown is called once per settled ad page, and onPageHidden when it
                        // moves exactly one or two pages away.
                        if(lastPlayerHash != advItemPlayer.hashCode()){
                            advItemPlayer.onPageShown();
                        }
                        lastPlayerHash = advItemPlayer.hashCode();

                    } else if (currentPosition > 0 && currentPosition < 3
                            && (Math.abs(position) == 1.0f || Math.abs(position) == 2.0f)) {

                        advItemPlayer.onPageHidden();

                    }
                }
            }

        });
    }

    /**
     * Handles a move to a new position; nothing happens when the position equals lastSelectedPos.
     */
    protected void onPageChanged(int currentPosition) {

        if (lastSelectedPos != currentPosition) {
            //先暂停上一个播放器
            String netStatus = AppUtils2.getNetworkType(AppContext.getManager().getBaseContext());
            // The previous page's no-network guide is hidden only on wifi, and only once a page
            // has been selected before.
            if (lastSelectedPos != -1) {
                VideoItemPlayer preItemPlayer = getPlayerAt(lastSelectedPos);
                if (preItemPlayer != null && "wifi".equals(netStatus)) {
                    preItemPlayer.hideNoNetAndGuide();
                }
            }

            // Watch time is cleared so the new video's total starts at 0.
            totalWatchTime = 0;

            // A recommend auto-play session becomes slide-play on the first change, and the new
            // source is sent to the adapter.
            if (videoPlayFrom == ENPlayFrom.kPFRecommendAutoPlay.ordinal()) {
                videoPlayFrom = ENPlayFrom.kPFRecommendSlidePlay.ordinal();
                if (pagerAdapter != null) {
                    pagerAdapter.setPlayPosition(videoPlayFrom);
                }
                updatePlayFrom();
            }
        }
    }

    /**
     * Removes the first item with this file id. Ad items have no file id and are skipped.
     * Deleting the last remaining video closes the screen and tells others the work list is now
     * empty.
     */
    private void removeVideoByFileId(String fileId) {
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getFile_id() != null && videoList.get(i).getFile_id().equals(fileId)) {
                if (videoList.size() == 1) {
                    activity.closePage(true);
                    videoList.clear();
                    pagerAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EmptyPersonWorkEvent());
                } else {
                    videoList.remove(i);

                    pagerAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * true saves a copy of videoList into savedVideos first; both values then clear videoList and
     * refresh the adapter so no pages stay bound.
     */
    private void setScrollEnabled(boolean canScrollHorizontally) {


        // The copy is taken before the clear, so restoreSavedVideos can put the same items back.
        if (canScrollHorizontally) {
            if (savedVideos == null) {
                savedVideos = new ArrayList<>();
            }
            if (!savedVideos.isEmpty()) {
                savedVideos.clear();
            }
            savedVideos.addAll(videoList);
        }

        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        videoList.clear();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the saved items back into videoList, which the enter event emptied, then drops the
     * copy; savedVideos must have been created by setScrollEnabled(true) first.
     */
    private void restoreSavedVideos() {
        if (videoList != null) {
            videoList.addAll(savedVideos);
            pagerAdapter.notifyDataSetChanged();
        }
        if (!savedVideos.isEmpty()) {
            savedVideos.clear();
        }
    }

    /**
     * Example: with A on the stack, creating B posts enter to A and A clears its list; releasing B
     * later removes it and posts exit to A, which restores it.
     */
    private void registerPresenter() {
        if (!presenterStack.isEmpty()) {
            VideoDetailPresenter lastPresenter = presenterStack.get(presenterStack.size() - 1);
            EventBus.getDefault().post(new OnEnterNewPagerEvent(lastPresenter));
        }
        presenterStack.add(this);
    }

    /**
     * The exit event names the presenter that is now on top, not the one being released.
     */
    private void unregisterPresenter() {
        presenterStack.remove(this);
        if (!presenterStack.isEmpty()) {
            VideoDetailPresenter lastPresenter = presenterStack.get(presenterStack.size() - 1);
            EventBus.getDefault().post(new OnExitNewPagerEvent(lastPresenter));
        }
    }

    /**
     * Only presenters that are not RecommendVideoPresenter react to the stack events.
     */
    private boolean isStandalonePresenter() {
        return !(this instanceof RecommendVideoPresenter);
    }

    /**
     * Requests play info for a file id; the result goes to onVideoChecked, and failures are
     * dropped.
     */
    protected void fetchVideoById(String fileId) {
        MainVideoApi.checkPlay(fileId, new TypedCallback<VideoCheckPlayModel>() {

            @Override
            public void onResult(VideoCheckPlayModel checkPlayModel) {
                onVideoChecked(checkPlayModel);
            }

            @Override
            public void onFailure(int code, String msg) {
            }

        });
    }

    /**
     * Shows a loading dialog during the request and dismisses it on both outcomes.
     */
    private void deleteVideo(final String fileId) {
        LoadingDialogManager.getInstance().show(context);
        MainVideoApi.deleteVideo(fileId, new TypedCallback<Object>() {

            @Override
            public void onResult(final Object bean) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.delete_succeed));
                // On success, the person center is told to refresh before the item is removed
                // locally.
                EventBus.getDefault().post(new RefreshPersonCenterEvent());
                removeVideoByFileId(fileId);
            }

            @Override
            public void onFailure(int code, String msg) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.delete_failed));
            }

        });
    }

    /**
     * Sends a show report for a real video; null models and ad items are skipped.
     */
    protected void reportVideoShow(VideoItemModel model, int playPosition, String clickType) {

        if(model == null){
            return;
        }

        if(model.getHome_adv_model() != null){
            return;
        }

        String netType = AppUtils2.getNetworkType(AppContext.getManager().getBaseContext());
        // The position is multiplied by 10000 before it is sent: position 3 is sent as 30000.
        ReportCmd110 rc110 = new ReportCmd110(netType, model.getId(),
                model.getMember() != null ? model.getMember().getId() : "", clickType + "",
                (channelId != 0 ? ("" + channelId) : "" + model.getCategory_id()), 10000 * playPosition, model.getFile_id(),model.getRecFrom());
        rc110.reportImmediatelly();

    }

    /**
     * Default interval in seconds for tip rotation; initViews replaces it with the configured
     * value before scheduling.
     */
    protected int adIntervalSeconds = 5; //评论区提示刷新间隔
    protected EncodeCommentTipConfig commentTipConfig;//评论区提示配置
    /**
     * Shows a random tip, then reposts itself; it is scheduled only when a tip config exists and
     * stops when release clears the handler.
     */
    protected Runnable adRefreshTask = new Runnable() {
        @Override
        public void run() {
            showRandomTip();

            handler.postDelayed(adRefreshTask, adIntervalSeconds * 1000);
        }
    };


    private void showRandomTip() {
        String tip = getRandomTip();
        if (activity != null) {
            activity.setCommentTips(tip);
        }
    }

    /**
     * Returns null when there is no config, no tips, or random was never created; random is only
     * created together with the config.
     */
    public String getRandomTip() {
        String tip = null;
        if (commentTipConfig != null) {
            String[] tips = commentTipConfig.getTips();
            if (tips != null && tips.length > 0 && random != null) {
                tip = tips[random.nextInt(tips.length)];
            }
        }
        return tip;
    }

    /**
     * Any exception, for instance from a cleared pager reference in the first log line, skips the
     * remaining cleanup steps.
     */
    private void cleanupOnExit() {

        try {

            Logger2.logVerbose(TAG, "viewpager childCount:" + viewPagerRef.get().getChildCount());
            // Sets a result for the caller when results are needed or the screen was opened from
            // the attention list.
            if(resultNeeded || fromAttention){
                setResultForward();
            }
            if (reportDialog != null && reportDialog.isShowing()) {
                reportDialog.cancel();
            }

            if (pagerAdapter != null) {
                pagerAdapter.onPause();
            }

        } catch (Exception e) {
        }

    }


    /**
     * Null or empty input is sent as an empty type.
     */
    private void reportCommentPanel(String open) {
        String type = TextUtils.isEmpty(open) ? "" : open;
        ReportCmd133 r133 = new ReportCmd133(type);
        r133.reportImmediatelly();
    }

    /**
     * Builds the report dialog from a layout; a dialog already showing is cancelled and replaced.
     */
    protected void showReportDialog(final CommentReportEvent event) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_comment_report, null);
        TextView reportTextView = (TextView) view
                .findViewById(R.id.tv_comment_report);
        TextView cancelTextView = (TextView) view
                .findViewById(R.id.tv_comment_cancel);
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.cancel();
        }
        reportDialog = AppUtils.createCenterDialog(context, view);
        reportTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.cancel();
                // Opening the report page needs a logged-in user; the helper is given source 5,
                // and the URL gets the common parameters appended.
                boolean isLogin = AppUtils.ensureLoginFrom(context, 5);
                if (isLogin) {
                    ARouter.getInstance().build("/activity/webview").withString("field_url", WebUrlHelper.appendCommonParams(context, event.getInform_url())).navigation(context);
                }
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.cancel();
            }
        });
        reportDialog.show();
    }

    /**
     * Sets the comment source to the current play-from value, then opens the input dialog when
     * autoSend is true or the comment list otherwise.
     */
    private void showCommentPanel(boolean autoSend, VideoItemModel entity) {
        HomeTabComment tabComment = tabCommentRef != null ? tabCommentRef.get() : null;
        if (tabComment != null) {
            tabComment.setSource(videoPlayFrom);
            if (autoSend) {
                tabCommentRef.get().openInputDialog(context, entity, 6);
            } else {
                tabCommentRef.get().showComments(false, entity, 6);
            }

        }
    }

    /**
     * Loads the next discover page using pageNumber, which applyVideoList increments after a
     * non-empty result.
     */
    private void loadTabVideos() {

        MainVideoApi.getDiscoverVideos(listType, pageNumber, new TypedCallback<VideoListModel>() {

            @Override
            public void onResult(VideoListModel videoList) {
                onVideoListLoaded(videoList);
            }

            @Override
            public void onFailure(int code, String msg) {
                onVideoListError();
            }

        });
    }

    private void loadSuggestions() {

        MainVideoApi.getDiscoverVideosPlus(listType, pageNumber, new TypedCallback<List<HomeSuggestModel>>() {

            @Override
            public void onResult(List<HomeSuggestModel> homeSuggestModels) {
                onSuggestLoaded(homeSuggestModels);
            }

            @Override
            public void onFailure(int code, String msg) {
                onVideoListError();
            }

        });
    }

    /**
     * Used for the person-like source; it calls getMemberLikeVideos with the shared member
     * request.
     */
    private void loadMemberVideos(int page) {
        MainVideoApi.getMemberLikeVideos(buildMemberRequest(page, false), new TypedCallback<MemberVideoListModel>() {
            @Override
            public void onResult(MemberVideoListModel memberVideoList) {
                onMemberVideosLoaded(memberVideoList);
            }

            @Override
            public void onFailure(int code, String msg) {
                onMemberVideosError();
            }
        });
    }

    /**
     * Used for the follow source; it calls getFollowVideos.
     */
    private void loadMemberCollection(int page) {
        MainVideoApi.getFollowVideos(buildMemberRequest(page, false), new TypedCallback<MemberVideoListModel>() {
            @Override
            public void onResult(MemberVideoListModel memberVideoList) {
                onMemberVideosLoaded(memberVideoList);
            }

            @Override
            public void onFailure(int code, String msg) {
                onMemberVideosError();
            }
        });
    }

    /**
     * The page argument and the constant 5 go into the channel list parameters; loadNextPage
     * passes channelId here.
     */
    private void loadChannelVideos(int page) {
        MainVideoApi.getChannelVideos(CommentRequestBuilder.buildChannelListParams(page, 5), new TypedCallback<MemberVideoListModel>() {
            @Override
            public void onResult(MemberVideoListModel memberVideoList) {
                onMemberVideosLoaded(memberVideoList);
            }

            @Override
            public void onFailure(int code, String msg) {
                onMemberVideosError();
            }
        });
    }

    /**
     * Non-numeric or missing tab and activity ids fall back to 0 instead of stopping the request.
     */
    private void loadActivityVideos(boolean last){
        int tabId = 0;
        int activityId = 0;
        try {
            tabId = Integer.valueOf(this.tabId);
        }catch (Exception e){

        }
        try {
            activityId = Integer.valueOf(this.activityId);
        }catch (Exception e){

        }
        MainVideoApi.getActivityVideos(buildActivityRequest(tabId,activityId,last), new TypedCallback<ActivityVideoModel>() {
            @Override
            public void onResult(ActivityVideoModel activityVideoModel) {

                onActivityLoaded(activityVideoModel);
            }

            @Override
            public void onFailure(int code, String msg) {

                onActivityError();
            }
        });
    }

    /**
     * Used for the person-collection source; it calls getMemberVideos.
     */
    private void loadMemberLikes(int page) {
        MainVideoApi.getMemberVideos(buildMemberRequest(page, false), new TypedCallback<MemberVideoListModel>() {
            @Override
            public void onResult(MemberVideoListModel memberVideoList) {
                onMemberVideosLoaded(memberVideoList);
            }

            @Override
            public void onFailure(int code, String msg) {
                onMemberVideosError();
            }
        });
    }

    /**
     * Builds the signed JSON body for the member list requests; any exception leaves an empty
     * string as the body.
     */
    private String buildMemberRequest(int pageId, boolean deleteCollectionId) {

        JSONObject jsonObject = new JSONObject();
        String requestJson = "";
        try {
            // Each caller here passes false, so tab_id is not sent by the shown code.
            if (deleteCollectionId) {
                jsonObject.put("tab_id", 5);
            }
            jsonObject.put("page", pageId);
            jsonObject.put("page_size", 20);
            jsonObject.put("member_id", currentMemberId);
            // The id of the last item in videoList is sent as the paging anchor once the list is
            // not empty.
            if(!videoList.isEmpty()){
                jsonObject.put("last_video_id", videoList.get(videoList.size() - 1).getId());
            }
            requestJson = RequestSigner.signJson(jsonObject);
        } catch (Exception e) {
        }

        return requestJson;
    }

    /**
     * Builds the signed JSON body for activity list requests, paging relative to a video in the
     * current list.
     */
    private String buildActivityRequest(int tabId, int activityId, boolean last){
        JSONObject jsonObject = new JSONObject();
        String requestJson = "";
        try {

            jsonObject.put("tab_id", tabId);
            jsonObject.put("activity_id", activityId);
            if (!videoList.isEmpty()) {
                // Loading more anchors on the last item with page size 10; a refresh anchors on
                // the first item with page size -10; an empty list sends only the two ids.
                if (last) {
                    jsonObject.put("last_video_id", videoList.get(videoList.size() - 1).getId());
                    jsonObject.put("page_size", 10);
                }else {
                    jsonObject.put("last_video_id", videoList.get(0).getId());
                    jsonObject.put("page_size", -10);
                }
            }
            requestJson = RequestSigner.signJson(jsonObject);
        } catch (Exception e) {
        }

        return requestJson;
    }

    /**
     * Handles play info from fetchVideoById: with a list present, a nonzero status refreshes thumb
     * state on matching pages; without a list, a one-item list is built from the result.
     */
    private void onVideoChecked(VideoCheckPlayModel checkPlayModel) {
        if (videoList != null) {
            if (checkPlayModel.getStatus() != 0) {
                updatePlayerModel(checkPlayModel.getVideo());
            }
        } else {
            loadedFromCheck = true;
            VideoItemModel videoItemModel = checkPlayModel.getVideo();
            if (videoItemModel != null) {

                videoList = new ArrayList<VideoItemModel>();
                // Status 0 marks the single video as deleted, which keeps transformPage from
                // starting it.
                videoItemModel.setDelete(checkPlayModel.getStatus() == 0);
                videoList.add(videoItemModel);
                setupViewPager();

            } else {
                // A result with no video closes the screen.
                activity.closePage(true);
            }
        }

    }




    /**
     * A non-last request marks the load as a refresh, so applyVideoList will replace the list
     * rather than append.
     */
    protected void requestActivityPage(boolean last){
        if(!last){
            refreshing = true;
        }
        loadActivityVideos(last);
    }


    /**
     * Page number for the discover lists; loadWithCallback resets it to 1 and each non-empty
     * applyVideoList advances it.
     */
    private int pageNumber = 1;
    /**
     * Blocks a second loadNextPage while a request is pending; every result and error handler
     * clears it, even when the activity is gone.
     */
    private boolean loadingMore = false;
    /**
     * Set by loadWithCallback and kept afterwards, so later loads also report success or failure
     * to the same callback.
     */
    LoadCallback loadCallback = null;
    /**
     * Results arriving after the activity died only clear loadingMore; the list and callback are
     * not touched.
     */
    private void onVideoListLoaded(VideoListModel videoListModel) {
        loadingMore = false;
        if (AppUtils.isActivityAlive((Activity) context)) {
            applyVideoList(videoListModel.getItems());
            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
        }
    }

    private void onVideoListError() {
        loadingMore = false;
        if (AppUtils.isActivityAlive((Activity) context)) {
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.no_video_network_error));

            if (loadCallback != null) {
                loadCallback.onLoadFailed();
            }
        }
    }

    /**
     * Suggestions are converted into video and ad items before being applied like a normal page.
     */
    private void onSuggestLoaded(List<HomeSuggestModel> models) {
        loadingMore = false;
        if (AppUtils.isActivityAlive((Activity) context)) {
            applyVideoList(convertSuggestions(models));
            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
        }

    }

    /**
     * Each suggestion's data is round-tripped through Gson: video entries become VideoItemModel
     * with no ad model, others become a bare item wrapping a HomeAdvModel; entries that fail to
     * convert are dropped.
     */
    private List<VideoItemModel> convertSuggestions(List<HomeSuggestModel> models) {
        List<VideoItemModel> result = new LinkedList<>();
        Gson gson = GsonFactory.createGson();
        for (HomeSuggestModel model : models) {
            if (model != null) {
                try {
                    VideoItemModel itemModel = null;
                    if (model.getType() == HomeSuggestModel.SUGGEST_VIDEO) {
                        itemModel = gson.fromJson(gson.toJson(model.getData()), VideoItemModel.class);
                        itemModel.setHome_adv_model(null);
                    } else {
                        // Ad suggestions use the same marker as full-screen ad items, so the rest
                        // of the code treats them as ad pages.
                        itemModel = new VideoItemModel();
                        itemModel.setHome_adv_model(gson.fromJson(gson.toJson(model.getData()), HomeAdvModel.class));
                    }
                    if (itemModel != null) {
                        result.add(itemModel);
                    }
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    private void onActivityLoaded(ActivityVideoModel activityVideoModel) {
        loadingMore = false;
        if(AppUtils.isActivityAlive((Activity) context)){
            applyVideoList(activityVideoModel.getItems());
            if(loadCallback != null){
                loadCallback.onLoadSuccess();
            }
        }
    }

    private void onActivityError() {
        loadingMore = false;
        if(AppUtils.isActivityAlive((Activity) context)){
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.no_video_network_error));
            if(loadCallback != null){
                loadCallback.onLoadFailed();
            }
        }
    }

    /**
     * Merges a page into videoList: a refresh resets players and replaces the list, otherwise
     * items are appended; an empty result only updates noMoreData or shows the end-of-list toast.
     */
    private void applyVideoList(List<VideoItemModel> items){
        if (items != null && !items.isEmpty()) {
            // Clearing happens before adding so the refreshed list starts from the new first item.
            if(refreshing){
                resetPlayerState();
                videoList.clear();
            }

            // When fromHomeSmallVideo is set, ads are never inserted.
            if(fromHomeSmallVideo){
                videoList.addAll(items);
            }else {
                //第一次加载和更新数据正常拼接
                if (refreshing) {
                    // A refresh places ads as a new list starting at position 0, while load-more
                    // continues the spacing with appendVideosWithAd.
                    if (fullScreenAdEnabled) {
                        insertVideosWithAd(items, 0);
                    } else {
                        videoList.addAll(items);
                    }
                } else {
                    //加载更多视频特殊处理
                    if (fullScreenAdEnabled) {
                        appendVideosWithAd(items);
                    } else {
                        videoList.addAll(items);
                    }
                }
            }
            //添加展开改造广告信息
            if(pageRecommendAdEnabled){
                applyAdInfo();
            }
            // The adapter is refreshed once after both ad passes have run.
            pagerAdapter.notifyDataSetChanged();
            pageNumber++;
            if(refreshing){
                //主要上报第一页的的第一条视频
                VideoItemModel firstItem = items.get(0);
                // After a refresh the first new item is reported as shown at position 0 with the
                // slide-play source, unless it is an ad.
                if (firstItem != null && firstItem.getHome_adv_model() == null) {
                    String netType = AppUtils2.getNetworkType(AppContext.getManager().getTopContext());
                    ReportCmd110 rc110 = new ReportCmd110(netType,
                            firstItem.getId(),
                            firstItem.getMember() != null ? firstItem.getMember().getId() : "",((ENPlayFrom.kPFRecommendSlidePlay.ordinal())+"") ,
                            (channelId != 0 ? ("" + channelId) : "" + firstItem.getCategory_id()), 0, firstItem.getFile_id());
                    rc110.reportImmediatelly();
                }
            }
            // A refresh also jumps the pager back to the first page without animation.
            if (refreshing) {
                //当前页面viewpager 加载完成，切换到第一页
                viewPagerRef.get().setCurrentItem(0, false);
            }
            // refreshing stays true after an empty result, so the next non-empty page still
            // replaces the list.
            noMoreData = false;
            refreshing = false;
        } else {
            // Example: the first empty page only sets noMoreData; a second one in a row shows a
            // toast, with separate wording for web and activity sources.
            if (noMoreData) {
                if (fromWeb || fromActivityTab) {
                    ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(
                            R.string.from_web_no_video_data));
                } else {
                    ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(
                            R.string.no_video_data));
                }
            } else {
                noMoreData = true;
            }
        }
    }

    /**
     * Forgets the last selection and player hash so the first page after a refresh counts as new,
     * moves to page 0 and pauses the adapter.
     */
    private void resetPlayerState(){
        lastSelectedPos = -1;
        lastPlayerHash = -1;

        if (viewPagerRef != null && viewPagerRef.get() != null) {
            viewPagerRef.get().setCurrentItem(0);
        }
        if(pagerAdapter != null){
            pagerAdapter.onPause();
        }
    }

    /**
     * Member, follow and channel pages are always appended; these sources never replace the list
     * here.
     */
    private void onMemberVideosLoaded(MemberVideoListModel videoList) {
        loadingMore = false;
        if (AppUtils.isActivityAlive((Activity) context)) {
            List<VideoItemModel> items = videoList.getItems();
            if (items != null && !items.isEmpty()) {
                if (fullScreenAdEnabled) {
                    appendVideosWithAd(items);
                } else {
                    this.videoList.addAll(items);
                }

                //添加展开改造广告信息
                if(pageRecommendAdEnabled){
                    applyAdInfo();
                }

                pagerAdapter.notifyDataSetChanged();
            } else {
                // An empty page sets noMoreData first and shows the last-video toast only the next
                // time; the callback still reports success.
                if (noMoreData) {
                    ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.last_video));
                } else {
                    noMoreData = true;
                }
            }
            if (loadCallback != null) {
                loadCallback.onLoadSuccess();
            }
        }
    }

    private void onMemberVideosError() {
        loadingMore = false;
        if (AppUtils.isActivityAlive((Activity) context)) {
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.no_video_network_error));
            if (loadCallback != null) {
                loadCallback.onLoadFailed();
            }
        }
    }

    /**
     * Applies a network type to a page: a video still processing only shows a toast; otherwise
     * wifi, no network ("0") and any other type each get their own handling.
     */
    protected void dealNetworkStatus(VideoItemPlayer videoItemPlayer, String netStatus) {


        if (videoItemPlayer == null || videoItemPlayer.getVideoItemModel() == null) {
            return;
        }

        // Processing videos are not started or paused here.
        if (!videoItemPlayer.isStatusNormal()) {
            ToastUtil.showSuccessToast(context.getString(R.string.video_processing_tips));
        } else {
            Logger2.logVerbose(TAG, "dealNetworkStatus netState: " + netStatus);

            if ("wifi".equals(netStatus)) {
                handleWifiNetwork(videoItemPlayer);
            } else if ("0".equals(netStatus)) { //没有网络
                videoItemPlayer.pausePlayback();
            } else {
                handleMobileNetwork(videoItemPlayer);
            }
        }
    }

    /**
     * On mobile data: a saved cancel-flow choice pauses with the cover; otherwise the video plays
     * unless a data tip is needed, in which case it pauses and shows the tip, but only while
     * resumed.
     */
    private void handleMobileNetwork(VideoItemPlayer videoItemPlayer) {
        boolean isPrompted = videoItemPlayer.shouldShowFlowTip();
        if (SharedPrefs.isCancelFlow(context)) {
            videoItemPlayer.pauseAndShowCover(true);
        } else {
            if (!isPrompted) {
                videoItemPlayer.playVideo(videoItemPlayer.hasPlayed());
            } else {
                if (resumed && activity != null) {
                    videoItemPlayer.pauseAndShowCover(true);
                    activity.showNotWifiTips();
                }
            }
            // The no-network guide is hidden whenever the cancel-flow flag is not set.
            videoItemPlayer.hideNoNetAndGuide();
        }
    }

    /**
     * On wifi the play-times counter is reset, and for a video with an address the guide is hidden
     * and the channel id is passed to the player.
     */
    private void handleWifiNetwork(VideoItemPlayer videoItemPlayer) {
        SharedPrefs.resetPlayTimes(context);
        if(!TextUtils.isEmpty(videoItemPlayer.getVideoAddress())){
            videoItemPlayer.hideNoNetAndGuide();
            if (firstPlay) {
                videoItemPlayer.setCustomCategoryId(channelId);
            } else {
                videoItemPlayer.setBitrate(channelId);
            }
        }

    }


    /**
     * Pauses all attached pages and records in videoPaused what onResume should do.
     */
    public void pauseVideo() {
        Logger2.logVerbose(TAG, "pauseVideo");
        VideoItemPlayer player = getCurrentPlayer();
        // Defaults to true when there is no current player, so restorePlayState has no player to
        // act on.
        videoPaused = true;
        if (player != null) {
            videoPaused = player.isPlaying() || player.shouldShowCover();
        }
        try {

            if (viewPagerRef.get() != null) {
                Logger2.logVerbose(TAG, "viewpager childCount:" + viewPagerRef.get().getChildCount());
                // Every attached page is paused; the cover is shown only when the current video
                // was neither playing nor meant to show its cover.
                for (int i = 0; i < viewPagerRef.get().getChildCount(); i++) {
                    View temp = viewPagerRef.get().getChildAt(i);
                    if (temp instanceof VideoItemPlayer) {
                        ((VideoItemPlayer) temp).pauseAndShowCover(!videoPaused);
                    }
                }
            }

        } catch (Exception e) {
            // On failure, only the current player is paused with the same cover rule, and the
            // error is reported.
            if (player != null) {
                player.pauseAndShowCover(videoPaused ? false : true);

                SoftReference<Context> activityRef = new SoftReference<Context>
                        (((Activity) context).getBaseContext());

                if (activityRef.get() != null) {
                    MobclickAgent.reportError(activityRef.get(), TAG + "pauseVideo exception:"
                            + e.toString());
                }

            }
        }
    }

    /**
     * Builds a new adapter over videoList with the start position, play source and activity id,
     * then puts the pager on the start item.
     */
    protected void setupViewPager() {
        pagerAdapter = new AdvVideoPagerAdapter(context, videoList, currentPosition, videoPlayFrom, activityId);
        pagerAdapter.setDelegate(this);
        updatePlayFrom();
        // One offscreen page on each side keeps at most three pages attached, which the loops over
        // pager children rely on.
        viewPagerRef.get().setOffscreenPageLimit(1);
        viewPagerRef.get().setAdapter(pagerAdapter);
        viewPagerRef.get().setCurrentItem(currentPosition);
        // The adapter starts paused; playback begins through the page and network callbacks.
        pagerAdapter.setPaused(true);
    }

    /**
     * Picks one loader by source, checked in this order, so the first matching flag wins; the tab
     * list is the fallback.
     */
    protected void loadNextPage(boolean last) {
        if (!loadingMore) {
            // The person and follow counters are incremented before the request, so each call asks
            // for the page after the last one.
            if (fromPersonLike) {
                personLikePageId++;
                loadMemberVideos(personLikePageId);
            }else if (fromPersonCollection) {
                personVideoPageId++;
                loadMemberLikes(personVideoPageId);
            }else if(fromFollowFragment){
                followPageId++;
                loadMemberCollection(followPageId);
            } else if (fromWeb) {
                requestActivityPage(last);
            } else if (fromHomeSmallVideo) {
                loadSuggestions();
            }else if(fromActivityTab){
                requestActivityPage(last);
            }else if(fromChannelTab){
                loadChannelVideos(channelId);
            } else {
                loadTabVideos();
            }
            // Set after dispatch; it is cleared by the result and error handlers.
            loadingMore = true;
        }
    }



    /**
     * The int tab id is sent as the click type string in the show report.
     */
    private void reportVideoShowFrom(VideoItemModel model, int position,int tabId){
        reportVideoShow(model,position,tabId+"");
    }

    /**
     * Runs a full refresh from page 1 with a spinner.
     */
    protected void reloadFromFirstPage() {
        // Counts the refresh, shows the spinner and starts a first-page load whose callback hides
        // the spinner on either outcome.
        SharedPrefs.incrementPlayTimes(YPApp.getGlobalContext());

        FlagStatus activityReport = (FlagStatus) AppContext.getManager().getPresenter(PresenterType.kHLTSingleUserActivityReport);
        if (activityReport != null) {
            activityReport.countFeedRefresh();
        }

        if(activity != null){
            activity.setRefreshing(true);
        }

        loadWithCallback(new LoadCallback() {
            @Override
            public void onLoadSuccess() {
                if(activity!= null){
                    activity.setRefreshing(false);
                }
            }

            @Override
            public void onLoadFailed() {
                if(activity!= null){
                    activity.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Called on page selection; for the home short-video source, pull-to-refresh is allowed only
     * on the first page.
     */
    protected void selectPage(int position, boolean play) {
        if (fromHomeSmallVideo && activity != null) {
            activity.setRefreshEnabled(position == 0);
        }
        // Pages are found by view id, which this code treats as the adapter position.
        View view = viewPagerRef.get().findViewById(position);
        if(view != null){
            if(view instanceof AdvItemPlayer){

            }else if(view instanceof VideoItemPlayer) {
                VideoItemPlayer videoItemPlayer = (VideoItemPlayer) view;
                if (videoItemPlayer == null) {
                    Logger2.logVerbose(TAG, "onVideoSelected is null");
                    return;
                }

                // Video pages send a show report only when play is true; ad pages send nothing.
                if (videoItemPlayer.getVideoItemModel() != null && play) {

                    reportVideoShowFrom(videoItemPlayer.getVideoItemModel(), position, videoPlayFrom);
                }
            }
        }
    }

    /**
     * Counterpart of pauseVideo: when videoPaused is true, playback resumes; otherwise the player
     * is paused with its cover.
     */
    private void restorePlayState() {
        VideoItemPlayer videoItemPlayer = getCurrentPlayer();
        if (videoItemPlayer != null) {
            if (videoPaused) {
                videoItemPlayer.playVideo(videoItemPlayer.hasPlayed());
            } else {
                videoItemPlayer.pauseAndShowCover(true);
            }

        }
    }

    /**
     * Returns the page at the current item when it is a video page; ad pages and a cleared pager
     * give null.
     */
    public VideoItemPlayer getCurrentPlayer() {

        VideoItemPlayer player = null;
        if (viewPagerRef.get() != null) {
            View view = viewPagerRef.get().findViewById(
                    viewPagerRef.get().getCurrentItem());
            if (view != null && view instanceof VideoItemPlayer) {
                player = (VideoItemPlayer) view;
            }
        }
        return player;
    }

    /**
     * Same lookup as getCurrentPlayer but for any position; returns null for pages that are not
     * attached or are ads.
     */
    private VideoItemPlayer getPlayerAt(int index) {

        VideoItemPlayer player = null;
        if (viewPagerRef.get() != null) {
            View view = viewPagerRef.get().findViewById(index);
            if (view != null && view instanceof VideoItemPlayer) {
                player = (VideoItemPlayer) view;
            }
        }
        return player;
    }


    /**
     * Returns null for a null model; otherwise builds the extra params for play events.
     */
    public VideoPlayExtraParam buildPlayExtraParam(int playCount, VideoItemModel model) {
        VideoPlayExtraParam videoPlayExtraParam = null;
        if (model != null) {

            int videoTotalDuration = 0;
            int currentTime = 0;

            // Duration and position come from the current page's player, not from the model passed
            // in.
            VideoItemPlayer player = getCurrentPlayer();
            if (player != null) {
                videoTotalDuration = (int) player.getDuration();
                currentTime = (int) player.getCurrentPosition();
            }

            VideoPlayActionType videoPlayActionType = VideoPlayActionType.kVPATNormal;

            // Any replay count above 0 turns the action type into auto replay.
            if (playCount > 0) {
                videoPlayActionType = VideoPlayActionType.kVPATAutoReplay;
            }

            int videoPlayForm = videoPlayFrom;
            // The activity-tab source overrides the play-from value sent with play events.
            if(fromActivityTab){
                //供数据使用：精选专题点击进入作品列表。
                videoPlayForm = ENPlayFrom.kPFActivityTabClick.ordinal();
            }

            videoPlayExtraParam = new VideoPlayExtraParam(
                    videoTotalDuration,
                    currentTime,
                    model.getMember() != null ? model.getMember().getId() : "",
                    videoPlayActionType,
                    fromPush,
                    VideoPlayPageType.kVPPTSmallVideoDetailPage,
                    videoPlayForm + "",
                    model.getRecFrom());
        }
        return videoPlayExtraParam;
    }

    /**
     * Refreshes thumb state on every attached page whose file id matches the model's; a null model
     * does nothing.
     */
    public void updatePlayerModel(VideoItemModel model) {

        if (model == null) {
            return;
        }

        // Loops over all adapter positions, but only attached pages are found by id.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            View view = viewPagerRef.get().findViewById(i);
            if (view != null && view instanceof VideoItemPlayer) {
                VideoItemPlayer videoItemPlayer = (VideoItemPlayer) view;
                if (videoItemPlayer != null) {
                    VideoItemModel videoItemModel = videoItemPlayer.getVideoItemModel();
                    if (videoItemModel != null && videoItemModel.getFile_id().equals(model.getFile_id())) {
                        videoItemPlayer.updateHasThumbs(model);
                    }
                }
            }
        }
    }

    /**
     * Receives the outcome of a load started by loadWithCallback.
     */
    public interface LoadCallback{
        void onLoadSuccess();
        void onLoadFailed();
    }

    /**
     * Starts a first-page reload: refreshing makes applyVideoList replace the list, and last false
     * makes the activity sources page backwards from the first item.
     */
    protected void loadWithCallback(LoadCallback callback){
        loadCallback = callback;
        refreshing = true;
        pageNumber = 1;
        loadNextPage(false);
    }

    /**
     * Passes the current play source to the adapter; it does nothing before setupViewPager has
     * created the adapter.
     */
    protected void updatePlayFrom() {
        if (pagerAdapter != null) {
            pagerAdapter.putParam("from", videoPlayFrom);
        }
    }

    
    /**
     * Copy of videoList taken when another presenter opens above this one; restored and cleared on
     * its exit.
     */
    private List<VideoItemModel> savedVideos = null;

    /**
     * True while a first-page load is pending; it suppresses show reports in onPageSelected and
     * makes applyVideoList replace the list.
     */
    protected boolean refreshing = false;

    /**
     * Polls the network type every 500 ms and runs dealNetworkStatus on the current page only when
     * the type changes.
     */
    protected Runnable networkCheckTask = new Runnable() {
        @Override
        public void run() {
            String newNetState = AppUtils2.getNetworkType(AppContext.getManager().getBaseContext());
            if (!newNetState.equals(lastNetState)) {
                lastNetState = newNetState;
                VideoItemPlayer player = getCurrentPlayer();
                dealNetworkStatus(player, lastNetState);
            }
            // Reposts itself until release clears the handler.
            handler.postDelayed(networkCheckTask, 500);
        }
    };

    /**
     * Returns result code 200 with the current pager item, ads included, and the original page
     * parameter; failures are only logged.
     */
    private void setResultForward(){
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("key_video_position",viewPagerRef.get().getCurrentItem());
            bundle.putInt("key_parampage",pageParam);
            intent.putExtras(bundle);
            ((Activity)context).setResult(200,intent);
        }catch (Exception e){
            Logger2.logVerbose(TAG,"setVideoListEvent Exception:"+e.toString());
        }
    }
}
