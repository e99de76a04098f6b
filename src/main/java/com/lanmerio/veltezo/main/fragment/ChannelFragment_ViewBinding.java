/*
 * Connects ChannelFragment's two bound view fields to the views with those ids in the inflated
 * layout, and clears the fields again when unbind is called.
 */
package com.lanmerio.veltezo.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;

public class ChannelFragment_ViewBinding implements Unbinder {
  private ChannelFragment target;

  public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so both fields are non-null once binding succeeds.
    target.mAdvRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_channel, "field 'mAdvRecyclerView'", AdvancedRecyclerView.class);
    target.mLlNoNet = Utils.findRequiredViewAsType(source, R.id.ll_video_no_net, "field 'mLlNoNet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChannelFragment target = this.target;
    // A second unbind fails, because the first call has already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvRecyclerView = null;
    target.mLlNoNet = null;
  }
}
