package com.lanmerio.veltezo.main.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.MViewPage;

/**
 * Connects ChannelTabFragment's four bound view fields to the views with those ids in the inflated
 * layout, and sets them back to null on unbind.
 */
public class ChannelTabFragment_ViewBinding implements Unbinder {
  private ChannelTabFragment target;

  public ChannelTabFragment_ViewBinding(ChannelTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.channel_tab_smart_tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.channel_tab_view_pager, "field 'viewPager'", MViewPage.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'appBarLayout'", AppBarLayout.class);
    // Uses the untyped lookup, so the header is bound as a plain View, while the other three are
    // checked against their declared classes.
    target.mViewChannel = Utils.findRequiredView(source, R.id.view_channel, "field 'mViewChannel'");
  }

  @Override
  public void unbind() {
    ChannelTabFragment target = this.target;
    // A second unbind fails, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.mViewChannel = null;
  }
}
