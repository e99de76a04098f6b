/*
 * Binds the single RecyclerView of HotActiveFragment by id, failing at binding time if the layout
 * lacks it. The field is cleared on unbind, which can succeed only once.
 */
package com.lanmerio.veltezo.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class HotActiveFragment_ViewBinding implements Unbinder {
  private HotActiveFragment target;

  public HotActiveFragment_ViewBinding(HotActiveFragment target, View source) {
    this.target = target;

    target.advHotActiveList = Utils.findRequiredViewAsType(source, R.id.adv_hot_active_list, "field 'advHotActiveList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotActiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advHotActiveList = null;
  }
}
