/*
 * ButterKnife binding for ChooseVideoActivity. The constructor looks up each annotated view in the
 * given root and assigns it to the matching field, and unbind sets those fields to null again.
 * Each lookup throws if the id is missing or the view has another type, and the message names the
 * field.
 */
package com.lanmerio.veltezo.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class ChooseVideoActivity_ViewBinding implements Unbinder {
  private ChooseVideoActivity target;

  public ChooseVideoActivity_ViewBinding(ChooseVideoActivity target, View source) {
    this.target = target;

    // The description string appears only in the error thrown for a missing or mistyped view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_choose_video, "field 'mRecyclerView'", RecyclerView.class);
    target.llNoLocalVideo = Utils.findRequiredViewAsType(source, R.id.ll_no_local_video, "field 'llNoLocalVideo'", LinearLayout.class);
    target.txtShotNow = Utils.findRequiredViewAsType(source, R.id.txt_shot_now, "field 'txtShotNow'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.choose_video_text_title, "field 'title'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.choose_video_ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseVideoActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llNoLocalVideo = null;
    target.txtShotNow = null;
    target.title = null;
    target.llTitle = null;
  }
}
