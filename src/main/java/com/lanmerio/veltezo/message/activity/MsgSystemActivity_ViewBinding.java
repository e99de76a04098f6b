/*
 * Binds the toolbar container, recycler view and refresh layout of MsgSystemActivity by id when
 * constructed, and nulls all three fields again on unbind.
 */
package com.lanmerio.veltezo.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanmerio.veltezo.R;

public class MsgSystemActivity_ViewBinding implements Unbinder {
  private MsgSystemActivity target;

  public MsgSystemActivity_ViewBinding(MsgSystemActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, with the field name given for
    // its error message.
    target.customBarDef = Utils.findRequiredViewAsType(source, R.id.custom_bar_def, "field 'customBarDef'", RelativeLayout.class);
    target.recySysmsgList = Utils.findRequiredViewAsType(source, R.id.recy_sysmsg_list, "field 'recySysmsgList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgSystemActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBarDef = null;
    target.recySysmsgList = null;
    target.smartRefreshLayout = null;
  }
}
