/*
 * Puts the loading dialog's progress wheel and info label into its fields from a source view and
 * clears them in unbind, which throws on a second call.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.ProgressWheel;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    target.dlProgressWheel = Utils.findRequiredViewAsType(source, R.id.dl_progress_wheel, "field 'dlProgressWheel'", ProgressWheel.class);
    target.dlTextInfo = Utils.findRequiredViewAsType(source, R.id.dl_text_info, "field 'dlTextInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    // A null target means unbind already ran, so this guard makes a double unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlProgressWheel = null;
    target.dlTextInfo = null;
  }
}
