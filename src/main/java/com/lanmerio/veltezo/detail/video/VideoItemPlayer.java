/*
 * Runs one looping feed video and keeps its overlays in step with playback. setQkmPlayerView wraps
 * the given player view in a DefaultVideoPlayer, finds the child views, registers with EventBus
 * and wires the listeners. bindVideo then attaches a VideoItemModel, picks its address and sizes
 * the player to the delegate's visible area. startPlayback loads or preloads the address,
 * playVideo starts it, and each completion restarts it while counting loops. A handler-posted
 * ticker polls the position every 100 ms to drive the description progress bar, the float-comment
 * event and watch-time reports, while taps, clicks and volume events move between playing, paused,
 * no-network, guide and feedback states.
 */
package com.lanmerio.veltezo.detail.video;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydarex.media.player.QkmPlayerView;
import com.almevio.slike.FancyViewListener;
import com.almevio.slike.simple.view.FancyViewLayout;
import com.umeng.analytics.MobclickAgent;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.detail.video.adv.AdvManager;
import com.lanmerio.veltezo.detail.video.adv.FloatAdvView;
import com.lanmerio.veltezo.detail.video.contract.PlayerDelegate;
import com.lanmerio.veltezo.main.view.DescriptionView;
import com.lanmerio.veltezo.main.view.InteractiveView;
import com.lanmerio.veltezo.main.view.VideoItemPlayerHome;
import com.lanmerio.veltezo.music.DefaultVideoPlayer;
import com.lanmerio.veltezo.music.VideoPlayerController;
import com.lanmerio.veltezo.presenter2.OperationFloatingPresenter;
import com.lanmerio.veltezo.util.ScaleAnimUtils;
import com.lanmerio.veltezo.util.StatusCodes;
import com.lanmerio.veltezo.widgets.RecyclableImageView;
import com.lanmerio.veltezo.widgets.UserWatchTaskView;
import com.lanmerio.ypbasemodule.report.ReportCmd133;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.base.ContextListener;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.ProgressSlider;
import com.lanmerio.ypcommondefinemodule.base.SeekController;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.ChangeVolumeEvent;
import com.lanmerio.ypcommondefinemodule.event.FancyViewDoubleClickEvent;
import com.lanmerio.ypcommondefinemodule.event.ShowFloatCommentEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayStatusEvent;
import com.lanmerio.ypcommondefinemodule.model.AdvItemInfo;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Full-screen feed item that wraps a QkmPlayerView, loops one video, and keeps the description
 * progress, guide, volume and no-net overlays in step with playback. Touch callbacks come from
 * FancyViewLayout through the FancyViewListener interface.
 */
public class VideoItemPlayer extends FrameLayout implements View.OnClickListener, FancyViewListener {

    /**
     * SharedPrefsHelper key for whether the up/down guide should still appear. showGuideIfNeeded
     * reads it with a default of true, and dismissing the guide writes false.
     */
    private static final String KEY_SHOW_UP_DOWN = "key_show_up_down";
    /**
     * SharedPrefsHelper key for the volume level saved when muting. -1 means nothing is saved, and
     * toggleMute then unmutes to a fixed fraction instead.
     */
    private static final String KEY_VOLUME_VALUE_BEFORE_MUTE = "key_volume_value_before_mute";

    private DescriptionView descriptionView;
    /**
     * Supplies page decisions and receives callbacks. Most uses are null-checked, but playVideo,
     * bindListeners and the dislike click call it directly, so it has to be set before those run.
     */
    private PlayerDelegate delegate;
    private FrameLayout playerContainer;
    /**
     * Passed in from outside. It is inserted at index 0 of playerContainer so the overlays draw
     * above it, and it is removed from that container again on detach.
     */
    private QkmPlayerView playerView;

    /**
     * Stays visible from initViews until the rendering-start callback hides it. fitVideoSize loads
     * an image into it sized to the computed player size.
     */
    private RecyclableImageView coverImage;
    private InteractiveView interactiveView;
    /**
     * Play icon. Besides marking the paused state, its on-screen state decides whether buffering
     * shows the spinner.
     */
    private ImageView playImage;
    private ImageView fullScreenBack;
    private ImageButton deleteButton;
    private ImageButton volumeButton;
    private ProgressBar progressBar;
    private FancyViewLayout fancyViewLayout;
    private LinearLayout deleteLayout;
    private FrameLayout guideLayout;
    private ImageView guideFinger;
    private LinearLayout negativeFeedbackView;
    private ImageView closeButton;
    private ImageView unlikeIcon;

    /**
     * viewHeight and viewWidth hold the last size accepted by setViewSize. They stay 0 until then,
     * let repeated sizes be skipped, and bound the tap area in onSingleClick.
     */
    protected int viewHeight = 0;
    protected int viewWidth = 0;
    /**
     * Created lazily on the first call to setGuideAnimation(true) and reused after that.
     */
    ValueAnimator guideAnimator;
    /**
     * Float.MIN_VALUE is a sentinel meaning the finger's starting top margin has not been captured
     * yet. The first animation update stores it, and each repeat restores the finger to it.
     */
    float guideOriginTopMargin = Float.MIN_VALUE;
    /**
     * Ensures ShowFloatCommentEvent is posted once per pass. resumeFromTransform clears it so the
     * event can fire again after the page comes back.
     */
    boolean floatCommentShown = false;
    private boolean showUpDownGuide;
    /**
     * Set by the rendering-start listener. Together with playStarted it drives shouldShowCover,
     * and while it is false a started play schedules a delayed spinner check.
     */
    private boolean firstFrameReady = false;
    /**
     * While true, playVideo does nothing and the handler's toggle message will not start playback.
     * hideDeleteLayout clears it.
     */
    public boolean interactionLocked;
    private float touchY = 0f;
    /**
     * Refreshed from AppUtils2 on each bindVideo and compared with the member id in isOwnVideo.
     */
    private String userId = "";
    /**
     * Chosen in updateVideoSource in the order HD, SD, LD. While it is empty, startPlayback loads
     * nothing and hasPlayableAddress is false.
     */
    private String videoAddress = "";
    /**
     * Read only by the ticker. While it is true, the ticker keeps polling but adds no watch time.
     */
    boolean userPaused = false;
    /**
     * Guards setProgressRunnable so at most one progressTicker is queued on the handler at a time.
     */
    private boolean progressRunning = false;
    private boolean playStarted = false;
    /**
     * onPageEnter sets it and onPageReturn clears it. Each method acts only from the opposite
     * state, so repeated calls of the same one are no-ops.
     */
    private boolean transformedOut = false;
    private Context context;
    /**
     * The handler subclass holds this player only through a WeakReference. It runs the ticker and
     * the delayed spinner check, and destroyPlayer clears everything queued on it.
     */
    private Handler handler = new PlayerHandler(this);
    /*** 连续循环播放的次数 */
    private int playCount;
    /**
     * 当前Item位置
     */
    private int position;
    private VideoPlayerController playerController;
    protected VideoItemModel videoItem;
    /**
     * Set through setAdvItem and handed to floatAdvView each time startPlayback loads an address.
     */
    private AdvItemInfo advItem;
    private FloatAdvView floatAdvView;
    protected LinearLayout noNetLayout;
    protected UserWatchTaskView userWatchTaskView;
    private TextView replayText;
    private TextView flowPlayText;
    private TextView cancelText;
    /**
     * Passed to descriptionView.bindData, so it must be set before bindVideo to reach the
     * description.
     */
    private String pageTag;
    /**
     * When it is nonzero, every play and pause event reports this value as the category. At 0, the
     * video's own category id is used.
     */
    private int customCategoryId = 0;
    /**
     * Self-rescheduling poll that runs every 100 ms while progressRunning is true. It refreshes
     * the progress bar and sends watch time to the delegate in chunks.
     */
    private Runnable progressTicker = new Runnable() {
        // lastPosition is the player position seen at the previous tick, and elapsed is the
        // playback time in ms gathered since the last report.
        long lastPosition = 0;
        long elapsed = 0;

        @Override
        public void run() {
            // Runs before any early return, so the bar and float-comment check update even on the
            // skip path below.
            updateProgress();
            long position = playerController.getCurrentPosition();

            long duration = playerController.getDuration();
            // A position beyond a known duration is not counted as watch time, but polling
            // continues.
            if (position > duration && duration >= 0) {
                handler.postDelayed(progressTicker, 100);
                return;
            }
            if (!userPaused && isPlaying()) {
                // Example: the position moves 1200 to 1300, so elapsed grows by 100, and five such
                // ticks reach 500 and trigger a report. The modulo then folds a large jump such as
                // +1300 down to 300, which is not yet reported.
                elapsed += position - lastPosition;
                elapsed %= 1000;
                if (elapsed >= 500) {
                    String id = videoItem.getId();
                    // Sends the gathered ms together with the current position and the video id,
                    // and the chunk is then zeroed.
                    delegate.onWatchProgress((int) elapsed, (int) playerController.getCurrentPosition(), id);
                    elapsed = 0;
                }
                // Moving lastPosition every tick makes the next delta cover only the last
                // interval.
                lastPosition = playerController.getCurrentPosition();
                handler.postDelayed(progressTicker, 100);
            } else {
                // While paused or stopped, lastPosition still tracks the player, so a jump made in
                // that time is not counted once playback resumes.
                lastPosition = playerController.getCurrentPosition();
                handler.postDelayed(progressTicker, 100);
            }
        }
    };

    /**
     * Only stores the context. Views, controller and listeners are set up later in
     * setQkmPlayerView, after inflation.
     */
    public VideoItemPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public VideoItemPlayer(Context context) {
        this(context, null);
    }

    public VideoItemPlayer(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Subscribes onEventMainThread(ChangeVolumeEvent). onDetachedFromWindow undoes it.
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Assumes the layout with these ids is already inflated into this view. Most lookups are used
     * later without null checks.
     */
    protected void initViews() {
        playerContainer = (FrameLayout) findViewById(R.id.player_view_container);
        if (playerContainer != null && playerView != null) {
            playerContainer.addView(playerView, 0);
        }
        coverImage = (RecyclableImageView) findViewById(R.id.anchor_img);
        coverImage.setVisibility(View.VISIBLE);
        deleteButton = (ImageButton) findViewById(R.id.btn_delete);
        fullScreenBack = (ImageView) findViewById(R.id.full_screen_back);
        volumeButton = (ImageButton) findViewById(R.id.btn_switch_volume);
        // The volume button appears only when this instance is a VideoItemPlayerHome.
        volumeButton.setVisibility(this instanceof VideoItemPlayerHome ? View.VISIBLE : View.GONE);
        // Matches the icon to the current mute state at setup. Later changes arrive through
        // ChangeVolumeEvent.
        if (AppUtils2.getMusicVolume() == 0) {
            volumeButton.setBackgroundResource(R.drawable.selector_btn_mute);
        }
        playImage = (ImageView) findViewById(R.id.vvp_img_play);
        progressBar = (ProgressBar) findViewById(R.id.vvp_progress_bar);
        fancyViewLayout = (FancyViewLayout) findViewById(R.id.view_click_replacle_player);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_video_delete);
        guideLayout = (FrameLayout) findViewById(R.id.vmc_fram_guide);
        guideFinger = (ImageView) findViewById(R.id.guide_finger);
        noNetLayout = (LinearLayout) findViewById(R.id.ll_video_no_net);
        replayText = (TextView) findViewById(R.id.img_video_no_net_replay);
        flowPlayText = (TextView) findViewById(R.id.txt_video_flow_play);
        cancelText = (TextView) findViewById(R.id.tv_btn_cancel);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        negativeFeedbackView = (LinearLayout) findViewById(R.id.root_negative_feedback);
        animContainer = (LinearLayout) findViewById(R.id.anim_container);
        unlikeIcon = (ImageView) findViewById(R.id.unlike_icon);
        floatAdvView = (FloatAdvView) findViewById(R.id.float_adv_view);

        interactiveView = (InteractiveView) findViewById(R.id.interactive);
        descriptionView = (DescriptionView) findViewById(R.id.description);
    }

    private boolean isUserWatchEnabled() {
        // With no delegate this is always true. Otherwise the video's status must be normal (empty
        // or "10"), and in a member's works list it must also be approved.
        return delegate == null || (!delegate.isFromPersonCollection() || StatusCodes.isApproved(videoItem.getStatus())) && isStatusNormal();
    }

    /**
     * Called on each bindVideo. When user-watch is enabled it shows the interactive view and
     * creates the watch-task view once; otherwise it hides both and moves the delete button's
     * right margin.
     */
    private void updateTaskViews() {
        if (isUserWatchEnabled()) {
            if (interactiveView != null) {
                interactiveView.setVisibility(View.VISIBLE);
            }
            // One view per player: a later bind keeps the view, which onDetachedFromWindow removes.
            if (userWatchTaskView == null) {
                userWatchTaskView = new UserWatchTaskView(getContext(), ProgressSlider.ViewStyle.kUWTVLight);
                // The context listener and the seek controller both come from the
                // kHLTUserWatchProgress presenter, cast to two different interfaces.
                userWatchTaskView.setContextListener((ContextListener) AppContext.getManager().getPresenter(PresenterType.kHLTUserWatchProgress));
                // The view is inserted below the last child so that child stays on top.
                this.addView(userWatchTaskView, getChildCount() - 1);
                // Registering the view as an observer lets the seek controller push progress to
                // it. onDetachedFromWindow removes it again before dropping the view.
                SeekController seekController = (SeekController) AppContext.getManager().getPresenter(PresenterType.kHLTUserWatchProgress);
                if (seekController != null) {
                    seekController.addObserver(userWatchTaskView);
                }
            }
        } else {
            if (interactiveView != null) {
                interactiveView.setVisibility(View.GONE);
            }
            if (userWatchTaskView != null) {
                userWatchTaskView.setVisibility(View.GONE);
            }
            // This check sees the delete button's visibility from the previous bind, because the
            // visibility for the current video is set only at the end of this method.
            if (deleteButton != null && deleteButton.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) deleteButton.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.video_item_player_delete_margin_right);
                }
            }
        }
        if (deleteButton != null) {
            deleteButton.setVisibility(isOwnVideo() ? VISIBLE : GONE);
        }
    }

    /**
     * True only inside a person collection, when the member's id is non-empty and equals userId.
     * Two empty ids therefore give false.
     */
    private boolean isOwnVideo() {
        boolean ownVideo = false;
        if (delegate != null && delegate.isFromPersonCollection()) {
            VideoItemModel.MemberEntity member = videoItem.getMember();
            if (member != null) {
                String anotherUserId = member.getId();
                ownVideo = !StringUtils.isEmpty(anotherUserId) && anotherUserId.equals(userId);
            }
        }
        return ownVideo;
    }

    /**
     * Hides the description, the interactive view, the watch-task view and the delete button.
     * showControls brings them back, but under the same checks bindVideo applies.
     */
    public void hideControls() {
        if (descriptionView != null) {
            descriptionView.setVisibility(View.GONE);
        }
        if (interactiveView != null) {
            interactiveView.setVisibility(View.GONE);
        }
        if (userWatchTaskView != null) {
            userWatchTaskView.setVisibility(View.GONE);
        }
        if (deleteButton != null) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * The watch-task view reappears only when it exists and the seek controller reports
     * canShowWatchTask. The delete button is shown again only for the user's own video.
     */
    public void showControls() {
        if (descriptionView != null) {
            descriptionView.setVisibility(View.VISIBLE);
        }
        if (isUserWatchEnabled()) {
            if (interactiveView != null) {
                interactiveView.setVisibility(View.VISIBLE);
            }
            SeekController seekController = (SeekController) AppContext.getManager().getPresenter(PresenterType.kHLTUserWatchProgress);
            if (userWatchTaskView != null && seekController != null && seekController.canShowWatchTask()) {
                userWatchTaskView.setVisibility(View.VISIBLE);
            }
        }
        if (deleteButton != null) {
            deleteButton.setVisibility(isOwnVideo() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Entry point for setup. The controller, the views, the EventBus registration and the
     * listeners are all created here in this order. bindListeners needs both playerController and
     * the views, and it also reads delegate.isFromHomeSmallVideo(), so setDelegate must be called before this.
     */
    public void setQkmPlayerView(QkmPlayerView pv) {
        playerView = pv;
        // Each call builds a new controller bound to the given view, with false passed as
        // initPlayer's second argument.
        playerController = new DefaultVideoPlayer();
        playerController.initPlayer(playerView, false);
        initViews();
        registerEventBus();
        bindListeners();
    }

    /**
     * Reads the stored flag, defaulting to true. If the guide is still wanted, it shows the guide,
     * which pauses playback, and starts the finger animation.
     */
    private void showGuideIfNeeded() {
        showUpDownGuide = (boolean) SharedPrefsHelper.getValue(
                YPApp.getGlobalContext(),
                KEY_SHOW_UP_DOWN, true);
        if (showUpDownGuide) {
            setGuideVisible(true);
            setGuideAnimation(true);
        }
    }

    /**
     * With false, it cancels a running animator. With true, it configures the shared animator as a
     * one-second, endlessly repeating 0-to-1 run and starts it if it is idle.
     */
    private void setGuideAnimation(boolean needAnimation) {
        if (!needAnimation) {
            if (guideAnimator != null && guideAnimator.isRunning()) {
                guideAnimator.cancel();
            }
        } else {
            if (guideAnimator == null) {
                guideAnimator = ValueAnimator.ofFloat(0, 1);
                guideAnimator.setTarget(guideFinger);
            }
            guideAnimator.setDuration(1000);
            guideAnimator.setRepeatCount(ValueAnimator.INFINITE);
            guideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Listeners are added on every true call, onto the same animator instance.
            guideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Total upward travel of the finger during the first half of each cycle, 45 dp
                // converted to pixels.
                float travel = ScreenUtils.dpToPx(45);

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float time = (float) animation.getAnimatedValue();
                    Logger2.logVerbose("VideoItemPlayer", "onAnimationUpdate time: " + time);
                    if (0 <= time && time <= 0.5) { // 前半段，从下向上的运动
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) guideFinger.getLayoutParams();
                        if (guideOriginTopMargin == Float.MIN_VALUE) {
                            guideOriginTopMargin = layoutParams.topMargin;
                        }
                        // Example: origin margin 300 px, travel 90 px, time 0.25 gives 300 -
                        // 0.25*90/0.5 = 255, and at time 0.5 the margin reaches 210.
                        layoutParams.topMargin = (int) (guideOriginTopMargin - time * travel / 0.5);
                        guideFinger.setLayoutParams(layoutParams);
                        Logger2.logVerbose("VideoItemPlayer", "onAnimationUpdate alpha: " + guideFinger.getAlpha());
                    } else if (0.5 < time && time <= 1) {
                        // Second half fades the finger out: time 0.75 gives alpha 0.5 and time 1
                        // gives 0.
                        guideFinger.setAlpha(1 - (time - 0.5f) * 2);
                    }
                }
            });
            guideAnimator.addListener(new ValueAnimator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                }

                @Override public void onAnimationEnd(Animator animation) {
                }

                @Override public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Each repeat puts the finger back at its captured margin with full alpha, so
                    // every cycle starts from the same spot.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) guideFinger.getLayoutParams();
                    layoutParams.topMargin = (int) guideOriginTopMargin;
                    guideFinger.setLayoutParams(layoutParams);
                    guideFinger.setAlpha((float) 1);
                }
            });
            if (!guideAnimator.isRunning()) {
                guideAnimator.start();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (userWatchTaskView != null) {
            SeekController seekController = (SeekController) AppContext.getManager().getPresenter(PresenterType.kHLTUserWatchProgress);
            if (seekController != null) {
                seekController.removeObserver(userWatchTaskView);
            }
            removeView(userWatchTaskView);
            userWatchTaskView = null;
        }
        if (fancyViewLayout != null) {
            fancyViewLayout.clearFancyViews();
        }
        if (playerContainer != null && playerView != null) {
            playerContainer.removeView(playerView);
        }
    }

    private void bindListeners() {
        fullScreenBack.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        // The first rendered frame hides the cover and the spinner and marks firstFrameReady.
        playerController.setRenderingStartListener(new VideoPlayerController.RenderingStartListener() {
            @Override
            public void onRenderingStart() {
                firstFrameReady = true;
                coverImage.setVisibility(View.GONE);
                hideLoading();
            }
        });
        playerController.setBufferingListener(new VideoPlayerController.BufferingListener() {
            @Override
            public void onBufferingStart() {
                // Shows the spinner only when the play icon is not on screen.
                updateLoadingVisibility();
            }

            @Override
            public void onBufferingUpdate() {
            }

            @Override
            public void onBufferingEnd() {
                hideLoading();
            }
        });
        playerController.setSeekCompleteListener(new VideoPlayerController.SeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                hideLoading();
            }
        });
        playerController.setCompletionListener(new VideoPlayerController.CompletionListener() {
            @Override
            public void onCompletion() {
                // onPlayComplete restarts the loop first, then the status event is posted with
                // state 1 for this video.
                onPlayComplete();
                EventBus.getDefault().post(new VideoPlayStatusEvent(1, videoItem.getId()));
            }
        });
        playerController.setErrorListener(new VideoPlayerController.ErrorListener() {
            @Override
            public void onError(int errorCode, int detailedErrorCode) {
                Logger2.logVerbose("VideoItemPlayer", "onErrorListener");
                // Every error is reported to analytics. Only the -10000 code combined with no
                // network or a detailed code of -20001 or -20000 pauses playback and shows the
                // no-net layout.
                MobclickAgent.reportError(AppContext.getManager().getBaseContext(),
                        "onErrorListener errorCode = " + errorCode + " detailedErrorCode = " + detailedErrorCode);
                if (errorCode == -10000
                        && ("0".equals(AppUtils2.getNetworkType(context)) || detailedErrorCode == -20001 || detailedErrorCode == -20000)) {
                    // The explicit pause and its event happen only when the video is playing.
                    // pausePlayback runs in both cases and posts its own paused event.
                    if (playerController.isPlaying()) {
                        playerController.pause();
                        if (videoItem != null) {
                            EventBus.getDefault().post(new VideoPlayEvent(VideoPlayEvent.VideoState.kVideoStatePaused, videoItem.getId(),
                                    videoItem.getFile_id(), customCategoryId != 0 ? "" + customCategoryId : "" + videoItem.getCategory_id()));
                        }
                    }
                    pausePlayback();
                }
            }
        });
        fancyViewLayout.setFancyViewClickListener(this);
        noNetLayout.setOnClickListener(this);
        flowPlayText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        replayText.setOnClickListener(this);
        // The long-press menu is only set when, at bind time, the delegate says the page came from
        // the home small-video tab. It opens only for a user with a token and only while the no-net
        // layout is hidden.
        if (delegate.isFromHomeSmallVideo()) {
            fancyViewLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!TextUtils.isEmpty(AppUtils2.getUserToken(YPApp.getGlobalContext()))) {
                        if (noNetLayout.getVisibility() != View.VISIBLE) {
                            negativeFeedbackView.setVisibility(View.VISIBLE);
                            // Opens the negative-feedback panel with a 300 ms scale animation on
                            // animContainer.
                            ScaleAnimUtils.playScaleAnimation(animContainer, 300);
                        }
                    }
                    // Returning true consumes the long press even when the panel is not opened.
                    return true;
                }
            });
        }
        unlikeIcon.setOnClickListener(this);
        negativeFeedbackView.setOnClickListener(this);
    }

    /**
     * Idempotent start and stop of the ticker. The first tick after a start runs 100 ms later, and
     * stopping removes any queued tick.
     */
    private void setProgressRunnable(boolean run) {
        if (run) {
            if (!progressRunning) {
                handler.postDelayed(progressTicker, 100);
                progressRunning = true;
            }
        } else if (progressRunning) {
            handler.removeCallbacks(progressTicker);
            progressRunning = false;
        }
    }

    /**
     * 单个视频播放完成时的回调事件
     */
    private void onPlayComplete() {
        if (delegate != null) {
            // The delegate receives the loop count before playVideo(true) increments it.
            delegate.onPlayComplete(videoItem, playCount);
        }
        setProgressRunnable(false);
        if (descriptionView != null) {
            // 1000 is the full scale of the bar, because updateProgress reports per-mille values.
            descriptionView.updateProgress(1000);
        }
        playVideo(true); // 使之永远循环播放
        if (descriptionView != null) {
            // The ticker is stopped before these steps and restarted after them, so no queued tick
            // overwrites the full bar or the reset bar in between.
            descriptionView.updateProgress(0);
        }
        setProgressRunnable(true);
    }

    private void updateLoadingVisibility() {
        // isShown also checks the ancestors, so a play icon inside a hidden parent counts as not
        // shown.
        progressBar.setVisibility(playImage.isShown() ? View.GONE : View.VISIBLE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A null model is ignored and the previous video's state stays. Otherwise the steps run in
     * order: the data binds, task views, address choice, sizing and stored position all rely on
     * videoItem being set first.
     */
    public void bindVideo(VideoItemModel model, boolean fullScreen, String videoAdDisplayBehavior, Map<String, Object> data, int pos) {
        if (model != null) {
            videoItem = model;
            userId = AppUtils2.getUserId(getContext());
            if (interactiveView != null) {
                interactiveView.bindData(videoItem, pos);
            }
            if (descriptionView != null) {
                descriptionView.bindData(videoItem, pos, pageTag);
            }
            updateTaskViews();
            updateVideoSource();
            checkHighRisk();
            updatePlayerSize();
            savePosition(data, pos);
        }
    }

    /**
     * Only pos is kept. It is later passed to floatAdvView.bindAdv in startPlayback.
     */
    private void savePosition(Map<String, Object> data, int pos) {
        position = pos;
    }

    /**
     * Uses the delegate's visible rect, falling back to the full display when the rect is null or
     * has zero width or height. For example, rect (0,0,1080,0) falls back.
     */
    private void updatePlayerSize() {
        if (videoItem == null || delegate == null) {
            return;
        }
        Rect rect = delegate.getVisibleRect();
        int width = 0;
        int height = 0;
        if (rect != null) {
            width = Math.abs(rect.right - rect.left);
            height = Math.abs(rect.bottom - rect.top);
        }
        if (width == 0 || height == 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            height = dm.heightPixels;
            width = dm.widthPixels;
        }
        setViewSize(width, height);
    }

    /**
     * Returns early when either side is 0 or the size matches the last one, so a repeated
     * 1080x2160 call changes nothing. On tall screens the tab height is taken off the height used
     * for the container and video fit.
     */
    public void setViewSize(int width, int height) {
        if (videoItem == null || delegate == null || ((viewWidth == width && viewHeight == height) || width == 0 || height == 0)) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        boolean isTallScreen = ScreenUtils.isTallScreen(context);
        if (isTallScreen) {
            // Compound assignment narrows the float result back to int. If the tab height resolves
            // to 150 px, a height of 2340 becomes 2190.
            height -= getResources().getDimension(R.dimen.main_ex_tab_height);
            // 以下代码是长屏模式下，修改下方标题栏距底部的margin
            if (descriptionView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) descriptionView.getLayoutParams();
                layoutParams.bottomMargin = 0;
                descriptionView.setLayoutParams(layoutParams);
            }
            // 以下代码是长屏模式下，修改播放器尺寸适应长屏模式的物理显示区域
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playerContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = height;
                layoutParams.width = width;
                playerContainer.setLayoutParams(layoutParams);
            }
            // 以下代码是长屏模式下，修改用户互动操作列表距底部的margin
            if (interactiveView != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) interactiveView.getLayoutParams();
                lp.bottomMargin = getLongScreenLlInteractiveBottomMargin();
            }
        }
        // 以下代码修改观看任务条距顶部的margin
        if (userWatchTaskView != null) {
            FrameLayout.LayoutParams uwtvLayoutParams = (FrameLayout.LayoutParams) userWatchTaskView.getLayoutParams();
            uwtvLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            // The top margin adds the status bar height to the dimension, so the watch-task view
            // sits below the status bar.
            uwtvLayoutParams.topMargin = (int) (getResources().getDimension(R.dimen.float_ad_user_watch_margin_top) + StatusBarUtils.getStatusBarHeight(getContext()));
            userWatchTaskView.setLayoutParams(uwtvLayoutParams);
        }
        if (floatAdvView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatAdvView.getLayoutParams();
            if (isTallScreen) {
                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.video_item_player_long_screen_float_ad_margin_bottom);
            } else {
                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.video_item_player_float_ad_margin_bottom);
            }
        }
        // An empty width or height becomes 0. Integer.parseInt throws NumberFormatException on any
        // other non-numeric text.
        int videoWidth = Integer.parseInt(TextUtils.isEmpty(videoItem.getWidth()) ? "0" : videoItem.getWidth());
        int videoHeight = Integer.parseInt(TextUtils.isEmpty(videoItem.getHeight()) ? "0" : videoItem.getHeight());
        fitVideoSize(videoWidth, videoHeight, width, height);
    }

    /**
     * Long-screen margins are the normal dimension minus the tab height. For example, a margin of
     * 200 px and a tab of 150 px give 50.
     */
    private int getLongScreenUserWatchTaskViewBottomMargin() {
        int resUserWatchMarginBottom = (int) getResources().getDimension(R.dimen.user_watch_margin_bottom);
        int mainExTabHeight = (int) getResources().getDimension(R.dimen.main_ex_tab_height);
        return resUserWatchMarginBottom - mainExTabHeight;
    }

    private int getLongScreenLlInteractiveBottomMargin() {
        int resLLInteractiveMarginBottom = (int) getResources().getDimension(R.dimen.ll_interactive_margin_bottom);
        int mainExTabHeight = (int) getResources().getDimension(R.dimen.main_ex_tab_height);
        return resLLInteractiveMarginBottom - mainExTabHeight;
    }

    private int getNormalScreenUserWatchTaskViewBottomMargin() {
        return (int) getResources().getDimension(R.dimen.user_watch_margin_bottom);
    }

    private int getNormalScreenLlInteractiveBottomMargin() {
        return (int) getResources().getDimension(R.dimen.ll_interactive_margin_bottom);
    }

    /**
     * Picks one of three fits, all centered. Example 1 on 1080x1920: 720x1600 is relatively
     * taller, because 1600*1080 > 720*1920, so it fills the width at 1080x2400. Example 2:
     * 1280x720 passes 720 <= 1280*0.75*1920/1080, so it fills the width at 1080x607. Example 3:
     * 1000x1500 fails both tests and fills the height at 1280x1920.
     */
    protected void fitVideoSize(int width, int height, int displayWidth, int displayHeight) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playerView.getLayoutParams();
        if (layoutParams != null) {
            if (height * displayWidth > width * displayHeight && width > 0) {
                layoutParams.width = displayWidth;
                layoutParams.height = (int) ((1f * height / width) * displayWidth);
                layoutParams.gravity = Gravity.CENTER;
            } else if (height <= width * 0.75 * displayHeight / displayWidth) {
                layoutParams.width = displayWidth;
                layoutParams.height = (int) ((1f * height / width) * displayWidth);
                layoutParams.gravity = Gravity.CENTER;
            } else {
                layoutParams.height = displayHeight;
                layoutParams.width = (int) ((1f * width / height) * displayHeight);
                layoutParams.gravity = Gravity.CENTER;
            }
            playerView.setLayoutParams(layoutParams);
            String url = videoItem.getFirst_cover_image();
            if (!TextUtils.isEmpty(url)) {
                // The cover request asks for an image resized to the computed player size in webp
                // format, through query parameters added to the URL.
                ImageLoader2.displayImageWithCallbackAndError(context, url + "?x-oss-process=image/resize,w_" + layoutParams.width + ",h_" + layoutParams.height + "/format,webp", coverImage, null, null, false);
            }
        }
    }

    /**
     * When addresses is null or all three qualities are null, videoAddress keeps its previous
     * value. A playable address also hides the delete layout, which unlocks interaction, and sets
     * up the controller with media codec off, the title and the app cache directory.
     */
    private void updateVideoSource() {
        if (videoItem.getAddresses() != null) {
            if (videoItem.getAddresses().getHd() != null) {
                videoAddress = videoItem.getAddresses().getHd().getUrl();
            } else if (videoItem.getAddresses().getSd() != null) {
                videoAddress = videoItem.getAddresses().getSd().getUrl();
            } else if (videoItem.getAddresses().getLd() != null) {
                videoAddress = videoItem.getAddresses().getLd().getUrl();
            }
        }
        if (hasPlayableAddress()) {
            hideDeleteLayout();
            playerController.enableMediaCodec(false);
            playerController.setVideoName(videoItem.getTitle());
            playerController.setCachePath(AppContext.getManager().getBaseContext().getCacheDir().getAbsolutePath());
        }
    }

    /**
     * Does nothing while no address is set. A preload passes 200 to the controller's preload,
     * while a normal start loads the full URL; either way the video ids and the ad are then bound.
     */
    public void startPlayback(boolean preload, AdvManager advManager) {
        if (!TextUtils.isEmpty(videoAddress)) {
            if (preload) {
                playerController.preload(videoAddress, 200);
            } else {
                playerController.loadVideoUrl(videoAddress);
            }
            // The category reported is customCategoryId when it is nonzero, otherwise the video's
            // own category, or empty when no video is bound.
            playerController.setVideoInfo(videoItem == null ? "" : videoItem.getId(), videoItem == null ? "" : videoItem.getFile_id(),
                    customCategoryId != 0 ? "" + customCategoryId : videoItem == null ? "" : "" + videoItem.getCategory_id());
            if (floatAdvView != null) {
                floatAdvView.bindAdv(advItem, advManager, position);
            }
        }
    }

    public boolean isPlaying() {
        return playerController.isPlaying();
    }

    /**
     * True between a requested start and the first rendered frame.
     */
    public boolean shouldShowCover() {
        return playStarted && !firstFrameReady;
    }

    public void hideDeleteLayout() {
        // Clearing the lock here lets playVideo start again.
        interactionLocked = false;
        deleteLayout.setVisibility(View.GONE);
    }

    /**
     * 暂停播放并显示无网络提示
     */
    public void pausePlayback() {
        noNetLayout.setVisibility(View.VISIBLE);
        playerController.pause();
        if ((videoItem != null)) {
            EventBus.getDefault().post(
                    new VideoPlayEvent(VideoPlayEvent.VideoState.kVideoStatePaused, videoItem.getId(), videoItem.getFile_id(),
                            customCategoryId != 0 ? "" + customCategoryId : "" + videoItem.getCategory_id()));
        }
    }

    /**
     * Hiding the no-net layout may bring up the guide, and showing the guide pauses playback.
     */
    public void hideNoNetAndGuide() {
        noNetLayout.setVisibility(View.GONE);
        showGuideIfNeeded();
    }

    /**
     * Returns true only when the stored show date differs from today's yyyy-MM-dd, the play count
     * exceeds the configured threshold, and the user has not cancelled the tip. With a threshold
     * of 3, a count of 4 shows it and a count of 3 does not.
     */
    public boolean shouldShowFlowTip() {
        if (!AppUtils2.getShow4gTime().equals(DateTimeUtil.formatMillis(LocaleTimeManager.getInstance().getCurrentTime(), "yyyy-MM-dd"))) {
            ConfigProvider provider = AppUtils2.getStartConfig();
            // 播放次数超过配置值（默认3次）且未取消提示时才显示
            int defaultValue = 3;
            if (provider != null) {
                defaultValue = provider.getShowAfterPlayTimes();
            }
            if (SharedPrefs.getPlayTimes(getContext()) > defaultValue && !SharedPrefs.isCancelFlow(context)) {
                hideLoading();
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only after onPageEnter. It pauses without the play icon, rewinds to 0 with the bar
     * reset, then resumes the description and turns off the ad's larger animation, but does not
     * start playback.
     */
    public void onPageReturn() {
        if (transformedOut) {
            transformedOut = false;
            Logger2.logVerbose("VideoItemPlayer", getId() + ": transformToThis " + transformedOut);
            pauseAndShowCover(false);
            resumeFromTransform();
            if (descriptionView != null) {
                descriptionView.resume();
            }
            if (floatAdvView != null) {
                floatAdvView.disableLargerAnim();
            }
        }
    }

    /**
     * Applies the category override and then starts fresh, which resets playCount, and makes sure
     * the ticker runs.
     */
    public void setCustomCategoryId(int categoryId) {
        customCategoryId = categoryId;
        playVideo(false);
        resumeProgress();
    }

    /**
     * Stops the ticker, pauses the player and the description, and posts a paused event. The
     * showCover flag only decides whether the play icon is shown.
     */
    public void pauseAndShowCover(boolean showCover) {
        setProgressRunnable(false);
        playerController.pause();
        if (descriptionView != null) {
            descriptionView.pause();
        }
        if (videoItem != null) {
            EventBus.getDefault().post(
                    new VideoPlayEvent(VideoPlayEvent.VideoState.kVideoStatePaused, videoItem.getId(), videoItem.getFile_id(),
                            customCategoryId != 0 ? "" + customCategoryId : "" + videoItem.getCategory_id()));
        }
        playImage.setVisibility(showCover ? View.VISIBLE : View.GONE);
        hideLoading();
    }

    /**
     * Acts only on an actual change. Showing the guide pauses playback, while hiding it stores the
     * flag as false and starts fresh.
     */
    public void setGuideVisible(boolean showGuide) {
        if (showGuide && guideLayout.getVisibility() == View.GONE) {
            guideLayout.setVisibility(View.VISIBLE);
            pauseAndShowCover(false);
        } else if (!showGuide && guideLayout.getVisibility() == View.VISIBLE) {
            guideLayout.setVisibility(View.GONE);
            SharedPrefsHelper.putValue(YPApp.getGlobalContext(), KEY_SHOW_UP_DOWN, false);
            playVideo(false);
        }
    }

    public void updateHasThumbs(VideoItemModel model) {
        if (videoItem != null && model != null) {
            videoItem.setHas_thumbs(model.hasThumbs());
            checkHighRisk();
        }
    }

    /**
     * playCount counts loop restarts and is reset by fresh starts, so this becomes true only after
     * the first completion.
     */
    public boolean hasPlayed() {
        return playCount > 0;
    }

    private boolean isNetworkAvailable() {
        // A network type of "0" means no connection.
        return !"0".equals(AppUtils2.getNetworkType(AppContext.getManager().getBaseContext()));
    }

    public boolean hasPlayableAddress() {
        // Needs a non-empty address and a status that is not a failed verification. videoItem must
        // already be bound.
        return !TextUtils.isEmpty(videoAddress) && !StatusCodes.isVerifyNotPassed(videoItem.getStatus());
    }

    /**
     * True for no video or an empty status. Otherwise only "10" counts as normal.
     */
    public boolean isStatusNormal() {
        String status;
        boolean result = true;
        if (videoItem != null && !TextUtils.isEmpty((status = videoItem.getStatus()))) {
            result = status.equals("10");
        }
        return result;
    }

    /**
     * Runs once per entry. It switches on the ad's larger animation and hides the operation
     * floating view.
     */
    public void onPageEnter() {
        if (!transformedOut) {
            transformedOut = true;
            Logger2.logVerbose("VideoItemPlayer", "transformToThisPage id:" + this.getId());
            if (floatAdvView != null) {
                floatAdvView.enableLargerAnim();
            }
            OperationFloatingPresenter presenter = (OperationFloatingPresenter) AppContext.getManager().getPresenter(
                    PresenterType.kHLTOperationFloating);
            if (presenter != null) {
                presenter.setFloatingVisible(false);
            }
        }
    }

    private void checkHighRisk() {
        videoItem.hasHighRisk();
    }

    public void setAdvItem(AdvItemInfo advItem) {
        this.advItem = advItem;
    }

    /**
     * While interactionLocked is true, the call does nothing and playCount stays the same. The
     * counter then goes up for a loop and resets for a fresh start. Playback only starts when it
     * is stopped, the delegate allows playing, and the network is up.
     */
    public void playVideo(boolean newPlay) {
        if (!interactionLocked) {
            if (newPlay) {
                playCount++;
            } else {
                playCount = 0;
            }
            // Starts only when the player is not already playing, the delegate allows it and a
            // network exists. The count above still changes even when no start happens.
            if (!isPlaying() && delegate.canPlay() && isNetworkAvailable()) {
                playImage.setVisibility(View.GONE);
                playerController.start();
                if (!firstFrameReady) {
                    // The spinner is checked 300 ms later, so a start whose first frame arrives
                    // sooner never shows it.
                    scheduleLoadingUpdate();
                }
                playStarted = true;
                reportPlayEvent(newPlay);
                setProgressRunnable(true);
                if (descriptionView != null) {
                    descriptionView.resume();
                }
            }
        }
    }

    /**
     * If the first frame has not rendered after 300 ms, the spinner is shown unless the play icon
     * is on screen.
     */
    private void scheduleLoadingUpdate() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!firstFrameReady) {
                        updateLoadingVisibility();
                    }
                }
            }, 300);
        }
    }

    /**
     * playVideo passes its newPlay flag here, so a loop restart reports kVideoStatePrepare and a
     * fresh start reports kVideoStateReplayStart.
     */
    private void reportPlayEvent(boolean newAttempt) {
        if (delegate != null) {
            delegate.onPlayEvent(new VideoPlayEvent(
                    newAttempt ? VideoPlayEvent.VideoState.kVideoStatePrepare : VideoPlayEvent.VideoState.kVideoStateReplayStart,
                    videoItem != null ? videoItem.getId() : "",
                    videoItem != null ? videoItem.getFile_id() : "",
                    customCategoryId != 0 ? ("" + customCategoryId) : (videoItem != null ? "" + videoItem.getCategory_id() : "")
            ), newAttempt, videoItem);
        }
    }

    void resumeProgress() {
        setProgressRunnable(true);
    }

    /**
     * Rewinds to 0, stops the ticker, zeroes the bar and allows the float-comment event to fire
     * again. It does not restart playback.
     */
    private void resumeFromTransform() {
        Logger2.logVerbose("VideoItemPlayer", "又滑回来 itemplayer = " + this);
        floatCommentShown = false;
        playerController.seekTo(0);
        setProgressRunnable(false);
        if (descriptionView != null) {
            descriptionView.updateProgress(0);
        }
    }

    public long getDuration() {
        return playerController.getDuration();
    }

    public long getCurrentPosition() {
        return playerController.getCurrentPosition();
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setDelegate(PlayerDelegate proxy) {
        delegate = proxy;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The down position is taken before the children see the event and is sent to the
        // delegate. The event is always passed on afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchY = event.getY();
            if (delegate != null) {
                delegate.onTouchDown(touchY);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // Any exception from the framework's handling is swallowed, and the event is then treated
        // as not intercepted.
        try {
            ret = super.onInterceptTouchEvent(ev);
        } catch (Exception ignored) {
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            // Exceptions here are swallowed in the same way, and the event counts as not handled.
            ret = super.onTouchEvent(ev);
        } catch (Exception ignored) {
        }
        return ret;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /**
     * Releases the player, then drops every queued handler task, including the ticker and the
     * delayed spinner check. A failure is sent to analytics.
     */
    public void destroyPlayer() {
        try {
            playerController.release();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            MobclickAgent.reportError(context, "vrplay destroy error：" + e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The volume toggle runs before the fast-click check, so it is never throttled.
            case R.id.btn_switch_volume:
                toggleMute();
                break;
        }
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (id) {
            // Close and cancel need no action here beyond passing the throttle.
            case R.id.iv_close:
            case R.id.tv_btn_cancel:
                break;
            case R.id.vvp_img_play:
                // A fresh start, which resets playCount.
                playVideo(false);
                break;
            case R.id.unlike_icon:
                delegate.onDislikeClicked(videoItem);
                negativeFeedbackView.setVisibility(View.GONE);
                break;
            case R.id.root_negative_feedback:
                negativeFeedbackView.setVisibility(View.GONE);
                break;
            case R.id.vmc_fram_guide:
                setGuideAnimation(false);
                setGuideVisible(false);
                // Written again here because setGuideVisible stores the flag only when the guide
                // was visible.
                SharedPrefsHelper.putValue(YPApp.getGlobalContext(), KEY_SHOW_UP_DOWN, false);
                break;
            case R.id.full_screen_back:
                if (delegate != null) {
                    delegate.closeDetail();
                }
                break;
            case R.id.btn_delete:
                if (delegate != null) {
                    delegate.onDeleteClicked(videoItem);
                }
                break;
            case R.id.ll_video_no_net: // fall-through
            case R.id.img_video_no_net_replay:
                onNoNetClick();
                break;
        }
    }

    public boolean isAtStart() {
        return playerController.getCurrentPosition() == 0;
    }

    /**
     * On wifi it hides the overlay and plays only when the position is still 0. On another
     * connection it plays unless the mobile-data tip applies. With no connection it does nothing.
     */
    private void onNoNetClick() {
        String network = AppUtils2.getNetworkType(context);
        if ("wifi".equals(network)) {
            hideNoNetAndGuide();
            if (isAtStart()) {
                playVideo(false);
            }
        } else if (!"0".equals(network)) {
            hideNoNetAndGuide();
            if (!shouldShowFlowTip()) {
                playVideo(false);
            }
        }
    }

    /**
     * EventBus calls this on the main thread for every registered player, including the one that
     * posted. It syncs the icon and, when asked, clears the saved pre-mute level.
     */
    public void onEventMainThread(ChangeVolumeEvent event) {
        if (event != null) {
            if (event.curValue == 0) {
                volumeButton.setBackgroundResource(R.drawable.selector_btn_mute);
            } else {
                volumeButton.setBackgroundResource(R.drawable.selector_btn_mute_open);
            }
            if (event.needResetVolumeValueBeforeMute) {
                setVolumeValueBeforeMute(-1);
            }
        }
    }

    /**
     * Example: at volume 7 a tap saves 7, sets 0 and posts curValue 0 while keeping the saved
     * value. The next tap restores 7 and posts 7 with a reset, so the saved level returns to -1.
     * With nothing saved, unmuting sets 40% instead.
     */
    private void toggleMute() {
        ChangeVolumeEvent volumeEvent = new ChangeVolumeEvent();
        volumeEvent.needResetVolumeValueBeforeMute = true;
        int curValue = AppUtils2.getMusicVolume();
        if (curValue == 0) {
            curValue = getVolumeValueBeforeMute();
            if (curValue >= 0) {
                AppUtils2.setVolumeLevel(curValue);
            } else {
                curValue = AppUtils2.setMusicVolume(0.4f);
            }
            if (delegate != null) {
                delegate.onMuteChanged(false);
            }
        } else {
            setVolumeValueBeforeMute(curValue);
            curValue = 0;
            volumeEvent.needResetVolumeValueBeforeMute = false;
            AppUtils2.setVolumeLevel(curValue);
            if (delegate != null) {
                delegate.onMuteChanged(true);
            }
        }
        volumeEvent.curValue = curValue;
        EventBus.getDefault().post(volumeEvent);
    }

    private int getVolumeValueBeforeMute() {
        // The default of -1 is returned when nothing is stored. The cast expects an Integer in the
        // preference.
        Object value = SharedPrefsHelper.getValue(YPApp.getGlobalContext(), KEY_VOLUME_VALUE_BEFORE_MUTE, -1);
        return (int) value;
    }

    private void setVolumeValueBeforeMute(int value) {
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), KEY_VOLUME_VALUE_BEFORE_MUTE, value);
    }

    /**
     * Once the position passes 500 ms, the float-comment event is posted a single time. The bar
     * uses per-mille: 15000 of 60000 gives 250. When the duration is 0 or less, the bar is left
     * unchanged.
     */
    private void updateProgress() {
        long progress = playerController.getCurrentPosition();
        long duration = playerController.getDuration();
        if (progress > 500 && !floatCommentShown) {
            if (videoItem != null) {
                EventBus.getDefault().post(new ShowFloatCommentEvent(videoItem.getFile_id()));
            }
            Logger2.logVerbose("VideoItemPlayer", "setProgress progress = " + progress + videoItem.getTitle());
            floatCommentShown = true;
        }
        if (duration > 0) {
            long value = progress * 1000 / duration;
            if (descriptionView != null) {
                descriptionView.updateProgress((int) value);
            }
        }
    }

    /**
     * Target of the scale animation when the negative-feedback panel opens.
     */
    private LinearLayout animContainer;

    /**
     * Stores its argument as the category override, hides the spinner and shows the play icon only
     * while paused.
     */
    public void setBitrate(int customCategoryId) {
        this.customCategoryId = customCategoryId;
        hideLoading();
        playImage.setVisibility(isPlaying() ? View.GONE : View.VISIBLE);
    }

    public VideoItemModel getVideoItemModel() {
        return videoItem;
    }

    /**
     * Toggles only inside an inset rectangle. With viewWidth 1080 and a right inset of 100, x can
     * reach 980. Before setViewSize runs, viewWidth is 0, so the right bound is negative and no
     * tap matches.
     */
    @Override
    public void onSingleClick(int x, int y) {
        int marginLeft = (int) getResources().getDimension(R.dimen.play_pause_marginLeft);
        int marginRight = viewWidth - (int) getResources().getDimension(R.dimen.play_pause_marginRight);
        int marginTop = (int) getResources().getDimension(R.dimen.play_pause_marginTop);
        int marginBottom = viewHeight - (int) getResources().getDimension(R.dimen.play_pause_marginBottom);
        if (marginLeft <= x && x <= marginRight && marginTop <= y && y <= marginBottom && delegate != null) {
            delegate.togglePlay(VideoItemPlayer.this);
        }
    }

    public void b() {

    }

    @Override
    public void onDoubleClick() {
        // With a video bound, a double tap sends report command "7" at once and posts a
        // double-click event carrying the video id.
        if (videoItem != null) {
            new ReportCmd133("7").reportImmediatelly();
            EventBus.getDefault().post(new FancyViewDoubleClickEvent(videoItem.getId()));
        }
    }

    /**
     * Message 2 toggles playback: a playing video is paused with the play icon shown, and a
     * stopped one starts fresh unless interaction is locked.
     */
    private static class PlayerHandler extends Handler {

        private final WeakReference<VideoItemPlayer> playerRef;

        PlayerHandler(VideoItemPlayer owner) {
            playerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoItemPlayer player = playerRef.get();
            // The player may already have been garbage collected, and then the message is dropped.
            if (player != null) {
                switch (msg.what) {
                    case 2:
                        if (player.isPlaying()) {
                            player.pauseAndShowCover(true);
                        } else if (!player.interactionLocked) {
                            player.playVideo(false);
                        }
                        break;
                }
            }
        }
    }
}
