/*
 * Binds MsgActivity's comment panel field to its view by id when constructed, and clears that
 * field again on unbind.
 */
package com.lanmerio.veltezo.message.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.h5comment.widget.H5CommentDetail;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.h5CommentDetail = Utils.findRequiredViewAsType(source, R.id.msg_h5_comment_detail, "field 'h5CommentDetail'", H5CommentDetail.class);
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    // Unbinding twice fails fast. The target is cleared first, so a second call throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5CommentDetail = null;
  }
}
