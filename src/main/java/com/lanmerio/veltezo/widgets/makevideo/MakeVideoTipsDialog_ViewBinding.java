/*
 * ButterKnife binding that links the dialog's eighteen view fields to the views with matching ids
 * in the inflated layout, and clears them again. The constructor assigns each field in turn from
 * source; unbind drops the target and sets every field to null. One instance serves one bind, and
 * a second unbind throws.
 */
package com.lanmerio.veltezo.widgets.makevideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class MakeVideoTipsDialog_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what marks the binding as cleared.
   */
  private MakeVideoTipsDialog target;

  /**
   * The dialog's view fields are package-private, which lets this same-package class assign them
   * directly.
   */
  public MakeVideoTipsDialog_ViewBinding(MakeVideoTipsDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type, with the quoted field name in the message; a failure part-way
    // leaves the earlier fields already set.
    target.mLLMakeVideoTips = Utils.findRequiredViewAsType(source, R.id.ll_make_video_take_tips, "field 'mLLMakeVideoTips'", LinearLayout.class);
    target.mLlTakeVideoStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'mLlTakeVideoStep1'", LinearLayout.class);
    target.mLlTakeVideoStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2, "field 'mLlTakeVideoStep2'", LinearLayout.class);
    target.mLlTakeVideoStep3 = Utils.findRequiredViewAsType(source, R.id.ll_step_3, "field 'mLlTakeVideoStep3'", LinearLayout.class);
    target.mLlTakeVideoStep4 = Utils.findRequiredViewAsType(source, R.id.ll_step_4, "field 'mLlTakeVideoStep4'", LinearLayout.class);
    target.mTvTakeVideoStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'mTvTakeVideoStep1'", TextView.class);
    target.mTvTakeVideoStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'mTvTakeVideoStep2'", TextView.class);
    target.mTvTakeVideoStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'mTvTakeVideoStep3'", TextView.class);
    target.mTvTakeVideoStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step_4, "field 'mTvTakeVideoStep4'", TextView.class);
    target.mTvTakeVideoTips = Utils.findRequiredViewAsType(source, R.id.tv_take_video_tips, "field 'mTvTakeVideoTips'", TextView.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
    target.mLLMakeVideoCountDown = Utils.findRequiredViewAsType(source, R.id.ll_make_video_count_down, "field 'mLLMakeVideoCountDown'", LinearLayout.class);
    target.mTvCountDownContent = Utils.findRequiredViewAsType(source, R.id.tv_count_down_content, "field 'mTvCountDownContent'", TextView.class);
    target.mTvCountDownMinutes = Utils.findRequiredViewAsType(source, R.id.tv_count_down_minutes, "field 'mTvCountDownMinutes'", TextView.class);
    target.mTvCountDownSeconds = Utils.findRequiredViewAsType(source, R.id.tv_count_down_seconds, "field 'mTvCountDownSeconds'", TextView.class);
    target.mTvCountDownTips = Utils.findRequiredViewAsType(source, R.id.tv_count_down_tips, "field 'mTvCountDownTips'", TextView.class);
    target.mBtnKnown = Utils.findRequiredViewAsType(source, R.id.btn_known, "field 'mBtnKnown'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    MakeVideoTipsDialog target = this.target;
    // Clearing target before nulling the fields makes any repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Works on the local copy, since the target field itself is already null.
    target.mLLMakeVideoTips = null;
    target.mLlTakeVideoStep1 = null;
    target.mLlTakeVideoStep2 = null;
    target.mLlTakeVideoStep3 = null;
    target.mLlTakeVideoStep4 = null;
    target.mTvTakeVideoStep1 = null;
    target.mTvTakeVideoStep2 = null;
    target.mTvTakeVideoStep3 = null;
    target.mTvTakeVideoStep4 = null;
    target.mTvTakeVideoTips = null;
    target.mBtnOK = null;
    target.mLLMakeVideoCountDown = null;
    target.mTvCountDownContent = null;
    target.mTvCountDownMinutes = null;
    target.mTvCountDownSeconds = null;
    target.mTvCountDownTips = null;
    target.mBtnKnown = null;
    target.mBtnClose = null;
  }
}
