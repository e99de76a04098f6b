/*
 * Connects a collection-cell holder to its layout. The constructor finds the cover image, small
 * icon and caption text views in the given item view and stores them in the holder, and unbind
 * lets go of them again.
 */
package com.lanmerio.veltezo.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class PersonFragmentAdapter$PersonFragmentCollectionHolder_ViewBinding implements Unbinder {
  private PersonFragmentAdapter.PersonFragmentCollectionHolder target;

  public PersonFragmentAdapter$PersonFragmentCollectionHolder_ViewBinding(
      PersonFragmentAdapter.PersonFragmentCollectionHolder target, View source) {
    this.target = target;

    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.ivSmallIcon = Utils.findRequiredViewAsType(source, R.id.iv_small_icon, "field 'ivSmallIcon'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonFragmentAdapter.PersonFragmentCollectionHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind call finds null and
    // throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;
    target.ivVideoCover = null;
    target.ivSmallIcon = null;
    target.tvDesc = null;
  }
}
