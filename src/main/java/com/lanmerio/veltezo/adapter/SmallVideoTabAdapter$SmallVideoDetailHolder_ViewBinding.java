/*
 * Wires the seven view fields of SmallVideoDetailHolder to views found by id in the row view, and
 * nulls them all on unbind. Each lookup uses Utils.findRequiredViewAsType, which throws when an id
 * is absent or the view has a different type. So the row layout must contain every one of these
 * ids, with matching view classes.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class SmallVideoTabAdapter$SmallVideoDetailHolder_ViewBinding implements Unbinder {
  private SmallVideoTabAdapter.SmallVideoDetailHolder target;

  public SmallVideoTabAdapter$SmallVideoDetailHolder_ViewBinding(SmallVideoTabAdapter.SmallVideoDetailHolder target,
      View source) {
    this.target = target;

    // The quoted text only names the field in the error message when a lookup fails.
    target.ivSmallVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_small_video_tab, "field 'ivSmallVideoCover'", ImageView.class);
    target.tvSmallVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_video_tab_title, "field 'tvSmallVideoTitle'", TextView.class);
    target.tvSmallVideoTabPlayCnt = Utils.findRequiredViewAsType(source, R.id.tv_small_video_play_cnt, "field 'tvSmallVideoTabPlayCnt'", TextView.class);
    target.tvSmallVideoTabLikeCnt = Utils.findRequiredViewAsType(source, R.id.tv_small_video_like_cnt, "field 'tvSmallVideoTabLikeCnt'", TextView.class);
    target.ivSmallVideoTabLike = Utils.findRequiredViewAsType(source, R.id.iv_small_video_like, "field 'ivSmallVideoTabLike'", ImageView.class);
    // This view must be a CircleImageView; a plain ImageView under this id would fail the type
    // check.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.vri_small_video_tab_img_avatar, "field 'civAvatar'", CircleImageView.class);
    target.llSmallVideoTabPlayCount = Utils.findRequiredViewAsType(source, R.id.ll_small_video_tab_watch_count, "field 'llSmallVideoTabPlayCount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmallVideoTabAdapter.SmallVideoDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above and throw.
    this.target = null;

    // Dropping these references stops the holder from keeping the row's views alive after unbind.
    target.ivSmallVideoCover = null;
    target.tvSmallVideoTitle = null;
    target.tvSmallVideoTabPlayCnt = null;
    target.tvSmallVideoTabLikeCnt = null;
    target.ivSmallVideoTabLike = null;
    target.civAvatar = null;
    target.llSmallVideoTabPlayCount = null;
  }
}
