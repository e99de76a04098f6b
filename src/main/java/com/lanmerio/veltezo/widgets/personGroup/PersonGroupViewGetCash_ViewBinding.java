/*
 * Connects PersonGroupViewGetCash to its inflated task layout. The constructor finds the title,
 * progress bar, subtitle, status, button, arrow and tip by id in source and stores them in the
 * view's fields, and unbind nulls them. A missing id makes the lookup throw, naming the field, so
 * the layout must provide all seven.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class PersonGroupViewGetCash_ViewBinding implements Unbinder {
  private PersonGroupViewGetCash target;

  public PersonGroupViewGetCash_ViewBinding(PersonGroupViewGetCash target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'mSubTitle'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mGetCashTextView = Utils.findRequiredViewAsType(source, R.id.tv_get_cash_text, "field 'mGetCashTextView'", TextView.class);
    // The arrow is looked up as a plain View because the row only changes its visibility.
    target.mImgRightArrow = Utils.findRequiredView(source, R.id.vpg1_img_right, "field 'mImgRightArrow'");
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTips'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonGroupViewGetCash target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mProgressBar = null;
    target.mSubTitle = null;
    target.mStatus = null;
    target.mGetCashTextView = null;
    target.mImgRightArrow = null;
    target.mTips = null;
  }
}
