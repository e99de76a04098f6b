/*
 * Shows a vertically paged list of short videos with pull-to-refresh, and decides when playback
 * may run. A RecommendVideoPresenter receives the bound views and calls back through the
 * VideoDetailPanel methods here. This fragment feeds it size changes from the activity's content
 * root, plus start and pause calls. Lifecycle callbacks, EventBus events (dialogs, login, tab show
 * or hide, no-Wi-Fi tip) and setUserVisible all go through dispatchVisibility, which starts
 * playback only when every flag allows it. The views, layout listener and EventBus registration
 * set up in onCreateView are undone in onDestroyView.
 */
package com.lanmerio.veltezo.main.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.main.contract.VideoDetailHost;
import com.lanmerio.veltezo.main.contract.VideoDetailPanel;
import com.lanmerio.veltezo.main.dialog.NotWifiTips;
import com.lanmerio.veltezo.main.presenter.RecommendVideoPresenter;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.widgets.HomeTabComment;
import com.lanmerio.veltezo.widgets.HopeLoginImageView;
import com.lanmerio.veltezo.widgets.VerticalViewPager;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.enums.ENYPDialogType;
import com.lanmerio.ypcommondefinemodule.enums.FragmentState;
import com.lanmerio.ypcommondefinemodule.event.DialogEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.NoWifiTipEvent;
import com.lanmerio.ypcommondefinemodule.event.fragment.FragmentBaseEvent;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

public class HomeTabSmallVideoDetailFragment extends BaseDialogFragment
    implements SwipeRefreshLayout.OnRefreshListener, VideoDetailPanel {
  private final String logTag = getClass().getName();
  @BindView(R.id.avdf_view_pager2)
  VerticalViewPager avdfViewPager2;

  @BindView(R.id.view_small_video_top)
  View viewSmallVideoTop;
  @BindView(R.id.ll_small_video_comment)
  HomeTabComment llSmallVideoComment;

  @BindView(R.id.sw_refresh)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.root_view)
  RelativeLayout rootView;

  @BindView(R.id.img_hope_login_small)
  HopeLoginImageView imgHopeLoginSmall;
  private View contentView;
  private VideoDetailHost videoPresenter;
  private Unbinder unbinder;

  /**
   * Last nonzero size of the activity content area, in pixels. Both stay 0 until the first layout
   * and are kept when the view is recreated.
   */
  private int viewWidth;
  private int viewHeight;
  /**
   * True while the start dialog is open, as reported by a DialogEvent. While true, playback cannot
   * start.
   */
  private boolean startDialogShowing;
  /**
   * Right and bottom margins, in dp, applied to the login hint image in initLayout.
   */
  private final int marginRightDp = 10;
  private final int marginBottomDp = 390;

  /**
   * Only printed in a log line; no code here sets it.
   */
  private boolean isVisibleToUser = false;
  private boolean isFragmentHidden = false;//是否隐藏操作

  /**
   * Set when presenter.onResume is called and cleared at the matching onPauseView, so starts and
   * pauses stay paired.
   */
  private boolean isPlaybackStarted = false;
  /**
   * Value last passed to setUserVisible. It is false until the owner sets it, so playback cannot
   * start before then.
   */
  private boolean userVisible = false;
  private NotWifiTips notWifiDialog;
  private ViewGroup layoutContent;
  /**
   * Kept together with layoutContent so that onDestroyView can remove exactly this listener
   * instance.
   */
  private View.OnLayoutChangeListener contentLayoutListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.contentView = inflater.inflate(R.layout.fragment_home_tab_small_video_detail, container, false);
    // Binding must come before initLayout and initPresenter, because both use the bound views.
    this.unbinder = ButterKnife.bind(this, this.contentView);
    registerEventBus();
    initLayout();
    initPresenter();
    return this.contentView;
  }

  private void registerEventBus() {
    // The check ensures the fragment is never registered twice, which EventBus rejects.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  private void initPresenter() {
    videoPresenter = new RecommendVideoPresenter();
    // The presenter drives the pager and the comment bar, and calls back into this fragment as its
    // panel.
    videoPresenter.bindViews(this, getActivity(), avdfViewPager2, llSmallVideoComment);
  }

  private void initLayout() {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgHopeLoginSmall.getLayoutParams();
    if (params != null) {
      params.setMargins(0, 0, DeviceUtils.dipToPx(getViewContext(), marginRightDp),
          DeviceUtils.dipToPx(getViewContext(), marginBottomDp));
    }

    swipeRefreshLayout.setOnRefreshListener(this);

    // On first creation both sizes are 0, so this runs only when the view is rebuilt after a size
    // was already recorded.
    if (viewWidth != 0 && viewHeight != 0) {
      applySize(viewWidth, viewHeight);
    }

    ViewGroup content = getActivity().findViewById(android.R.id.content);
    if (content != null) {
      // Each layout pass of the activity content root reports its size. For example, left 0 and
      // right 1080 give a width of 1080.
      contentLayoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        updateSize(Math.abs(right - left), Math.abs(bottom - top));
      };
      layoutContent = content;
      content.addOnLayoutChangeListener(contentLayoutListener);
    }
  }

  private void updateSize(int w, int h) {
    // Repeated sizes and zero sizes are ignored, so the layout params and the player size change
    // only on a real resize.
    if ((viewWidth != w || viewHeight != h) && w != 0 && h != 0) {
      viewWidth = w;
      viewHeight = h;
      if (ScreenUtils.isTallScreen(getActivity())) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
        // On tall screens the refresh layout is shortened by the bottom tab height. For example, a
        // 2160 px content area with a 150 px tab dimension gives 2010 px.
        params.height = h - (int) getResources().getDimension(R.dimen.main_ex_tab_height);
        params.width = w;
        swipeRefreshLayout.setLayoutParams(params);
      }
      if (videoPresenter != null) videoPresenter.setPlayerSize(viewWidth, viewHeight);
    }
  }

  private void applySize(int w, int h) {
    if (ScreenUtils.isTallScreen(getActivity()) && swipeRefreshLayout != null) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
      params.height = h - (int) getResources().getDimension(R.dimen.main_ex_tab_height);
      params.width = w;
      swipeRefreshLayout.setLayoutParams(params);
    }
    if (videoPresenter != null) videoPresenter.setPlayerSize(viewWidth, viewHeight);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Playback resumes only while MainActivityEx is the current activity; otherwise the screen
    // stays as onPause left it.
    if (AppContext.getActivity() == null
        || !(AppContext.getActivity() instanceof MainActivityEx)) {
      return;
    }
    Logger2.logVerbose("HomeTabSmallVideoDetailFragment onResume MainActivityEx top, this is:" + this);
    if (avdfViewPager2 != null) {
      avdfViewPager2.setKeepScreenOn(true);
    }
    // If the login hint dialog is shown instead, playback does not start here; a DialogEvent for
    // that dialog closing can start it later.
    if (!imgHopeLoginSmall.showHopeLoginDialog()) {
      dispatchVisibility(true);
    }
    if (videoPresenter != null) {
      videoPresenter.showStartDialogs(getContext());
    }
  }

  /**
   * EventBus delivers this on the main thread because of the onEventMainThread name. An auto login
   * only hides the hint image and does not notify the presenter.
   */
  public void onEventMainThread(LoginEvent event) {
    imgHopeLoginSmall.hideAfterLogin();
    if (!event.isAutoLogin()) {
      videoPresenter.onLoginChanged();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Unlike onResume, pausing has no MainActivityEx check, so leaving the screen always stops any
    // playback that was started.
    dispatchVisibility(false);
    if (avdfViewPager2 != null) {
      avdfViewPager2.setKeepScreenOn(false);
    }
  }

  /**
   * Single gate for starting and stopping playback. A start is skipped while any blocking flag is
   * set, and a stop happens only after a start, so repeated calls in the same direction have no
   * effect.
   */
  private void dispatchVisibility(boolean visible) {
    if (videoPresenter == null) return;
    if (visible) {
      // Start needs: no start dialog showing, user-visible, tab not hidden, not already playing,
      // and the host allowing playback (canPlayVideo).
      if (!startDialogShowing && userVisible && !isFragmentHidden && !isPlaybackStarted) {
        if (canPlayVideo()) {
          isPlaybackStarted = true;
          videoPresenter.onResume();
        }
      }
    } else {
      if (isPlaybackStarted) {
        isPlaybackStarted = false;
        videoPresenter.onPauseView();
      }
    }
  }

  public void onEventMainThread(DialogEvent event) {
    // Events without a dialog type are dropped before the switch.
    if (event == null || event.getDialogType() == null) return;
    if (event.getDialogType() != null) {
      ENYPDialogType dialogType = event.getDialogType();
      boolean isDialogStarting = event.isDialogStarting();
      switch (dialogType) {
        case KDTStartDialog:
          // The flag is set before dispatchVisibility runs. When the start dialog closes, the
          // block is already cleared, so the call with true can start playback.
          startDialogShowing = isDialogStarting;
          if (isDialogStarting) {
            // The day the start dialog appeared is saved as a yyyy-MM-dd string.
            AppUtils2.saveStartDialogTime(getContext(),
                DateTimeUtil.formatMillis(LocaleTimeManager.getInstance().getCurrentTime(), "yyyy-MM-dd"));
            dispatchVisibility(false);
          } else {
            dispatchVisibility(true);
          }
          break;
        // The no-Wi-Fi tip only records the day it was shown and does not change playback.
        case KDTHomeNoWifiTips:
          if (isDialogStarting) {
            AppUtils2.saveShow4gTime(getContext(),
                DateTimeUtil.formatMillis(LocaleTimeManager.getInstance().getCurrentTime(), "yyyy-MM-dd"));
          }
          break;
        case KDTHOPELOGINDIALOG:
          // While the login dialog is open, playback is paused and setPaused is passed the
          // dialog's starting flag.
          dispatchVisibility(!isDialogStarting);
          videoPresenter.setPaused(isDialogStarting);
          break;
        default:
          break;
      }
    }
  }

  public void onEventMainThread(NoWifiTipEvent event) {
    if (event != null) {
      NoWifiTipEvent.ACTION action = event.getAction();
      // Continue plays the current video. Close and cancel both set the cancel-flow preference and
      // leave playback alone.
      if (action == NoWifiTipEvent.ACTION.CLICK_CONTINUE) {
        onContinueWithoutWifi();
      } else if (action == NoWifiTipEvent.ACTION.CLICK_CLOSE
          || action == NoWifiTipEvent.ACTION.CLICK_CANCEL) {
        SharedPrefs.setCancelFlow(getContext(), true);
      }
    }
  }

  private void onContinueWithoutWifi() {
    videoPresenter.playCurrentVideo();
  }

  public void onEventMainThread(FragmentBaseEvent event) {
    // Only show and hide events from HomeTabFragment count; other fragments and other states are
    // ignored.
    if (event != null && event.getFragment() instanceof HomeTabFragment) {
      boolean background = event.getmFragmentState() == FragmentState.kFSOnHidden;
      boolean isForeground = event.getmFragmentState() == FragmentState.kFSOnShow;
      if (isForeground) {
        System.out.println(logTag + " isVisibleToUser onEventMainThread= " + isVisibleToUser);
        isFragmentHidden = false;
        dispatchVisibility(true);
      } else if (background) {
        // The hidden flag is set before pausing, so later visible dispatches stay blocked until
        // the tab is shown again.
        isFragmentHidden = true;
        dispatchVisibility(false);
      }
    }
  }

  @Override public boolean dispatchEvent(EventMarker eventMarker) {
    return false;
  }

  @Override public boolean canPlayVideo() {
    // The cast requires the host to be MainActivityEx. When the fragment is detached, getActivity
    // is null and playback is refused.
    MainActivityEx host = (MainActivityEx) getActivity();
    if (host != null) {
      return host.canPlayVideo();
    }
    return false;
  }

  @Override public void showHopeLoginDialog() {
    if (imgHopeLoginSmall != null) {
      imgHopeLoginSmall.showHopeLoginDialog();
    }
  }

  @Override public Context getViewContext() {
    return null;
  }

  @Override public Rect getContentRect() {
    // Built from the last recorded content size, so it is an empty 0 by 0 rect before the first
    // layout.
    return new Rect(0, 0, viewWidth, viewHeight);
  }

  @Override public void showConfirmDialog(String title, View.OnClickListener onConfirm) {
  }

  @Override public void setRefreshEnabled(boolean enabled) {
    if (swipeRefreshLayout != null) {
      // Any running refresh spinner is stopped before the swipe gesture is enabled or disabled.
      swipeRefreshLayout.setRefreshing(false);
      swipeRefreshLayout.setEnabled(enabled);

      Logger2.logVerbose(logTag, "onVideoSelected position = " + enabled);
    }
  }

  @Override public void setRefreshing(boolean refreshing) {
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(refreshing);
    }
  }

  @Override public void closePage(boolean withExitAnimation) {
  }

  @Override public void setCommentBarVisible(boolean visible) {
  }

  @Override public void setCommentTips(String tips) {
  }

  @Override public void showNotWifiTips() {
    // A new tip is built only when none is showing. A stale dialog that is not showing is
    // cancelled and replaced; a visible one is left as it is.
    if (notWifiDialog==null||!notWifiDialog.isShowing()) {
      if (notWifiDialog != null) {
        notWifiDialog.cancel();
        notWifiDialog = null;
      }
      notWifiDialog = new NotWifiTips(getContext(), R.style.custom_dialog2, null);
      notWifiDialog.show();
    }
  }

  @Override public void onRefresh() {
    if (videoPresenter != null) {
      // The spinner is set only when it is not already refreshing. Without a presenter nothing
      // happens, not even the spinner.
      if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
        swipeRefreshLayout.setRefreshing(true);
      }
      videoPresenter.refresh();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The layout listener is removed first, so the content root stops calling updateSize on views
    // that are about to be unbound.
    if (layoutContent != null && contentLayoutListener != null) {
      layoutContent.removeOnLayoutChangeListener(contentLayoutListener);
    }
    layoutContent = null;
    contentLayoutListener = null;
    if (this.unbinder != null) {
      // Unbinding nulls the bound view fields; the null checks on those views elsewhere in this
      // class rely on that.
      this.unbinder.unbind();
    }
    // The presenter is released but stays in its field, and the size fields are kept for the next
    // onCreateView.
    if (videoPresenter != null) this.videoPresenter.release();


    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  public void setUserVisible(boolean visibleToUser) {
    // Only a real change dispatches. Passing true twice starts playback at most once, and false
    // pauses only if playback was started.
    if (userVisible != visibleToUser) {
      userVisible = visibleToUser;
      dispatchVisibility(userVisible);
    }
  }
}
