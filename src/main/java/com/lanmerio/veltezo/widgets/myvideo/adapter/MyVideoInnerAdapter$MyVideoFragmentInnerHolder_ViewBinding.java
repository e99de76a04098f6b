/*
 * Connects a MyVideoInnerAdapter.MyVideoFragmentInnerHolder to its cover image, small icon and
 * description text. The constructor finds the three views by id and type in the source view.
 * unbind clears them and its target reference, and it can run once.
 */
package com.lanmerio.veltezo.widgets.myvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class MyVideoInnerAdapter$MyVideoFragmentInnerHolder_ViewBinding implements Unbinder {
  private MyVideoInnerAdapter.MyVideoFragmentInnerHolder target;

  public MyVideoInnerAdapter$MyVideoFragmentInnerHolder_ViewBinding(
      MyVideoInnerAdapter.MyVideoFragmentInnerHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if its view is missing or has another type.
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.ivSmallIcon = Utils.findRequiredViewAsType(source, R.id.iv_small_icon, "field 'ivSmallIcon'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVideoInnerAdapter.MyVideoFragmentInnerHolder target = this.target;
    // A repeated unbind throws here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoCover = null;
    target.ivSmallIcon = null;
    target.tvDesc = null;
  }
}
