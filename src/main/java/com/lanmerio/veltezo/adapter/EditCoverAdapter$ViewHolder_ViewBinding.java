/*
 * Fills the cover image, selection mark and root layout fields of a cover-picker cell holder, and
 * clears them on unbind. Each lookup throws if an id is absent from the view or has another type.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class EditCoverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditCoverAdapter.ViewHolder holder;

  public EditCoverAdapter$ViewHolder_ViewBinding(EditCoverAdapter.ViewHolder holder, View view) {
    this.holder = holder;

    holder.iecImgCover = Utils.findRequiredViewAsType(view, R.id.iec_img_cover, "field 'iecImgCover'", ImageView.class);
    holder.iecImgSelector = Utils.findRequiredViewAsType(view, R.id.iec_img_selector, "field 'iecImgSelector'", ImageView.class);
    holder.iecRlRoot = Utils.findRequiredViewAsType(view, R.id.iec_rl_root, "field 'iecRlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditCoverAdapter.ViewHolder target = holder;
    // Unbinding twice throws, because the first call already set the holder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.iecImgCover = null;
    target.iecImgSelector = null;
    target.iecRlRoot = null;

  }
}
