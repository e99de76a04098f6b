/*
 * Connects UpdateDialog's fields to its layout views. Clicks on the ignore and update buttons go
 * to onIgnoreClick and onUpdateClick through debouncing listeners. The divider is bound as a plain
 * View, so it needs no type check. unbind clears the fields and detaches both listeners; it may be
 * called only once, and a second call throws IllegalStateException.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View viewDuBtnIgnore;

  private View viewDuBtnUpdate;

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.duTextDesc = Utils.findRequiredViewAsType(source, R.id.du_text_desc, "field 'duTextDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.du_btn_ignore, "field 'duBtnIgnore' and method 'onIgnoreClick'");
    target.duBtnIgnore = Utils.castView(view, R.id.du_btn_ignore, "field 'duBtnIgnore'", Button.class);
    viewDuBtnIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener drops the clicked view, since each button has its own handler method that
        // takes no parameters.
        target.onIgnoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.du_btn_update, "field 'duBtnUpdate' and method 'onUpdateClick'");
    target.duBtnUpdate = Utils.castView(view, R.id.du_btn_update, "field 'duBtnUpdate'", Button.class);
    viewDuBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClick();
      }
    });
    // findRequiredView still fails if the divider id is missing from the layout.
    target.duViewLin = Utils.findRequiredView(source, R.id.du_view_lin, "field 'duViewLin'");
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeated unbind fail fast at the check.
    this.target = null;

    target.duTextDesc = null;
    target.duBtnIgnore = null;
    target.duBtnUpdate = null;
    target.duViewLin = null;

    viewDuBtnIgnore.setOnClickListener(null);
    viewDuBtnIgnore = null;
    viewDuBtnUpdate.setOnClickListener(null);
    viewDuBtnUpdate = null;
  }
}
