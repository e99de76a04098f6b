/*
 * Fills the seven view fields of a draft list row holder by looking up required child views of the
 * row by id and casting each to its type, and clears them again on unbind. The constructor must
 * run before unbind. Unbind works once: the held target is nulled first, so a second call throws
 * IllegalStateException instead of touching the holder.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class NewDraftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewDraftAdapter.ViewHolder target;

  public NewDraftAdapter$ViewHolder_ViewBinding(NewDraftAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.llNewDraftItem = Utils.findRequiredViewAsType(source, R.id.id_new_draft_item, "field 'llNewDraftItem'", LinearLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_mv2_cover, "field 'imgCover'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_mv2_duration, "field 'tvDuration'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mv2_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_mv2_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_mv2_time, "field 'tvTime'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_mv2_more, "field 'imgMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewDraftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNewDraftItem = null;
    target.imgCover = null;
    target.tvDuration = null;
    target.tvTitle = null;
    target.tvState = null;
    target.tvTime = null;
    target.imgMore = null;
  }
}
