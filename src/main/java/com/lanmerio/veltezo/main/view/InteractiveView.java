/*
 * Builds the right-hand action column of a video item: an avatar with a follow button, plus like,
 * comment and share counters, drawn with Lottie animations. The constructor inflates the layout,
 * binds the child fields through ButterKnife, sets this view as the click listener and creates an
 * InteractivePresenter. Taps go to the presenter with the current VideoItemModel. The presenter
 * calls back through the ProgressView methods to update follow state, like state, comment counts
 * and the guide animations. bindData fills the column from one model. The presenter is unbound and
 * cleared on detach, and rebuilt on the next attach with the last bound item and position.
 */
package com.lanmerio.veltezo.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.contract.ProgressView;
import com.lanmerio.veltezo.main.presenter2.InteractivePresenter;
import com.lanmerio.veltezo.widgets.like.SelectImageView;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypbasemodule.report.ReportCmd133;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

/**
 * Side column of a video item: avatar with follow button, like, comment and share.
 */
public class InteractiveView extends LinearLayout implements View.OnClickListener, ProgressView {
    @BindView(R.id.ll_interactive)
    LinearLayout llInteractive;
    @BindView(R.id.avatar_container)
    LinearLayout llAvatarContainer;
    @BindView(R.id.lottie_wave)
    LottieAnimationView lottieWave;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.lottie_follow_view)
    LottieAnimationView lottieFollow;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.iv_like)
    SelectImageView ivLike;
    @BindView(R.id.like_lottie)
    LottieAnimationView lottieLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.lottie_share_to_wx)
    LottieAnimationView lottieShareToWx;
    @BindView(R.id.lottie_wx_animation)
    LottieAnimationView lottieWxAnimation;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;

    /**
     * Set by initPresenter and null between onDetachedFromWindow and the next attach; onClick
     * ignores taps during that gap.
     */
    private InteractivePresenter presenter;
    /**
     * Last model accepted by bindData; it is sent with every tap and replayed to a rebuilt
     * presenter on attach.
     */
    private VideoItemModel videoItem;
    private int position;

    public InteractiveView(Context context) {
        super(context);
        initViews();
    }

    public InteractiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already creates a presenter, so this branch runs only after a detach has
        // cleared it. The replay below keeps the new presenter from starting without the item the
        // view still shows.
        if (presenter == null) {
            initPresenter();
            if (videoItem != null) {
                presenter.initVideoItemModel(videoItem, position);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            // Unbinding before dropping the reference releases the presenter's hold on this view;
            // later taps are ignored by the null check in onClick.
            presenter.unbind();
            presenter = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtil.isFastClick reports are dropped, as are taps while no presenter
        // exists.
        if (ClickUtil.isFastClick() || presenter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_avatar:
                presenter.onAvatarClick(videoItem);
                break;
            case R.id.lottie_follow_view:
                presenter.onFollowClick(videoItem);
                break;
            case R.id.ll_like:
                presenter.onLikeClick(videoItem);
                break;
            case R.id.ll_share:
                presenter.onShareClick(videoItem);
                break;
            case R.id.ll_comment:
                presenter.onCommentClick(videoItem);
                // Only the comment tap sends a report from here, built with "2" and sent right
                // after the presenter call.
                ReportCmd133 reportCmd133 = new ReportCmd133("2");
                reportCmd133.reportImmediatelly();
                break;
            default:
        }
    }

    /**
     * Returns early when the model or its member is null, keeping the previous item's data.
     * position is only handed on to the presenter, also to one rebuilt on a later attach.
     */
    public void bindData(VideoItemModel model, int position) {
        if (model == null || model.getMember() == null) {
            return;
        }
        videoItem = model;
        this.position = position;
        // With no presenter yet, the stored model and position reach it later through
        // onAttachedToWindow.
        if (presenter != null) {
            presenter.initVideoItemModel(model, position);

        }
        // The avatar address is passed through BitmapUtils.getResizedUrl with 100 by 100 before
        // loading.
        String avatarUrl = BitmapUtils.getResizedUrl(model.getMember().getAvatar(), 100, 100);
        ImageLoader2.displayImage(getContext(), avatarUrl, ivAvatar);
        boolean hasFollowed = model.hasFollow();
        String userId = model.getMember().getId();
        // The item counts as the signed-in user's own only when its member id matches
        // AppUtils2.getUserId and is not empty.
        boolean isMasterSelf = userId.equals(AppUtils2.getUserId(getContext()))
                && !TextUtils.isEmpty(userId);
        // Example: not followed and not own item gives true, so the button is shown and clickable;
        // either flag set hides it. Hiding uses INVISIBLE, so the button keeps its space in the
        // layout.
        setFollowVisible(isMasterSelf || hasFollowed ? false : true);
        // Animation is off here so binding a recycled view shows the state without playing the
        // like animation.
        setLikeState(model.hasThumbs(), model.getThumbs_num(), false);
        // Goes through setCommentCount, which always replaces the number shown, so a recycled
        // view does not keep the previous item's comment count.
        setCommentCount(String.valueOf(AppUtils.parseIntSafe(model.getComment_num())));
    }

    /**
     * 更新关注按钮的动画状态
     */
    @Override
    public void showFollowState(boolean needLottieAnimation) {
        if (lottieFollow != null) {
            if (needLottieAnimation) {
                // Progress above 0 means this button's animation has already advanced, for example
                // by playFollowGuide. In that case attention_from_text is loaded instead of
                // attention_from_icon.
                boolean hasPlayed = lottieFollow.getProgress() > 0;
                if (hasPlayed) {
                    lottieFollow.setAnimation(R.raw.attention_from_text);
                } else {
                    lottieFollow.setAnimation(R.raw.attention_from_icon);
                }
                // A repeat count of 0 plays the follow animation once.
                lottieFollow.setRepeatCount(0);
                lottieFollow.playAnimation();

                // Once followed, the wave highlight and the pink avatar ring from playFollowGuide
                // are removed, and the button stops taking taps.
                lottieWave.cancelAnimation();
                lottieWave.setVisibility(GONE);
                ivAvatar.setBorderColor(Color.WHITE);
                lottieFollow.setClickable(false);
            } else {
                //先设置动画，再 setVisible()
                lottieFollow.setAnimation(R.raw.attention_animation);
                // Frame 0 puts the freshly loaded animation at its start, so the button appears in
                // its initial, not-followed look.
                lottieFollow.setFrame(0);
                setFollowVisible(true);
                lottieWave.setVisibility(GONE);
            }
        }
    }

    /**
     * 播放分享到微信的引导动画
     */
    @Override
    public void playShareGuide() {
        // The guide runs only while the share view is visible and its progress (0 to 1) is still
        // 0, so it plays at most once until the progress is reset.
        if (lottieShareToWx != null
                && lottieShareToWx.getVisibility() == VISIBLE
                && !(lottieShareToWx.getProgress() > 0)) {//0-1
            Logger2.logError("InteractiveView", "lottieShare progress = " + lottieShareToWx.getProgress());
            // Lottie supports merge paths only from API 19, so they are enabled just on those
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                lottieShareToWx.enableMergePathsForKitKatAndAbove(true);
            }
            lottieShareToWx.playAnimation();
            lottieShareToWx.setRepeatCount(0);

            // The wave is made visible here but not started, unlike in playFollowGuide.
            lottieWave.setVisibility(VISIBLE);
            if (lottieWxAnimation != null) {
                // After 1000 ms the share guide is hidden and lottieWxAnimation is shown and
                // played in its place; the Runnable runs on the view's UI thread.
                lottieWxAnimation.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lottieShareToWx.setVisibility(GONE);
                        lottieWxAnimation.setVisibility(VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            lottieWxAnimation.enableMergePathsForKitKatAndAbove(true);
                        }
                        lottieWxAnimation.playAnimation();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void setLikeState(boolean isSelected, int thumbNum, boolean showAnimation) {
        // The icon is updated before the count; both go through the same path for bindData and for
        // presenter updates.
        updateLikeIcon(isSelected, showAnimation);
        setLikeNum(thumbNum);
    }

    /**
     * 播放关注引导动画
     */
    @Override
    public void playFollowGuide() {
        // Like the share guide, this runs only while the follow button is visible and has not
        // advanced, so the guide plays once per item state.
        if (lottieFollow != null && lottieWave != null
                && lottieFollow.getVisibility() == VISIBLE
                && !(lottieFollow.getProgress() > 0)) {//0-1
            Logger2.logError("InteractiveView", "lottieFollow progress = " + lottieFollow.getProgress());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                lottieFollow.enableMergePathsForKitKatAndAbove(true);
            }
            lottieFollow.playAnimation();
            lottieFollow.setRepeatCount(0);

            lottieWave.setVisibility(VISIBLE);
            lottieWave.playAnimation();
            if (ivAvatar != null) {
                // The avatar ring is set to color_ff478b during the guide; showFollowState(true)
                // sets it back to white.
                ivAvatar.setBorderColor(getResources().getColor(R.color.color_ff478b));
            }
        }
    }

    /**
     * 设置评论数
     */
    @Override
    public void setCommentCount(String msg) {
        tvCommentNum.setVisibility(View.VISIBLE);
        // Example: "12" is shown through StringUtils.formatCount, while "" or "0" shows the
        // comment_str label instead of a number.
        if (!TextUtils.isEmpty(msg) && !"0".equals(msg)) {
            tvCommentNum.setText(StringUtils.formatCount(msg));
        } else {
            tvCommentNum.setText(getContext().getString(R.string.comment_str));
        }
    }

    /**
     * 设置评论数
     */
    @Override
    public void raiseCommentCount(int progress) {
        // The count only rises. Example: shown "3" and progress 5 gives "5"; shown "7" and
        // progress 5 leaves "7". The comment label or empty text is replaced by the progress
        // value. Any other text is left as it is.
        if (tvCommentNum != null) {
            CharSequence preString = tvCommentNum.getText();
            if (!TextUtils.isEmpty(preString)) {
                try {
                    // This cast assumes the TextView holds a String. Formatted text from
                    // setCommentCount, such as a shortened count, fails to parse and drops
                    // into the label check.
                    int preNum = Integer.parseInt((String) preString);
                    if (preNum < progress) {
                        tvCommentNum.setVisibility(View.VISIBLE);
                        tvCommentNum.setText(progress + "");
                    }
                } catch (NumberFormatException e) {
                    // 默认是 评论的字符串
                    if (getContext().getString(R.string.comment_str).contentEquals(preString)) {
                        tvCommentNum.setVisibility(View.VISIBLE);
                        tvCommentNum.setText(progress + "");
                    }
                }
            } else {
                tvCommentNum.setVisibility(View.VISIBLE);
                tvCommentNum.setText(progress + "");
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The order matters: the field views exist only after inflateAndBind, and both
        // bindClickListeners and initPresenter use them.
        inflateAndBind();
        bindClickListeners();
        initPresenter();
    }

    /**
     * inflate layout 布局并且使用butterknife绑定this
     */
    private void inflateAndBind() {
        // The layout is inflated without a parent and then added as the single child of this
        // LinearLayout. With no parent, the root's XML layout attributes are not applied.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_interactive, null));
        // Fills the @BindView fields through InteractiveView_ViewBinding; playIdleAnimations below
        // depends on them being set.
        ButterKnife.bind(this);
        playIdleAnimations();
    }

    /**
     * 为子控件绑定点击监听器
     */
    private void bindClickListeners() {
        ivAvatar.setOnClickListener(this);
        lottieFollow.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llShare.setOnClickListener(this);
    }

    /**
     * 初始化表示器
     */
    private void initPresenter() {
        // presenter is still null at construction time, so this always creates a new presenter.
        // After detach it is rebuilt here when the view is attached again.
        if (presenter == null) {
            presenter = new InteractivePresenter();
        }
        presenter.bind();
        presenter.bindView(this);
    }

    /**
     * 设置关注icon的显隐
     */
    private void setFollowVisible(boolean isVisible) {
        if (lottieFollow != null) {
            // Hidden uses INVISIBLE, not GONE, and clickability follows visibility so a hidden
            // button takes no taps.
            lottieFollow.setVisibility(isVisible ? VISIBLE : View.INVISIBLE);
            lottieFollow.setClickable(isVisible);
        }
    }

    /**
     * Turns on hardware acceleration for the five Lottie views; no animation is started here.
     */
    private void playIdleAnimations() {
        lottieFollow.useHardwareAcceleration();
        lottieWave.useHardwareAcceleration();
        lottieWxAnimation.useHardwareAcceleration();
        lottieShareToWx.useHardwareAcceleration();
        lottieLike.useHardwareAcceleration();
    }

    /**
     * 喜欢数
     */
    private void setLikeNum(int num) {
        tvLikeNum.setVisibility(View.VISIBLE);
        // A count of zero shows the zan_str label in place of the number.
        if (num == 0) {
            tvLikeNum.setText(getContext().getString(R.string.zan_str));
        } else {
            tvLikeNum.setText(StringUtils.formatCount(num));
        }
    }

    /**
     * 更新点赞图标，需要时播放点赞或取消动画
     */
    private void updateLikeIcon(boolean like, boolean showAnim) {
        if (ivLike != null) {
            // The selected look is applied in every case; the animations below run only when
            // showAnim is true.
            ivLike.setImgSelected(like);
            if (showAnim) {
                if (like) {
                    if (lottieLike != null) {
                        // The static icon is hidden while the like animation plays over it. The
                        // listener shows it again when the animation ends or is cancelled.
                        ivLike.setVisibility(View.INVISIBLE);
                        lottieLike.setVisibility(View.VISIBLE);
                        lottieLike.setImageAssetsFolder("lottieimg/");
                        lottieLike.clearAnimation();
                        lottieLike.setRepeatCount(0);
                        lottieLike.setAnimation(R.raw.like);
                        lottieLike.setFrame(0);
                        lottieLike.playAnimation();
                        lottieLike.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                showLikeIcon();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                super.onAnimationCancel(animation);
                                showLikeIcon();
                            }

                            private void showLikeIcon() {
                                if (lottieLike != null) {
                                    ivLike.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                } else {
                    // Unliking plays like_cancel over the icon while the icon itself fades in from
                    // transparent.
                    if (lottieLike != null) {
                        lottieLike.clearAnimation();
                        lottieLike.setImageAssetsFolder("lottieimg/");
                        lottieLike.setVisibility(View.VISIBLE);
                        lottieLike.setRepeatCount(0);
                        lottieLike.setAnimation(R.raw.like_cancel);
                        lottieLike.playAnimation();
                        Logger2.logVerbose("InteractiveView", "like_cancel playAnimation");
                        // The fade goes from alpha 0 to 1 over 1000 ms.
                        AlphaAnimation loadAnimation = new AlphaAnimation(0.0f, 1.0f);
                        ivLike.startAnimation(loadAnimation);
                        loadAnimation.setDuration(1000);
                    }
                }
            }
        }
    }

}
