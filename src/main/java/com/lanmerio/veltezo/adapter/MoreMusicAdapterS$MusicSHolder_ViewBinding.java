/*
 * Fills the seven view fields of a MoreMusicAdapterS.MusicSHolder from one inflated track row.
 * Each view is looked up by id in source and checked against the widget class expected for its
 * field. The quoted "field '...'" strings only label that field in the exception thrown when a
 * view is missing or has the wrong type. unbind nulls every field and drops the target, so it
 * works once; a second call throws IllegalStateException.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.MoreMusicCollectImage;
import com.lanmerio.veltezo.widgets.RoundedImageView;

public class MoreMusicAdapterS$MusicSHolder_ViewBinding implements Unbinder {
  private MoreMusicAdapterS.MusicSHolder target;

  public MoreMusicAdapterS$MusicSHolder_ViewBinding(MoreMusicAdapterS.MusicSHolder target,
      View source) {
    this.target = target;

    // icon must be a RoundedImageView and imgCollection a MoreMusicCollectImage, so the row layout
    // has to declare those custom widgets rather than plain ImageViews.
    target.icon = Utils.findRequiredViewAsType(source, R.id.img_mmusic_icon, "field 'icon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mmusic_name, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_mmusic_duration, "field 'tvDuration'", TextView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_mmusic_collection, "field 'imgCollection'", MoreMusicCollectImage.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use_and_record, "field 'tvConfirm'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_mmusic_play, "field 'imgPlay'", ImageView.class);
    target.proDownloading = Utils.findRequiredViewAsType(source, R.id.progress_downloading_music_s, "field 'proDownloading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MoreMusicAdapterS.MusicSHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tvName = null;
    target.tvDuration = null;
    target.imgCollection = null;
    target.tvConfirm = null;
    target.imgPlay = null;
    target.proDownloading = null;
  }
}
