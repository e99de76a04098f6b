/*
 * Attaches debounced click listeners to the rules link and to the left and right buttons of a
 * CommentBindPhoneDialog, all forwarding to onClick. No view fields are set because the dialog
 * declares none. unbind detaches the three listeners and throws if run twice.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class CommentBindPhoneDialog_ViewBinding implements Unbinder {
  private CommentBindPhoneDialog target;

  private View realnameView;
  private View leftView;
  private View rightView;

  public CommentBindPhoneDialog_ViewBinding(CommentBindPhoneDialog target, View source) {
    this.target = target;

    View view;
    // The description mentions only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_country_need_realname, "method 'onClick'");
    realnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cbp_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cbp_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * With no dialog fields to clear, unbind checks and nulls target directly rather than through a
   * local copy.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    realnameView.setOnClickListener(null);
    realnameView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
