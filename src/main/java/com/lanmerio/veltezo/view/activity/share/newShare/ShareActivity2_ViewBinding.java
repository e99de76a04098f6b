/*
 * Extends the base binding by routing clicks on the top view and the cancel text to
 * ShareActivity2.onClick. It keeps both views so that unbind can detach their listeners.
 */
package com.lanmerio.veltezo.view.activity.share.newShare;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class ShareActivity2_ViewBinding extends BaseShareActivity2_ViewBinding {
  private ShareActivity2 target;

  private View topView;

  private View cancelView;

  public ShareActivity2_ViewBinding(final ShareActivity2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_share2_top, "method 'onClick'");
    topView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, which limits repeated closePanel calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share2_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed here because this class holds its own references to these views;
    // super.unbind then nulls the activity's fields.
    topView.setOnClickListener(null);
    topView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
