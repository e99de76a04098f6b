/*
 * Binds HomeTabFragment's views from an inflated layout and later clears them. The constructor
 * looks up each view by id and assigns it to a field of the fragment, and unbind nulls those same
 * fields. Every lookup is required, so a layout missing any of these ids fails at binding time
 * instead of leaving a null field.
 */
package com.lanmerio.veltezo.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.MViewPage;
import com.lanmerio.veltezo.ypcommonui.view.BackslashView;

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.flTabLayout = Utils.findRequiredViewAsType(source, R.id.fl_tab_layout, "field 'flTabLayout'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_tab_view_pager, "field 'viewPager'", MViewPage.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_smart_tab_layout, "field 'linearLayout'", LinearLayout.class);
    // followTabDot is fetched without a type check, so any View with this id fits.
    target.followTabDot = Utils.findRequiredView(source, R.id.follow_tab_dot, "field 'followTabDot'");
    target.leftBackSlash = Utils.findRequiredViewAsType(source, R.id.left_backslash, "field 'leftBackSlash'", BackslashView.class);
    target.rightBackSlash = Utils.findRequiredViewAsType(source, R.id.right_backslash, "field 'rightBackSlash'", BackslashView.class);
  }

  @Override
  public void unbind() {
    HomeTabFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.flTabLayout = null;
    target.viewPager = null;
    target.linearLayout = null;
    target.followTabDot = null;
    target.leftBackSlash = null;
    target.rightBackSlash = null;
  }
}
