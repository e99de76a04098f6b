/*
 * Connects the activity's three view fields to the views found by id under the given root, and
 * clears them again on unbind. The constructor fails through findRequiredViewAsType when an id is
 * missing or has the wrong type. unbind nulls target first, so a second call throws
 * IllegalStateException, and after it the activity's null checks on these fields make late
 * callbacks return early.
 */
package com.lanmerio.veltezo.h5comment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.h5comment.widget.H5CommentDetail;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;

public class H5CommentListActivity_ViewBinding implements Unbinder {
  private H5CommentListActivity target;

  public H5CommentListActivity_ViewBinding(H5CommentListActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.app_img_h5_comment_back, "field 'imgBack'", ImageView.class);

    target.h5CommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_h5_comment_list, "field 'h5CommentRecyclerView'", AdvancedRecyclerView.class);

    target.h5CommentDetail = Utils.findRequiredViewAsType(source, R.id.app_rl_h5_comment_detail, "field 'h5CommentDetail'", H5CommentDetail.class);

  }

  @Override
  public void unbind() {
    H5CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.h5CommentRecyclerView = null;
    target.h5CommentDetail = null;
  }
}
