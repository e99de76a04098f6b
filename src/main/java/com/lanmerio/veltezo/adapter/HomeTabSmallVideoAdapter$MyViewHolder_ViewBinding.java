/*
 * Fills the view fields of a HomeTabSmallVideoAdapter.MyViewHolder from an inflated item view and
 * later clears them, implementing ButterKnife's Unbinder. The constructor looks up each of the
 * eleven views by resource id under the given source view and stores it directly into the holder's
 * package-private fields. unbind releases them all. The instance holds the holder in target only
 * between those two calls, and unbind may run just once.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class HomeTabSmallVideoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeTabSmallVideoAdapter.MyViewHolder target;

  public HomeTabSmallVideoAdapter$MyViewHolder_ViewBinding(HomeTabSmallVideoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // under source or the view is of another class, so a layout missing any of these ids fails at
    // bind time rather than at first use.
    target.llSmallVideo = Utils.findRequiredViewAsType(source, R.id.ll_small_video, "field 'llSmallVideo'", LinearLayout.class);
    target.rlSmallVideo = Utils.findRequiredViewAsType(source, R.id.rl_small_video, "field 'rlSmallVideo'", RelativeLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_small_video_cover, "field 'imgCover'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_small_video_more, "field 'imgMore'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_video_title, "field 'tvTitle'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_small_video_head, "field 'imgHead'", CircleImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_small_video_play, "field 'imgPlay'", ImageView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_small_video_play_num, "field 'tvPlayNum'", TextView.class);
    target.tvDzNum = Utils.findRequiredViewAsType(source, R.id.tv_small_video_dz_num, "field 'tvDzNum'", TextView.class);
    target.imgDz = Utils.findRequiredViewAsType(source, R.id.img_small_video_dz, "field 'imgDz'", ImageView.class);
    // emptyView is looked up with findRequiredView and no cast, so any View subclass is accepted
    // for it.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    HomeTabSmallVideoAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSmallVideo = null;
    target.rlSmallVideo = null;
    target.imgCover = null;
    target.imgMore = null;
    target.tvTitle = null;
    target.imgHead = null;
    target.imgPlay = null;
    target.tvPlayNum = null;
    target.tvDzNum = null;
    target.imgDz = null;
    target.emptyView = null;
  }
}
