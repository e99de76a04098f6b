/*
 * Connects NewPersonGroupView's four child fields to the inflated layout. The constructor looks up
 * each field by id and type. unbind nulls all four and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class NewPersonGroupView_ViewBinding implements Unbinder {
  private NewPersonGroupView target;

  public NewPersonGroupView_ViewBinding(NewPersonGroupView target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or has a different view type, so the
    // layout must contain all four.
    target.vfphImg1 = Utils.findRequiredViewAsType(source, R.id.vfph_img_1, "field 'vfphImg1'", ImageView.class);
    target.vfphText1 = Utils.findRequiredViewAsType(source, R.id.vfph_text_1, "field 'vfphText1'", TextView.class);
    target.vfphTextTip1 = Utils.findRequiredViewAsType(source, R.id.vfph_text_tip1, "field 'vfphTextTip1'", TextView.class);
    target.vfphLlLin1 = Utils.findRequiredViewAsType(source, R.id.vfph_ll_lin1, "field 'vfphLlLin1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewPersonGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vfphImg1 = null;
    target.vfphText1 = null;
    target.vfphTextTip1 = null;
    target.vfphLlLin1 = null;
  }
}
