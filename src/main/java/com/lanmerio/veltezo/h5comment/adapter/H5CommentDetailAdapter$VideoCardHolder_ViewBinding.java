/*
 * Fills the four fields of a VideoCardHolder from its item view by resource id, and nulls them
 * again in unbind. Each lookup fails if the id is absent or the view is not of the requested
 * class, so the inflated item_message_comment layout must supply all four.
 */
package com.lanmerio.veltezo.h5comment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.RoundedImageView;

public class H5CommentDetailAdapter$VideoCardHolder_ViewBinding implements Unbinder {
  private H5CommentDetailAdapter.VideoCardHolder target;

  public H5CommentDetailAdapter$VideoCardHolder_ViewBinding(
      H5CommentDetailAdapter.VideoCardHolder target, View source) {
    this.target = target;

    target.imgVideoCover = Utils.findRequiredViewAsType(source, R.id.app_img_message_comment_left, "field 'imgVideoCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.app_tv_message_comment_title, "field 'tvTitle'", TextView.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.app_tv_message_comment_watch_count, "field 'tvWatchCount'", TextView.class);
    target.tvDzCount = Utils.findRequiredViewAsType(source, R.id.app_tv_message_comment_dz_count, "field 'tvDzCount'", TextView.class);
  }

  @Override
  public void unbind() {
    H5CommentDetailAdapter.VideoCardHolder target = this.target;
    // Calling unbind a second time throws, because the first call set target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideoCover = null;
    target.tvTitle = null;
    target.tvWatchCount = null;
    target.tvDzCount = null;
  }
}
