/*
 * Wires InternalTestDialog to its layout. The constructor finds each required view under source,
 * casts it into the dialog's field, and gives the close icon and the go button a debouncing
 * listener that forwards to onViewClicked. unbind clears those fields and listeners once. A second
 * call throws IllegalStateException because target is already null.
 */
package com.lanmerio.veltezo.main.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class InternalTestDialog_ViewBinding implements Unbinder {
  private InternalTestDialog target;

  /**
   * Kept only so unbind can detach the listener after the dialog's own field has been cleared.
   */
  private View ivCloseView;

  private View btnGoView;

  public InternalTestDialog_ViewBinding(final InternalTestDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll gets no listener, so no view reference is saved for it.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InternalTestDialog target = this.target;
    // Guards against a double unbind; target is nulled on the next line, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.btnGo = null;
    target.ll = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
