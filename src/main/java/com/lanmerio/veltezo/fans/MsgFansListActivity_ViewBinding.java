/*
 * Connects MsgFansListActivity to its layout. It looks up R.id.list into fansListRV and sends
 * clicks on R.id.back to onClick through a debouncing listener. unbind clears the field and the
 * click listener, and a second call throws IllegalStateException because target is already null.
 */
package com.lanmerio.veltezo.fans;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;

public class MsgFansListActivity_ViewBinding implements Unbinder {
  private MsgFansListActivity target;

  private View view2131296396;

  public MsgFansListActivity_ViewBinding(final MsgFansListActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no R.id.list or that view is not an
    // AdvancedRecyclerView.
    target.fansListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'fansListRV'", AdvancedRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MsgFansListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansListRV = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
