/*
 * ButterKnife binding for UpdatePhoneStep1Activity: it assigns the code field and both buttons and
 * routes their clicks to target.onClick. The button views are also kept in their own fields so
 * unbind can detach their listeners after the target's fields are nulled.
 */
package com.lanmerio.veltezo.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.ClearEditText;

public class UpdatePhoneStep1Activity_ViewBinding implements Unbinder {
  private UpdatePhoneStep1Activity target;

  private View getCodeView;

  private View nextView;

  public UpdatePhoneStep1Activity_ViewBinding(UpdatePhoneStep1Activity target, View source) {
    this.target = target;

    View view;
    target.edtVeriCode = Utils.findRequiredViewAsType(source, R.id.edt_up1_verifi_code, "field 'edtVeriCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_up1_getcode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_up1_getcode, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener lets a click through only if no other debounced click was just
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up1_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_up1_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneStep1Activity target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtVeriCode = null;
    target.tvGetCode = null;
    target.tvNext = null;

    // Removing the listeners drops the anonymous classes' hold on the old target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
