/*
 * Binds the classify row holder to its five views: the constructor looks each one up by id in the
 * inflated row, failing with the quoted field name if it is absent, and stores it on the holder.
 * unbind clears the target first, so a second call throws, and then nulls every bound field.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class ChooseClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseClassifyAdapter.ViewHolder target;

  public ChooseClassifyAdapter$ViewHolder_ViewBinding(ChooseClassifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llItem'", LinearLayout.class);
    // Looked up without a type check because the holder's field is a plain View.
    target.topLine = Utils.findRequiredView(source, R.id.classify_top_line, "field 'topLine'");
    target.imgLeftIcon = Utils.findRequiredViewAsType(source, R.id.img_classify_icon, "field 'imgLeftIcon'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_classify_name, "field 'txtName'", TextView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_classify_state, "field 'imgState'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseClassifyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.topLine = null;
    target.imgLeftIcon = null;
    target.txtName = null;
    target.imgState = null;
  }
}
