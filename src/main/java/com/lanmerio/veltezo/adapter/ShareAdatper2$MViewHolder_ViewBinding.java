/*
 * Looks up the icon and label views of a share cell by id and stores them in its holder, then
 * nulls both fields on unbind. A second unbind throws IllegalStateException because the target
 * reference has already been cleared.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class ShareAdatper2$MViewHolder_ViewBinding implements Unbinder {
  private ShareAdatper2.MViewHolder target;

  public ShareAdatper2$MViewHolder_ViewBinding(ShareAdatper2.MViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the cell or the view has the wrong class.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_share2, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.tv_share2, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareAdatper2.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txt = null;
  }
}
