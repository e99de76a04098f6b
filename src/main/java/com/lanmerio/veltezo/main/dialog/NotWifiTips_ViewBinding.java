/*
 * Connects NotWifiTips to its layout. Five required views are found under source and cast into the
 * dialog's fields. The cancel, continue and close views also get debouncing listeners that all
 * route to onViewClicked. The saved cancelView, continueView and closeView exist only so unbind
 * can remove those listeners after the fields are nulled. A missing view or a wrong type fails in
 * the constructor through Utils, and a second unbind throws IllegalStateException.
 */
package com.lanmerio.veltezo.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class NotWifiTips_ViewBinding implements Unbinder {
  private NotWifiTips target;

  private View cancelView;

  private View continueView;

  private View closeView;

  public NotWifiTips_ViewBinding(final NotWifiTips target, View source) {
    this.target = target;

    View view;
    // The image is bound by type alone, with no listener, so no view reference is kept for it.
    target.imgVideoIsFlow = Utils.findRequiredViewAsType(source, R.id.img_video_is_flow, "field 'imgVideoIsFlow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "field 'tvBtnCancel' and method 'onViewClicked'");
    target.tvBtnCancel = Utils.castView(view, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id txt_video_flow_play fills the field tvBtnContinue, so a layout change must keep this
    // id on the continue button or binding fails.
    view = Utils.findRequiredView(source, R.id.txt_video_flow_play, "field 'tvBtnContinue' and method 'onViewClicked'");
    target.tvBtnContinue = Utils.castView(view, R.id.txt_video_flow_play, "field 'tvBtnContinue'", TextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llVideoIsFlow = Utils.findRequiredViewAsType(source, R.id.ll_video_is_flow, "field 'llVideoIsFlow'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotWifiTips target = this.target;
    // Guards against a double unbind; target is nulled before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideoIsFlow = null;
    target.tvBtnCancel = null;
    target.tvBtnContinue = null;
    target.ivClose = null;
    target.llVideoIsFlow = null;

    // The anonymous listeners capture the dialog, so detaching them drops the views' references to
    // it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
