/*
 * Binds the video-picker cell holder to its clickable container, duration text and thumbnail
 * image. The constructor finds each view by id in the cell and fails with the quoted field name if
 * one is absent. unbind clears the target before nulling the three fields, so unbinding twice
 * throws.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class ChooseVideoAdapter$MViewHolder_ViewBinding implements Unbinder {
  private ChooseVideoAdapter.MViewHolder target;

  public ChooseVideoAdapter$MViewHolder_ViewBinding(ChooseVideoAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item_choose_video, "field 'rlItem'", RelativeLayout.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.txt_item_choose_duration, "field 'duration'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_item_choose_video, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseVideoAdapter.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.duration = null;
    target.img = null;
  }
}
