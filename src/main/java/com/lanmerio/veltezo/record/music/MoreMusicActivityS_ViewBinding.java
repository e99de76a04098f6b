/*
 * Binds the five view fields of MoreMusicActivityS from the inflated layout and clears them on
 * unbind. findRequiredViewAsType looks each view up by id, casts it to the field's type and throws
 * with the quoted field name if the view is missing.
 */
package com.lanmerio.veltezo.record.music;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.MusicCategoryDetail;
import com.lanmerio.veltezo.widgets.SearchMusicView;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;

public class MoreMusicActivityS_ViewBinding implements Unbinder {
  private MoreMusicActivityS activity;

  public MoreMusicActivityS_ViewBinding(MoreMusicActivityS activity, View source) {
    this.activity = activity;

    activity.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_more_music_search, "field 'rlSearch'", RelativeLayout.class);
    activity.recyMoreMusic = Utils.findRequiredViewAsType(source, R.id.recycleview_more_music, "field 'recyMoreMusic'", AdvancedRecyclerView.class);
    activity.tvNoMusic = Utils.findRequiredViewAsType(source, R.id.tv_no_music, "field 'tvNoMusic'", TextView.class);
    activity.llMusicCategoryDetail = Utils.findRequiredViewAsType(source, R.id.ll_music_category_detail, "field 'llMusicCategoryDetail'", MusicCategoryDetail.class);
    activity.llSearchMusic = Utils.findRequiredViewAsType(source, R.id.ll_search_music, "field 'llSearchMusic'", SearchMusicView.class);
  }

  @Override public void unbind() {
    MoreMusicActivityS activity = this.activity;
    // Unbinding works once: the activity reference is cleared before the fields, so a second call
    // throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields is what the activity's null checks on these views rely on to ignore late
    // callbacks.
    activity.rlSearch = null;
    activity.recyMoreMusic = null;
    activity.tvNoMusic = null;
    activity.llMusicCategoryDetail = null;
    activity.llSearchMusic = null;
  }
}
