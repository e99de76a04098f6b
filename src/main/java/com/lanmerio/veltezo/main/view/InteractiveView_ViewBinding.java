/*
 * Implements ButterKnife's Unbinder for InteractiveView. The constructor looks up each of the
 * seventeen annotated child views by id under the source view and assigns it, cast to its declared
 * type, into the target's package-private field. unbind sets those same fields to null and can run
 * only once per binding.
 */
package com.lanmerio.veltezo.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.like.SelectImageView;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class InteractiveView_ViewBinding implements Unbinder {
  /**
   * The bound view; it is cleared on unbind so that a second call can be detected.
   */
  private InteractiveView target;

  public InteractiveView_ViewBinding(InteractiveView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing from the inflated
    // layout or has a different type, so every field is non-null once construction finishes.
    target.llInteractive = Utils.findRequiredViewAsType(source, R.id.ll_interactive, "field 'llInteractive'", LinearLayout.class);
    target.llAvatarContainer = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'llAvatarContainer'", LinearLayout.class);
    target.lottieWave = Utils.findRequiredViewAsType(source, R.id.lottie_wave, "field 'lottieWave'", LottieAnimationView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.lottieFollow = Utils.findRequiredViewAsType(source, R.id.lottie_follow_view, "field 'lottieFollow'", LottieAnimationView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", SelectImageView.class);
    target.lottieLike = Utils.findRequiredViewAsType(source, R.id.like_lottie, "field 'lottieLike'", LottieAnimationView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.lottieShareToWx = Utils.findRequiredViewAsType(source, R.id.lottie_share_to_wx, "field 'lottieShareToWx'", LottieAnimationView.class);
    target.lottieWxAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_wx_animation, "field 'lottieWxAnimation'", LottieAnimationView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
  }

  @Override
  public void unbind() {
    InteractiveView target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the InteractiveView fields are null; only its methods that check fields for
    // null stay usable.
    target.llInteractive = null;
    target.llAvatarContainer = null;
    target.lottieWave = null;
    target.ivAvatar = null;
    target.lottieFollow = null;
    target.llLike = null;
    target.ivLike = null;
    target.lottieLike = null;
    target.tvLikeNum = null;
    target.llComment = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.llShare = null;
    target.ivShare = null;
    target.lottieShareToWx = null;
    target.lottieWxAnimation = null;
    target.tvShareNum = null;
  }
}
