/*
 * Looks up the dialog's cancel and confirm texts by id and stores them in its fields. Clicks on
 * either go to its onClick through debouncing listeners, and onClick tells the two apart by view
 * id. The clickable views are kept so unbind can detach their listeners. unbind may run only once;
 * after it clears the fields and listeners, another call throws IllegalStateException.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class UploadVideoWarnDialog_ViewBinding implements Unbinder {
  private UploadVideoWarnDialog target;

  private View viewDuvwTextCancel;

  private View viewDuvwTextView;

  public UploadVideoWarnDialog_ViewBinding(final UploadVideoWarnDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView, makes construction fail with a message
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.duvw_text_cancel, "field 'duvwTextCancel' and method 'onClick'");
    target.duvwTextCancel = Utils.castView(view, R.id.duvw_text_cancel, "field 'duvwTextCancel'", TextView.class);
    viewDuvwTextCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.duvw_text_view, "field 'duvwTextView' and method 'onClick'");
    target.duvwTextView = Utils.castView(view, R.id.duvw_text_view, "field 'duvwTextView'", TextView.class);
    viewDuvwTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadVideoWarnDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.duvwTextCancel = null;
    target.duvwTextView = null;

    viewDuvwTextCancel.setOnClickListener(null);
    viewDuvwTextCancel = null;
    viewDuvwTextView.setOnClickListener(null);
    viewDuvwTextView = null;
  }
}
