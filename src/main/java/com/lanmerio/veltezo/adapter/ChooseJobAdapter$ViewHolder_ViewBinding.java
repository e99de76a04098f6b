/*
 * Binds the job row holder to its category label, job name and top container views. The
 * constructor finds each view by id in the row and fails with the quoted field name when one is
 * missing. unbind drops the target before nulling all three fields, so a repeated unbind throws.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class ChooseJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseJobAdapter.ViewHolder target;

  public ChooseJobAdapter$ViewHolder_ViewBinding(ChooseJobAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ijTextType = Utils.findRequiredViewAsType(source, R.id.ij_text_type, "field 'ijTextType'", TextView.class);
    target.ijTextJob = Utils.findRequiredViewAsType(source, R.id.ij_text_job, "field 'ijTextJob'", TextView.class);
    target.ijLinTop = Utils.findRequiredViewAsType(source, R.id.ij_lin_top, "field 'ijLinTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseJobAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ijTextType = null;
    target.ijTextJob = null;
    target.ijLinTop = null;
  }
}
