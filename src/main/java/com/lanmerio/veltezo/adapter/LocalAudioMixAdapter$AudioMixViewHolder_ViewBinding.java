/*
 * Fills the four view fields of a LocalAudioMixAdapter.AudioMixViewHolder, the normal music row,
 * from its item view and clears them on unbind, implementing ButterKnife's Unbinder. Each lookup
 * by id throws an exception naming the field if the view is missing or of the wrong class. unbind
 * throws on a second call because target is nulled first.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class LocalAudioMixAdapter$AudioMixViewHolder_ViewBinding implements Unbinder {
  private LocalAudioMixAdapter.AudioMixViewHolder target;

  public LocalAudioMixAdapter$AudioMixViewHolder_ViewBinding(
      LocalAudioMixAdapter.AudioMixViewHolder target, View source) {
    this.target = target;

    target.llMusic = Utils.findRequiredViewAsType(source, R.id.ll_edit_ui_music, "field 'llMusic'", LinearLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.img_edit_ui_music_left, "field 'left'", ImageView.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.txt_edit_ui_music_name, "field 'musicName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.txt_edit_ui_music_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalAudioMixAdapter.AudioMixViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMusic = null;
    target.left = null;
    target.musicName = null;
    target.time = null;
  }
}
