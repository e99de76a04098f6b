/*
 * Fills the three view fields of a LocalAudioMixAdapter.AudioMixViewNoMusicHolder from its item
 * view and clears them on unbind, implementing ButterKnife's Unbinder. Like the more-music
 * binding, it looks up no time view.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class LocalAudioMixAdapter$AudioMixViewNoMusicHolder_ViewBinding implements Unbinder {
  private LocalAudioMixAdapter.AudioMixViewNoMusicHolder target;

  public LocalAudioMixAdapter$AudioMixViewNoMusicHolder_ViewBinding(
      LocalAudioMixAdapter.AudioMixViewNoMusicHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or its view has another class.
    target.llMusic = Utils.findRequiredViewAsType(source, R.id.ll_edit_ui_music, "field 'llMusic'", LinearLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.img_edit_ui_music_left, "field 'left'", ImageView.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.txt_edit_ui_music_name, "field 'musicName'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalAudioMixAdapter.AudioMixViewNoMusicHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMusic = null;
    target.left = null;
    target.musicName = null;
  }
}
