/*
 * Fills the six view fields of a draft row holder from its inflated row view, and clears them
 * again on unbind. The constructor does the binding and unbind releases it. The holder reference
 * kept in between is what lets unbind run only once.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class DraftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DraftAdapter.ViewHolder holder;

  /**
   * Each lookup throws if the id is missing from the view or the view has another type; the quoted
   * text names the field in that error.
   */
  public DraftAdapter$ViewHolder_ViewBinding(DraftAdapter.ViewHolder holder, View view) {
    this.holder = holder;
    holder.idImgCover = Utils.findRequiredViewAsType(view, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    holder.idTextTitle = Utils.findRequiredViewAsType(view, R.id.id_text_title, "field 'idTextTitle'", TextView.class);
    holder.idTextTime = Utils.findRequiredViewAsType(view, R.id.id_text_time, "field 'idTextTime'", TextView.class);
    holder.idRlItem = Utils.findRequiredViewAsType(view, R.id.id_rl_item, "field 'idRlItem'", RelativeLayout.class);
    holder.idTextDelete = Utils.findRequiredViewAsType(view, R.id.id_text_delete, "field 'idTextDelete'", TextView.class);
    holder.idTextVideoTime = Utils.findRequiredViewAsType(view, R.id.id_text_video_time, "field 'idTextVideoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DraftAdapter.ViewHolder target = holder;
    // A second unbind finds the holder already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.idImgCover = null;
    target.idTextTitle = null;
    target.idTextTime = null;
    target.idRlItem = null;
    target.idTextDelete = null;
    target.idTextVideoTime = null;
  }
}
