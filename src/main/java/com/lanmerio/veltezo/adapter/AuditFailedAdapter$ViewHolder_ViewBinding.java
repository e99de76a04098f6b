/*
 * Wires the audit-failure row holder to its layout: the constructor looks up the reason text view
 * by id in the inflated row and stores it on the holder. unbind clears the held target and that
 * field, and a second unbind throws.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class AuditFailedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuditFailedAdapter.ViewHolder target;

  public AuditFailedAdapter$ViewHolder_ViewBinding(AuditFailedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iafTextReason = Utils.findRequiredViewAsType(source, R.id.iaf_text_reason, "field 'iafTextReason'", TextView.class);
  }

  @Override
  public void unbind() {
    AuditFailedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iafTextReason = null;
  }
}
