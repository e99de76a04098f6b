/*
 * Fills AudioSwitchView's seek bar and panel fields by looking up required views in the given
 * source by id and type, and clears them again on unbind.
 */
package com.lanmerio.veltezo.main.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class AudioSwitchView_ViewBinding implements Unbinder {
  private AudioSwitchView target;

  public AudioSwitchView_ViewBinding(AudioSwitchView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing from source or the view has the wrong
    // type, so the layout must contain both.
    target.anvdSeekbar = Utils.findRequiredViewAsType(source, R.id.anvd_seekbar, "field 'anvdSeekbar'", SeekBar.class);
    target.anvdLinSeekbar = Utils.findRequiredViewAsType(source, R.id.anvd_lin_seekbar, "field 'anvdLinSeekbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AudioSwitchView target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind is detected and
    // throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anvdSeekbar = null;
    target.anvdLinSeekbar = null;
  }
}
