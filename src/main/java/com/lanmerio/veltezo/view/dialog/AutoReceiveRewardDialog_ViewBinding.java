/*
 * Fills the three view fields of an AutoReceiveRewardDialog from source and clears them again in
 * unbind; no click listeners are attached.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class AutoReceiveRewardDialog_ViewBinding implements Unbinder {
  private AutoReceiveRewardDialog target;

  public AutoReceiveRewardDialog_ViewBinding(AutoReceiveRewardDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not of the given
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_atre_title, "field 'tvTitle'", TextView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_atre_content, "field 'imgContent'", ImageView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_atre_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoReceiveRewardDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgContent = null;
    target.tvReward = null;
  }
}
