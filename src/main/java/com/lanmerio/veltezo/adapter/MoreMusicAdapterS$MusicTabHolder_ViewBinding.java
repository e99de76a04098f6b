/*
 * Binds the two tab labels of a MoreMusicAdapterS.MusicTabHolder: tv_hot_recommend goes to
 * tvRecommend and tv_my_collection to tvCollection, and each must be a TextView. unbind clears
 * both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class MoreMusicAdapterS$MusicTabHolder_ViewBinding implements Unbinder {
  private MoreMusicAdapterS.MusicTabHolder target;

  public MoreMusicAdapterS$MusicTabHolder_ViewBinding(MoreMusicAdapterS.MusicTabHolder target,
      View source) {
    this.target = target;

    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_hot_recommend, "field 'tvRecommend'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_my_collection, "field 'tvCollection'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreMusicAdapterS.MusicTabHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecommend = null;
    target.tvCollection = null;
  }
}
