/*
 * Wires a MoreMusicAdapterS.MusicCategoryHolder to its layout. The constructor looks up
 * recy_more_music_category in source, requires it to be a RecyclerView and stores it in
 * recyCategory. unbind clears that field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.lanmerio.veltezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class MoreMusicAdapterS$MusicCategoryHolder_ViewBinding implements Unbinder {
  private MoreMusicAdapterS.MusicCategoryHolder target;

  public MoreMusicAdapterS$MusicCategoryHolder_ViewBinding(
      MoreMusicAdapterS.MusicCategoryHolder target, View source) {
    this.target = target;

    target.recyCategory = Utils.findRequiredViewAsType(source, R.id.recy_more_music_category, "field 'recyCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreMusicAdapterS.MusicCategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyCategory = null;
  }
}
