/*
 * Binds SmallVideoBannerHolder.ivBannerCover to the view with id iv_small_video_banner and nulls
 * it again on unbind. The lookup throws if the view is missing. A second unbind throws
 * IllegalStateException, because the first one clears target.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class SmallVideoTabAdapter$SmallVideoBannerHolder_ViewBinding implements Unbinder {
  private SmallVideoTabAdapter.SmallVideoBannerHolder target;

  public SmallVideoTabAdapter$SmallVideoBannerHolder_ViewBinding(SmallVideoTabAdapter.SmallVideoBannerHolder target,
      View source) {
    this.target = target;

    target.ivBannerCover = Utils.findRequiredViewAsType(source, R.id.iv_small_video_banner, "field 'ivBannerCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    SmallVideoTabAdapter.SmallVideoBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBannerCover = null;
  }
}
