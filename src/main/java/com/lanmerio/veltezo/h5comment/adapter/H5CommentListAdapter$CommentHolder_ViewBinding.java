/*
 * Looks up the seven views of a CommentHolder by resource id when constructed, and nulls them all
 * in unbind. The dot and the bottom line are fetched with findRequiredView as plain Views. The
 * rest are checked against their classes with findRequiredViewAsType. Either lookup fails if
 * item_h5_comment_list lacks the id.
 */
package com.lanmerio.veltezo.h5comment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class H5CommentListAdapter$CommentHolder_ViewBinding implements Unbinder {
  private H5CommentListAdapter.CommentHolder target;

  public H5CommentListAdapter$CommentHolder_ViewBinding(H5CommentListAdapter.CommentHolder target,
      View source) {
    this.target = target;

    // No class check is needed here because the holder declares yellowDot as a plain View.
    target.yellowDot = Utils.findRequiredView(source, R.id.app_yellow_dot_h5_comment_left, "field 'yellowDot'");
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.app_img_h5_comment_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.app_tv_h5_comment_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.app_tv_h5_comment_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.app_tv_h5_comment_time, "field 'tvTime'", TextView.class);
    target.imgRitht = Utils.findRequiredViewAsType(source, R.id.app_img_h5_comment_right, "field 'imgRitht'", RoundedImageView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.app_line_h5_comment_bottom, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    H5CommentListAdapter.CommentHolder target = this.target;
    // target doubles as the bound flag: unbind clears it first, so a second call throws
    // IllegalStateException rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yellowDot = null;
    target.imgAvatar = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.imgRitht = null;
    target.bottomLine = null;
  }
}
