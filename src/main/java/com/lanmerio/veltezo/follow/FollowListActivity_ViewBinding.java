/*
 * Binds FollowListActivity's title and list fields from the layout and sends debounced taps on the
 * back view to its onClick. unbind clears these references and the click listener, and calling it
 * a second time throws IllegalStateException.
 */
package com.lanmerio.veltezo.follow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;

public class FollowListActivity_ViewBinding implements Unbinder {
  private FollowListActivity target;

  private View backView;

  public FollowListActivity_ViewBinding(final FollowListActivity target, View source) {
    this.target = target;

    View view;
    // The ButterKnife Utils lookups throw if a required view is missing or has a different type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.followListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'followListRV'", AdvancedRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FollowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.followListRV = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
