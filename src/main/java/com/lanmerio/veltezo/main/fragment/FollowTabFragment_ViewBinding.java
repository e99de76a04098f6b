/*
 * Fills FollowTabFragment's recycler and no-network layout fields from the inflated view by id,
 * throwing if either view is missing or of another type. unbind nulls those fields and forgets the
 * target, so a second unbind throws IllegalStateException.
 */
package com.lanmerio.veltezo.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;

public class FollowTabFragment_ViewBinding implements Unbinder {
  private FollowTabFragment target;

  public FollowTabFragment_ViewBinding(FollowTabFragment target, View source) {
    this.target = target;

    target.mAdvRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_follow, "field 'mAdvRecyclerView'", AdvancedRecyclerView.class);
    target.mLlNoNet = Utils.findRequiredViewAsType(source, R.id.ll_video_no_net, "field 'mLlNoNet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvRecyclerView = null;
    target.mLlNoNet = null;
  }
}
