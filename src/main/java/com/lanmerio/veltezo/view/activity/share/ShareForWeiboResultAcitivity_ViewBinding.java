/*
 * Binds ShareForWeiboResultAcitivity's root layout to awsLinAll and sends its clicks to
 * onViewClicked through a debouncing listener; unbind clears both the field and the listener, and
 * may run only once.
 */
package com.lanmerio.veltezo.view.activity.share;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class ShareForWeiboResultAcitivity_ViewBinding implements Unbinder {
  private ShareForWeiboResultAcitivity target;

  private View viewAwsLinAll;

  public ShareForWeiboResultAcitivity_ViewBinding(final ShareForWeiboResultAcitivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.aws_lin_all, "field 'awsLinAll' and method 'onViewClicked'");
    target.awsLinAll = Utils.castView(view, R.id.aws_lin_all, "field 'awsLinAll'", LinearLayout.class);
    // The view is kept separately because unbind nulls target.awsLinAll but still has to detach
    // the click listener from that same view.
    viewAwsLinAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareForWeiboResultAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awsLinAll = null;

    viewAwsLinAll.setOnClickListener(null);
    viewAwsLinAll = null;
  }
}
