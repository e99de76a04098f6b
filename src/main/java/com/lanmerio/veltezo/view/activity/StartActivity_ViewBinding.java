/*
 * ButterKnife binding that assigns the required splash ImageView to imgStart when constructed and
 * nulls it on unbind. A second unbind throws IllegalStateException because the first clears
 * target.
 */
package com.lanmerio.veltezo.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStart = null;
  }
}
