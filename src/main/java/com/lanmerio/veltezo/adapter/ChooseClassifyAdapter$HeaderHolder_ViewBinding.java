/*
 * Binds the classify header holder to its layout: the constructor finds the header text view by id
 * in the row and assigns it to the holder. unbind drops the target and nulls that field, and it
 * throws if called again.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class ChooseClassifyAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private ChooseClassifyAdapter.HeaderHolder target;

  public ChooseClassifyAdapter$HeaderHolder_ViewBinding(ChooseClassifyAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_classify_header, "field 'txtHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseClassifyAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
  }
}
