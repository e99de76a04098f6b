/*
 * Fills UserCheckInRewardDialog's four view fields from the given source view by id, and fails if
 * any view is missing or has the wrong type. It registers no click listeners, so unbind only has
 * to null the fields. unbind may run only once; a second call throws IllegalStateException.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class UserCheckInRewardDialog_ViewBinding implements Unbinder {
  private UserCheckInRewardDialog target;

  public UserCheckInRewardDialog_ViewBinding(UserCheckInRewardDialog target, View source) {
    this.target = target;

    target.mTvSignTips = Utils.findRequiredViewAsType(source, R.id.tv_sign_tips, "field 'mTvSignTips'", TextView.class);
    target.mBtnNavigate = Utils.findRequiredViewAsType(source, R.id.btn_navigate, "field 'mBtnNavigate'", TextView.class);
    target.mBtnLater = Utils.findRequiredViewAsType(source, R.id.btn_later, "field 'mBtnLater'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserCheckInRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeated call into the exception above.
    this.target = null;

    target.mTvSignTips = null;
    target.mBtnNavigate = null;
    target.mBtnLater = null;
    target.mBtnClose = null;
  }
}
