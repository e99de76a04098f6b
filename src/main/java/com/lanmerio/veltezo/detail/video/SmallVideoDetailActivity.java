/*
 * Full-screen vertical video detail page that creates a VideoDetailPresenter in initViews and
 * serves as its CommentView. The activity owns the bound views, the refresh layout, the dialogs
 * and the back and volume keys. It forwards lifecycle calls, refresh, comment clicks and the
 * content size to the presenter. Size flows from a layout-change listener into updateLayoutSize,
 * which stores it for getContentRect and pushes it to the player. Leaving the page goes through
 * closePage, which posts a message so the finish happens on a later main-loop turn; onDestroy
 * drops that message, unregisters from EventBus and releases the presenter.
 */
package com.lanmerio.veltezo.detail.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.detail.video.contract.CommentView;
import com.lanmerio.veltezo.detail.video.contract.VideoDetailView;
import com.lanmerio.veltezo.main.dialog.NotWifiTips;
import com.lanmerio.veltezo.main.view.AudioSwitchView;
import com.lanmerio.veltezo.view.activity.NetworkMonitorActivity;
import com.lanmerio.veltezo.view.dialog.SecondaryConfirmationDialog;
import com.lanmerio.veltezo.widgets.HomeTabComment;
import com.lanmerio.veltezo.widgets.VerticalViewPager;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.event.NoWifiTipEvent;
import com.lanmerio.ypcommondefinemodule.event.SyncShareVideoEvent;
import com.lanmerio.ypcommondefinemodule.model.ShareVideoStatusModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

/**
 * ************************************************
 * desc : 视频详情页
 * ************************************************
 */
public class SmallVideoDetailActivity extends NetworkMonitorActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommentView {

    private static final String TAG             = SmallVideoDetailActivity.class.getSimpleName();
    /**
     * Last non-zero content width and height seen by updateLayoutSize. Both stay 0 until the first
     * layout, so getContentRect returns an empty rect before then.
     */
    private              int    viewWidth       = 0;
    private              int    viewHeight      = 0;
    private NotWifiTips            notWifiTips;

    @BindView(R.id.avdf_view_pager2)
    VerticalViewPager mViewPager;

    @BindView(R.id.ll_small_video_comment)
    HomeTabComment    llSmallVideoComment;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.vmc_ll_comment)
    LinearLayout      llWriteComment;
    @BindView(R.id.vmc_text_comment)
    TextView          vriTextCommentTips;
    @BindView(R.id.ll_comment_container)
    LinearLayout      llCommentBg;
    @BindView(R.id.audio_view)
    AudioSwitchView   audioSwitchView;
    private SecondaryConfirmationDialog confirmDialog;  //二次确认Dialog

    @SuppressLint("HandlerLeak")
    private Handler      handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    finishActivity();
                    if (0 == msg.arg1) {
                        overridePendingTransition(0, R.anim.bottom_exit);
                    }
                    break;
            }
        }
    };
    /**
     * Null until initViews runs, hence the null checks in the callbacks that use it.
     */
    private VideoDetailView presenter2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail_full;
    }

    @Override
    public void registerNetworkReceiver() {
        // Besides keeping the screen on, this sets a 100 ms ChangeBounds shared-element enter
        // transition. It shows the presenter's loading state when the transition starts and hides
        // it when it ends; cancel, pause and resume do nothing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(100);
            changeBounds.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    if (presenter2 != null) {
                        presenter2.showLoading();
                    }
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    if (presenter2 != null) {
                        presenter2.hideLoading();
                    }
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
            // ChangeBounds needs KITKAT, but setSharedElementEnterTransition exists only from
            // LOLLIPOP, so on KITKAT the transition is built but never applied.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setSharedElementEnterTransition(changeBounds);
            }
        }
    }

    @Override
    public void initListeners() {
        if (llWriteComment != null)
            llWriteComment.setOnClickListener(this);

        ViewGroup contentView = ((ViewGroup) getWindow().findViewById(android.R.id.content));
        if (contentView != null) {
            // Every layout pass reports the content area's width and height. updateLayoutSize
            // ignores sizes that are unchanged or zero, so repeated callbacks do no extra work.
            contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    updateLayoutSize(Math.abs(right - left), Math.abs(bottom - top));
                }
            });
        }
    }

    @Override
    public void initViews() {
        // Pull-to-refresh starts disabled; it comes back on only through a later
        // setRefreshEnabled(true) from whoever holds this view.
        setRefreshEnabled(false);
        presenter2 = new VideoDetailPresenter();
        // The presenter receives this activity as its view, along with the pager and comment panel
        // it drives.
        presenter2.initViews(this, mViewPager, llSmallVideoComment);
    }

    @Override
    public void showConfirmDialog(final String title, final View.OnClickListener listener) {
        // A single dialog is reused across calls. Each call replaces its title and confirm
        // listener, so only the latest listener fires.
        if (confirmDialog == null) {
            confirmDialog = new SecondaryConfirmationDialog(this);
        }
        confirmDialog.setTitleText(title);
        confirmDialog.setConfirmListener(new SecondaryConfirmationDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    // The listener receives a null view, so it must not depend on the clicked
                    // View.
                    listener.onClick(null);
                }
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showNotWifiTips() {
        // A tip already on screen is left alone. Otherwise any old, hidden instance is cancelled
        // and a fresh dialog is shown.
        if (notWifiTips == null || !notWifiTips.isShowing()) {
            if (notWifiTips != null) {
                notWifiTips.cancel();
                notWifiTips = null;
            }
            notWifiTips = new NotWifiTips(this, R.style.custom_dialog2, null);
            notWifiTips.show();
        }
    }

    /**
     * EventBus delivers this on the main thread while the activity is registered, from onLoadData
     * to onDestroy. Continue resumes the current video; close and cancel store the cancel-flow
     * flag in SharedPrefs instead.
     */
    public void onEventMainThread(NoWifiTipEvent event) {
        if (event != null) {
            if (event.getAction() == NoWifiTipEvent.ACTION.CLICK_CONTINUE) {
                if (presenter2 != null) {
                    presenter2.playCurrentVideo();
                }
            } else if (event.getAction() == NoWifiTipEvent.ACTION.CLICK_CLOSE || event.getAction() == NoWifiTipEvent.ACTION.CLICK_CANCEL) {
                SharedPrefs.setCancelFlow(this, true);
            }
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (swipeRefreshLayout != null) {
            // Any running spinner is stopped before the enabled state changes, so disabling never
            // leaves it spinning.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    //更新布局大小
    private void updateLayoutSize(int top, int bottom) {
        // Runs only when the size differs from the stored one and both values are non-zero, so a
        // collapsed layout never overwrites a real size.
        if ((viewWidth != top || viewHeight != bottom) && top != 0 && bottom != 0) {
            viewWidth = top;
            viewHeight = bottom;
            if (ScreenUtils.isTallScreen(this)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
                // On tall screens the refresh area is shortened by the tab-height dimension, e.g.
                // a 2160 px height with a 150 px dimension gives 2010 px. The comment bar is also
                // recoloured and its divider hidden.
                params.height = bottom - (int) getResources().getDimension(R.dimen.main_ex_tab_height);
                params.width = top;
                swipeRefreshLayout.setLayoutParams(params);
                //全面屏
                if (llCommentBg != null)
                    llCommentBg.setBackgroundColor(Color.parseColor("#FF101010"));
                if (vriTextCommentTips != null)
                    vriTextCommentTips.setTextColor(Color.parseColor("#FF585959"));
                View lineView = findViewById(R.id.comment_line);
                if (lineView != null)
                    lineView.setVisibility(View.GONE);
            }
            if (presenter2 != null) {
                // The player gets the full content size, not the shortened refresh-area height.
                presenter2.setPlayerSize(viewWidth, viewHeight);
            }
        }
    }

    @Override   //获取内容区域矩形框
    public Rect getContentRect() {
        return new Rect(0, 0, viewWidth, viewHeight);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onLoadData() {
        // EventBus registration happens here and is paired with unregister in onDestroy, so
        // onEventMainThread receives nothing before this runs.
        super.onLoadData();
        attachKeyboardListener();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPlugins() {
        StatusBarUtils.setStatusBar(this, 0, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter2 != null) {
            presenter2.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter2 != null) {
            presenter2.onPauseView();
        }
    }

    @Override
    public void finish() {
        // Both finish() and the handler go through finishActivity, which calls the superclass
        // finish directly.
        finishActivity();
    }

    private void finishActivity() {
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back first closes the open comments. Otherwise it leaves the page through
        // closePage(true), which also plays the bottom exit animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llSmallVideoComment != null && llSmallVideoComment.isShown()) {
                llSmallVideoComment.hideComments();
            } else
                closePage(true);
            result = true;
        }
        else if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode || KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            // Volume keys go to the audio switch view, and its return value decides whether the
            // key is consumed.
            result = audioSwitchView.onKeyDown(keyCode, event);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.logVerbose(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);

        // Dropping queued messages stops a pending close from calling finishActivity after
        // destruction.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (llSmallVideoComment != null)
            llSmallVideoComment.cancelPending();
        if (presenter2 != null) {
            presenter2.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 133 with result code 134 is handled. The key_share_result extra is
        // forwarded as a SyncShareVideoEvent, and a missing model posts nothing.
        if (requestCode == 133 && 134 == resultCode) {
            ShareVideoStatusModel model = (ShareVideoStatusModel) data.getSerializableExtra("key_share_result");
            if (model != null)
                EventBus.getDefault().post(new SyncShareVideoEvent(model));
        }
    }

    @Override
    public void closePage(boolean withExitAnimation) {
        Message message = new Message();
        // A withExitAnimation of true maps to arg1 0, the value the handler checks before playing
        // bottom_exit.
        message.arg1 = withExitAnimation ? 0 : 1;
        message.what = 2;
        handler.sendMessage(message);
        // The window flag is set right away, while the finish itself waits for the posted message.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    public void setCommentBarVisible(boolean isVisible) {
        if (llCommentBg != null)
            llCommentBg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchEvent(EventMarker action) {
        return false;
    }

    @Override
    protected void onSoftKeyboardHidden() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickUtil treats as too fast are ignored entirely.
        if (!ClickUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.vmc_ll_comment: {
                    if (presenter2 != null) {
                        String text = "";
                        if (vriTextCommentTips != null) {
                            text = vriTextCommentTips.getText().toString();
                        }
                        // The current tip text, or an empty string if the view is missing, seeds
                        // the comment input.
                        presenter2.openComments(text);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void setCommentTips(String tips) {
        // A null or empty tip keeps the existing text.
        if (vriTextCommentTips != null && tips != null && !tips.isEmpty()) {
            vriTextCommentTips.setText(tips);
        }
    }

    @Override   //下拉刷新
    public void onRefresh() {
        if (presenter2 != null) {
            // The spinner is shown only if it is not already running, and nothing happens at all
            // without a presenter.
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
            presenter2.refresh();
        }
    }
}
