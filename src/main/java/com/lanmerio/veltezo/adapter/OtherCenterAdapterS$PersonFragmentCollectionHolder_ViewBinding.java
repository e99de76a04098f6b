/*
 * Wires the three views of a PersonFragmentCollectionHolder (cover image, small icon and
 * description text) from its item layout, and releases them again in unbind. A missing id or a
 * view of the wrong class fails at construction. unbind works once per instance and throws on a
 * repeat call.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class OtherCenterAdapterS$PersonFragmentCollectionHolder_ViewBinding implements Unbinder {
  private OtherCenterAdapterS.PersonFragmentCollectionHolder target;

  public OtherCenterAdapterS$PersonFragmentCollectionHolder_ViewBinding(
      OtherCenterAdapterS.PersonFragmentCollectionHolder target, View source) {
    this.target = target;

    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.ivSmallIcon = Utils.findRequiredViewAsType(source, R.id.iv_small_icon, "field 'ivSmallIcon'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherCenterAdapterS.PersonFragmentCollectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw instead of silently nulling the
    // fields again.
    this.target = null;

    target.ivVideoCover = null;
    target.ivSmallIcon = null;
    target.tvDesc = null;
  }
}
