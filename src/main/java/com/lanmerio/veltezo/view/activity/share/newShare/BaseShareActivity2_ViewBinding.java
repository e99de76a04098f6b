/*
 * Copies the panel's five views from the inflated layout into BaseShareActivity2's fields when
 * constructed, and clears them on unbind. Every lookup is required, so a layout that lacks one of
 * the ids fails at bind time with the quoted field name.
 */
package com.lanmerio.veltezo.view.activity.share.newShare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class BaseShareActivity2_ViewBinding implements Unbinder {
  private BaseShareActivity2 target;

  public BaseShareActivity2_ViewBinding(BaseShareActivity2 target, View source) {
    this.target = target;

    target.viewShareTop = Utils.findRequiredView(source, R.id.view_share2_top, "field 'viewShareTop'");
    target.recyMedia = Utils.findRequiredViewAsType(source, R.id.recy_share2_media, "field 'recyMedia'", RecyclerView.class);
    target.vLine = Utils.findRequiredView(source, R.id.view_share2_diving, "field 'vLine'");
    target.recyBusiness = Utils.findRequiredViewAsType(source, R.id.recy_share2_business, "field 'recyBusiness'", RecyclerView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_share2_cancel, "field 'txtCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseShareActivity2 target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewShareTop = null;
    target.recyMedia = null;
    target.vLine = null;
    target.recyBusiness = null;
    target.txtCancel = null;
  }
}
