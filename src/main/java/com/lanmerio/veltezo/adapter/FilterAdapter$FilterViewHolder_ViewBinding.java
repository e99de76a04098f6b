/*
 * Binds the row container, rounded preview icon and name label of a filter chip holder from its
 * view, and nulls them on unbind. A missing or mistyped view throws an error that names the field.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.RoundedImageView;

public class FilterAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.FilterViewHolder holder;

  public FilterAdapter$FilterViewHolder_ViewBinding(FilterAdapter.FilterViewHolder holder,
      View view) {
    this.holder = holder;
    holder.item = Utils.findRequiredViewAsType(view, R.id.ll_search_header_item, "field 'item'", LinearLayout.class);
    holder.icon = Utils.findRequiredViewAsType(view, R.id.img_search_header_item_icon, "field 'icon'", RoundedImageView.class);
    holder.name = Utils.findRequiredViewAsType(view, R.id.txt_search_header_item_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterAdapter.FilterViewHolder target = holder;
    // The holder is cleared before the fields, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.item = null;
    target.icon = null;
    target.name = null;
  }
}
