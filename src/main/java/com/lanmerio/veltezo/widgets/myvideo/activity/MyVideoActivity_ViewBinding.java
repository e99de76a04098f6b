/*
 * Looks up the tab layout and the pager by id in the given root view and stores them in the
 * activity's fields. unbind clears those fields and drops the activity reference.
 */
package com.lanmerio.veltezo.widgets.myvideo.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.MViewPage;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  public MyVideoActivity_ViewBinding(MyVideoActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.my_video_smart_tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.my_video_view_pager, "field 'viewPager'", MViewPage.class);
  }

  @Override
  public void unbind() {
    MyVideoActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
