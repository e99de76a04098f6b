/*
 * Fills the five view fields of a MsgFansListAdapter row holder from the row's view tree, and
 * clears them on unbind. Each lookup is required, so a row layout that lacks any of these ids, or
 * holds a different view type under one of them, fails as soon as the holder is created. The
 * target is nulled on the first unbind, so a second unbind throws IllegalStateException.
 */
package com.lanmerio.veltezo.fans.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class MsgFansListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MsgFansListAdapter.ItemViewHolder target;

  public MsgFansListAdapter$ItemViewHolder_ViewBinding(MsgFansListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgFansListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.follow = null;
    target.name = null;
    target.desc = null;
    target.time = null;
  }
}
