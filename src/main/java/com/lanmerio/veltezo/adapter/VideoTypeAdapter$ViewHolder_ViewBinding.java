/*
 * Binds ViewHolder.ivtText to the TextView with id ivt_text in the row view and nulls it on
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class VideoTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoTypeAdapter.ViewHolder target;

  public VideoTypeAdapter$ViewHolder_ViewBinding(VideoTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivtText = Utils.findRequiredViewAsType(source, R.id.ivt_text, "field 'ivtText'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivtText = null;
  }
}
