/*
 * Binds a BindWxDialog's four text views from source and forwards left and right clicks to its
 * onClick through debounced listeners; unbind clears the fields, detaches both listeners and
 * throws on a second call.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class BindWxDialog_ViewBinding implements Unbinder {
  private BindWxDialog target;

  /**
   * Kept so unbind can remove the listeners from the views that received them.
   */
  private View leftView;
  private View rightView;

  public BindWxDialog_ViewBinding(BindWxDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bwx_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_bwx_content, "field 'tvContent'", TextView.class);
    View view;
    // Throws, naming this field and method, if source lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_bwx_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_bwx_left, "field 'tvLeft'", TextView.class);
    leftView = view;
    // This replaces any earlier click listener on the view, since a View holds only one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bwx_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_bwx_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindWxDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvLeft = null;
    target.tvRight = null;

    // Clearing the listeners releases the dialog captured by each anonymous listener.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
