/*
 * Binds the six views of HomeTabSmallVideoDetailFragment by id when created, and nulls them again
 * in unbind. Every lookup is required, so a layout lacking one of these ids fails at binding time.
 * viewSmallVideoTop is taken as a plain View with no type check.
 */
package com.lanmerio.veltezo.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.HomeTabComment;
import com.lanmerio.veltezo.widgets.HopeLoginImageView;
import com.lanmerio.veltezo.widgets.VerticalViewPager;

public class HomeTabSmallVideoDetailFragment_ViewBinding implements Unbinder {
  private HomeTabSmallVideoDetailFragment target;

  public HomeTabSmallVideoDetailFragment_ViewBinding(HomeTabSmallVideoDetailFragment target,
      View source) {
    this.target = target;

    target.avdfViewPager2 = Utils.findRequiredViewAsType(source, R.id.avdf_view_pager2, "field 'avdfViewPager2'", VerticalViewPager.class);
    target.viewSmallVideoTop = Utils.findRequiredView(source, R.id.view_small_video_top, "field 'viewSmallVideoTop'");
    target.llSmallVideoComment = Utils.findRequiredViewAsType(source, R.id.ll_small_video_comment, "field 'llSmallVideoComment'", HomeTabComment.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.imgHopeLoginSmall = Utils.findRequiredViewAsType(source, R.id.img_hope_login_small, "field 'imgHopeLoginSmall'", HopeLoginImageView.class);
  }

  @Override
  public void unbind() {
    HomeTabSmallVideoDetailFragment target = this.target;
    // A second unbind call fails here because the first one cleared target, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avdfViewPager2 = null;
    target.viewSmallVideoTop = null;
    target.llSmallVideoComment = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.imgHopeLoginSmall = null;
  }
}
