/*
 * Wires SecondaryConfirmationDialog to its inflated layout. The constructor looks up each required
 * view by id, stores it in the dialog's matching field, and sends clicks on the cancel and confirm
 * texts to the dialog's onClick through debouncing listeners. It keeps those two clickable views
 * so that unbind can detach their listeners. unbind may run only once: it clears the dialog's
 * fields and listeners, and a second call throws IllegalStateException.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class SecondaryConfirmationDialog_ViewBinding implements Unbinder {
  private SecondaryConfirmationDialog target;

  private View viewDevrTextCancel;

  private View viewDevrTextConfirm;

  public SecondaryConfirmationDialog_ViewBinding(final SecondaryConfirmationDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and its message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.devr_text_cancel, "field 'devrTextCancel' and method 'onClick'");
    target.devrTextCancel = Utils.castView(view, R.id.devr_text_cancel, "field 'devrTextCancel'", TextView.class);
    viewDevrTextCancel = view;
    // The debouncing listener ignores extra clicks that arrive before the first one has been
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.devr_text_confirm, "field 'devrTextView' and method 'onClick'");
    target.devrTextView = Utils.castView(view, R.id.devr_text_confirm, "field 'devrTextView'", TextView.class);
    viewDevrTextConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.devcTextTitle = Utils.findRequiredViewAsType(source, R.id.devc_text_title, "field 'devcTextTitle'", TextView.class);
    target.devcTextContent = Utils.findRequiredViewAsType(source, R.id.devc_text_content, "field 'devcTextContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SecondaryConfirmationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devrTextCancel = null;
    target.devrTextView = null;
    target.devcTextTitle = null;
    target.devcTextContent = null;

    viewDevrTextCancel.setOnClickListener(null);
    viewDevrTextCancel = null;
    viewDevrTextConfirm.setOnClickListener(null);
    viewDevrTextConfirm = null;
  }
}
