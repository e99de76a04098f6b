/*
 * Wires RecordActivity's views and clicks, in Butter Knife style. The constructor finds each
 * required view under source by id, checks its class, stores it in the matching target field and,
 * for clickable views, attaches a debouncing listener that forwards to target.onViewClicked. Each
 * view given a listener is also kept in a private field here, so unbind can detach it later.
 * unbind works once per instance: it clears all the target fields, then removes the listeners and
 * drops the kept views.
 */
package com.lanmerio.veltezo.business.record.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentevio.recordlib.view.MVideoSurfaceView;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.ItemImageWithTextView;
import com.lanmerio.veltezo.widgets.RecordTimelineView;
import com.lanmerio.veltezo.widgets.editVideo.EditUIGroup;
import com.lanmerio.veltezo.widgets.like.SelectImageView;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have already been
   * cleared.
   */
  private RecordActivity target;

  /**
   * Each view* field holds the raw View that received a click listener, so unbind can remove it.
   * Views bound only as fields, such as tvRecordTime, need no entry here.
   */
  private View viewVideoView;

  private View viewBtnBeauty;

  private View viewBtnDelay;

  private View viewBtnLight;

  private View viewBtnSwitchCamera;

  private View viewBtnShot;

  private View viewBtnLocalVideo;

  private View viewBtnMusic;

  private View viewBtnMusicCover;

  private View viewBtnSwitchFilter;

  private View viewIvCancel;

  private View viewBtnFinish;

  private View viewBtnDelete;

  private View viewBtnCutMusic;

  private View viewRlMusicName;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here with an exception
   * naming the field or method it was meant for.
   */
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns the view or throws. The quoted description only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'videoView' and method 'onViewClicked'");
    // castView checks the class, so a layout that uses another view type for video_view fails
    // during binding, not at its first use.
    target.videoView = Utils.castView(view, R.id.video_view, "field 'videoView'", MVideoSurfaceView.class);
    viewVideoView = view;
    // All fifteen listeners call the same onViewClicked, so that method has to tell the buttons
    // apart by v's id. The debouncing base class filters out rapid repeat taps before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnBeauty is bound as ItemImageWithTextView, while btnDelay below is a plain ImageView; each
    // layout element must match the class named in its castView call.
    view = Utils.findRequiredView(source, R.id.btn_beauty, "field 'btnBeauty' and method 'onViewClicked'");
    target.btnBeauty = Utils.castView(view, R.id.btn_beauty, "field 'btnBeauty'", ItemImageWithTextView.class);
    viewBtnBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delay, "field 'btnDelay' and method 'onViewClicked'");
    target.btnDelay = Utils.castView(view, R.id.btn_delay, "field 'btnDelay'", ImageView.class);
    viewBtnDelay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_light, "field 'btnLight' and method 'onViewClicked'");
    // btnLight and btnSwitchCamera are both SelectImageView, so the layout has to declare that
    // custom class for both ids.
    target.btnLight = Utils.castView(view, R.id.btn_light, "field 'btnLight'", SelectImageView.class);
    viewBtnLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'btnSwitchCamera' and method 'onViewClicked'");
    target.btnSwitchCamera = Utils.castView(view, R.id.btn_switch_camera, "field 'btnSwitchCamera'", SelectImageView.class);
    viewBtnSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shot, "field 'btnShot' and method 'onViewClicked'");
    target.btnShot = Utils.castView(view, R.id.btn_shot, "field 'btnShot'", ImageView.class);
    viewBtnShot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound straight to their type with no click handler, so no view* field
    // is kept for them and unbind only nulls the target field.
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.recordTimelineView = Utils.findRequiredViewAsType(source, R.id.progress_record_time, "field 'recordTimelineView'", RecordTimelineView.class);
    view = Utils.findRequiredView(source, R.id.btn_local_video, "field 'btnLocalVideo' and method 'onViewClicked'");
    target.btnLocalVideo = Utils.castView(view, R.id.btn_local_video, "field 'btnLocalVideo'", ItemImageWithTextView.class);
    viewBtnLocalVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music, "field 'btnMusic' and method 'onViewClicked'");
    target.btnMusic = Utils.castView(view, R.id.btn_music, "field 'btnMusic'", ImageView.class);
    viewBtnMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music_cover, "field 'btnMusicCover' and method 'onViewClicked'");
    target.btnMusicCover = Utils.castView(view, R.id.btn_music_cover, "field 'btnMusicCover'", ImageView.class);
    viewBtnMusicCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_filter, "field 'btnSwitchFilter' and method 'onViewClicked'");
    target.btnSwitchFilter = Utils.castView(view, R.id.btn_switch_filter, "field 'btnSwitchFilter'", ItemImageWithTextView.class);
    viewBtnSwitchFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two shot-side layouts are plain LinearLayout containers and receive no listener.
    target.layoutShotLeft = Utils.findRequiredViewAsType(source, R.id.layout_shot_left, "field 'layoutShotLeft'", LinearLayout.class);
    target.layoutShotRight = Utils.findRequiredViewAsType(source, R.id.layout_shot_right, "field 'layoutShotRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", ItemImageWithTextView.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ItemImageWithTextView.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    // llEditUI must be an EditUIGroup in the layout, or binding throws here.
    target.llEditUI = Utils.findRequiredViewAsType(source, R.id.ll_edit_ui, "field 'llEditUI'", EditUIGroup.class);
    target.llTakevideoSideMenu = Utils.findRequiredViewAsType(source, R.id.ll_takevideo_side_menu, "field 'llTakevideoSideMenu'", LinearLayout.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    // btnCutMusic gets both a field and a click handler, like the buttons above.
    view = Utils.findRequiredView(source, R.id.btn_cut_music, "field 'btnCutMusic' and method 'onViewClicked'");
    target.btnCutMusic = Utils.castView(view, R.id.btn_cut_music, "field 'btnCutMusic'", ItemImageWithTextView.class);
    viewBtnCutMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_music_name has a click handler but no target field, so viewRlMusicName is its only
    // reference and unbind clears no target field for it.
    view = Utils.findRequiredView(source, R.id.rl_music_name, "method 'onViewClicked'");
    viewRlMusicName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws. On the first call, the 22 target fields are cleared first, then the 15
   * listeners are detached.
   */
  @Override
  public void unbind() {
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference at once marks the binder as used and stops it holding the activity.
    this.target = null;

    target.videoView = null;
    target.btnBeauty = null;
    target.btnDelay = null;
    target.btnLight = null;
    target.btnSwitchCamera = null;
    target.btnShot = null;
    target.tvRecordTime = null;
    target.recordTimelineView = null;
    target.btnLocalVideo = null;
    target.btnMusic = null;
    target.btnMusicCover = null;
    target.btnSwitchFilter = null;
    target.ivCancel = null;
    target.layoutShotLeft = null;
    target.layoutShotRight = null;
    target.btnFinish = null;
    target.btnDelete = null;
    target.tvCountdown = null;
    target.llEditUI = null;
    target.llTakevideoSideMenu = null;
    target.tvMusicName = null;
    target.btnCutMusic = null;

    // Removing the listener drops the anonymous class, which captures target. After that, the view
    // no longer keeps the activity reachable through this binder.
    viewVideoView.setOnClickListener(null);
    viewVideoView = null;
    viewBtnBeauty.setOnClickListener(null);
    viewBtnBeauty = null;
    viewBtnDelay.setOnClickListener(null);
    viewBtnDelay = null;
    viewBtnLight.setOnClickListener(null);
    viewBtnLight = null;
    viewBtnSwitchCamera.setOnClickListener(null);
    viewBtnSwitchCamera = null;
    viewBtnShot.setOnClickListener(null);
    viewBtnShot = null;
    viewBtnLocalVideo.setOnClickListener(null);
    viewBtnLocalVideo = null;
    viewBtnMusic.setOnClickListener(null);
    viewBtnMusic = null;
    viewBtnMusicCover.setOnClickListener(null);
    viewBtnMusicCover = null;
    viewBtnSwitchFilter.setOnClickListener(null);
    viewBtnSwitchFilter = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnCutMusic.setOnClickListener(null);
    viewBtnCutMusic = null;
    viewRlMusicName.setOnClickListener(null);
    viewRlMusicName = null;
  }
}
