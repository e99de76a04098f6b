/*
 * Looks up the six views of a CommentDetailHolder by resource id, stores them in the holder's
 * fields, and releases them on unbind. Utils.findRequiredViewAsType fails when an id is missing
 * from the inflated layout or the view has another class. So item_h5_comment_detail must contain
 * all six ids with matching view classes. The binding keeps its target until unbind, and unbind
 * can succeed once.
 */
package com.lanmerio.veltezo.h5comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class H5CommentDetailAdapter$CommentDetailHolder_ViewBinding implements Unbinder {
  private H5CommentDetailAdapter.CommentDetailHolder target;

  public H5CommentDetailAdapter$CommentDetailHolder_ViewBinding(
      H5CommentDetailAdapter.CommentDetailHolder target, View source) {
    this.target = target;

    target.tvTopTime = Utils.findRequiredViewAsType(source, R.id.app_img_h5c_detail_top_time, "field 'tvTopTime'", TextView.class);
    target.imgAdvtarLeft = Utils.findRequiredViewAsType(source, R.id.app_img_h5c_detail_left_advtar, "field 'imgAdvtarLeft'", CircleImageView.class);
    target.tvNicknameLeft = Utils.findRequiredViewAsType(source, R.id.app_tv_h5c_detail_left_nickname, "field 'tvNicknameLeft'", TextView.class);
    target.imgAdvtarRight = Utils.findRequiredViewAsType(source, R.id.app_img_h5c_detail_right_advtar, "field 'imgAdvtarRight'", CircleImageView.class);
    target.tvNicknameRight = Utils.findRequiredViewAsType(source, R.id.app_tv_h5c_detail_right_nickname, "field 'tvNicknameRight'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.app_img_h5c_detail_status, "field 'imgStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    H5CommentDetailAdapter.CommentDetailHolder target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be cleared once.
    // Nulling this.target before the fields is what marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTime = null;
    target.imgAdvtarLeft = null;
    target.tvNicknameLeft = null;
    target.imgAdvtarRight = null;
    target.tvNicknameRight = null;
    target.imgStatus = null;
  }
}
