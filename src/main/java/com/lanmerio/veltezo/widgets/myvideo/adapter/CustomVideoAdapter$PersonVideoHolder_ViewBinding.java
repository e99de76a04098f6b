/*
 * Connects a CustomVideoAdapter.PersonVideoHolder to the views of one inflated item layout, and
 * later lets them go. The constructor finds each of the six views by id in the source view and
 * stores it in the holder's field. Five lookups also check the view's type; the mask uses a plain
 * lookup. unbind clears the same fields once and drops its own reference.
 */
package com.lanmerio.veltezo.widgets.myvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class CustomVideoAdapter$PersonVideoHolder_ViewBinding implements Unbinder {
  private CustomVideoAdapter.PersonVideoHolder target;

  public CustomVideoAdapter$PersonVideoHolder_ViewBinding(CustomVideoAdapter.PersonVideoHolder target,
      View source) {
    this.target = target;

    // If a view is missing or has the wrong type, this lookup throws instead of leaving the field
    // null.
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_my_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.llDraft = Utils.findRequiredViewAsType(source, R.id.ll_draft_box, "field 'llDraft'", LinearLayout.class);
    target.tvMoreVideos = Utils.findRequiredViewAsType(source, R.id.tv_more_video, "field 'tvMoreVideos'", TextView.class);
    target.tvVerifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_verify_title, "field 'tvVerifyTitle'", TextView.class);
    target.llTakeVideo = Utils.findRequiredViewAsType(source, R.id.ll_take_video, "field 'llTakeVideo'", LinearLayout.class);
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
  }

  @Override
  public void unbind() {
    CustomVideoAdapter.PersonVideoHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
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
