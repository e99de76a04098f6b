/*
 * Connects a MyVideoAdapter.PersonVideoHolder to the six views of one inflated item layout and
 * releases them later. The constructor looks each view up by id in the source view and assigns it
 * to the holder. Five lookups check the type; the mask view does not. unbind nulls those same
 * fields and its own target reference, and it works only once.
 */
package com.lanmerio.veltezo.widgets.myvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class MyVideoAdapter$PersonVideoHolder_ViewBinding implements Unbinder {
  private MyVideoAdapter.PersonVideoHolder target;

  public MyVideoAdapter$PersonVideoHolder_ViewBinding(MyVideoAdapter.PersonVideoHolder target,
      View source) {
    this.target = target;

    // If a view is not found or has a different type, this throws at bind time.
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_my_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.llDraft = Utils.findRequiredViewAsType(source, R.id.ll_draft_box, "field 'llDraft'", LinearLayout.class);
    target.tvMoreVideos = Utils.findRequiredViewAsType(source, R.id.tv_more_video, "field 'tvMoreVideos'", TextView.class);
    target.tvVerifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_verify_title, "field 'tvVerifyTitle'", TextView.class);
    target.llTakeVideo = Utils.findRequiredViewAsType(source, R.id.ll_take_video, "field 'llTakeVideo'", LinearLayout.class);
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
  }

  @Override
  public void unbind() {
    MyVideoAdapter.PersonVideoHolder target = this.target;
    // Calling unbind again finds no target and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoCover = null;
    target.llDraft = null;
    target.tvMoreVideos = null;
    target.tvVerifyTitle = null;
    target.llTakeVideo = null;
    target.viewMask = null;
  }
}
