/*
 * Looks up the four views of SetCoverActivityS by id in the given root view and assigns them to
 * the activity's fields. findRequiredViewAsType throws if an id is missing or the view has another
 * type. unbind nulls those fields and drops the activity reference, so a second call throws
 * IllegalStateException.
 */
package com.lanmerio.veltezo.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class SetCoverActivityS_ViewBinding implements Unbinder {
  private SetCoverActivityS target;

  public SetCoverActivityS_ViewBinding(SetCoverActivityS target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_show_cover, "field 'imgCover'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_choose_cover_back, "field 'rlBack'", RelativeLayout.class);
    target.ivComplete = Utils.findRequiredViewAsType(source, R.id.iv_choose_cover, "field 'ivComplete'", ImageView.class);
    target.recyCoverList = Utils.findRequiredViewAsType(source, R.id.recy_choose_cover, "field 'recyCoverList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetCoverActivityS target = this.target;
    // A null target is the only marker that unbinding has already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.rlBack = null;
    target.ivComplete = null;
    target.recyCoverList = null;
  }
}
