/*
 * Binds a MoreMusicCategoryAdapter.CagegoryHolder's icon (img_mmusic_category_icon, an ImageView)
 * and label (tv_mmusic_category_name, a TextView) from the inflated category cell. unbind nulls
 * both fields and the target, so the binding can be cleared only once; a second call throws
 * IllegalStateException.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class MoreMusicCategoryAdapter$CagegoryHolder_ViewBinding implements Unbinder {
  private MoreMusicCategoryAdapter.CagegoryHolder target;

  public MoreMusicCategoryAdapter$CagegoryHolder_ViewBinding(
      MoreMusicCategoryAdapter.CagegoryHolder target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_mmusic_category_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mmusic_category_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreMusicCategoryAdapter.CagegoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
  }
}
