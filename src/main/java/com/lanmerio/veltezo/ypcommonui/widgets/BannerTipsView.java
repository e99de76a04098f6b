/*
 * Banner strip inflated from view_banner_tips that reports taps to a BannerTipsListener and can
 * fade and slide itself in or out. A tap on the close icon calls onCloseClick, and a tap on the
 * open button or anywhere else on the banner calls onOpenClick. hideWithAnimation and
 * showWithAnimation each run a 500 ms alpha fade together with a scrollY shift of one banner
 * height. Hiding ends with the banner GONE, and showing ends with alpha 1 and scrollY 0.
 */
package com.lanmerio.veltezo.ypcommonui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanmerio.veltezo.ypcommonutils.R;

public class BannerTipsView extends FrameLayout implements View.OnClickListener {

    private ImageView closeView;
    private Button openButton;

    /**
     * Nothing is reported while this is null.
     */
    BannerTipsListener listener;
    private final int animDuration = 500;

    public BannerTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindClicks();
    }

    public BannerTipsView(Context context) {
        this(context, null);
    }

    private void initViews() {
        View contentView = inflate(getContext(), R.layout.view_banner_tips, null);
        this.addView(contentView);
        closeView = (ImageView) contentView.findViewById(R.id.iv_close);
        openButton = (Button) contentView.findViewById(R.id.btn_open);
    }

    private void bindClicks() {
        closeView.setOnClickListener(this);
        openButton.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public void setBannerTipsClickListener(BannerTipsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v.getId() == R.id.iv_close) {
                listener.onCloseClick();
            } else {
                listener.onOpenClick();
            }
        }
    }

    public void hideWithAnimation(){
        // Runs only when the banner is visible and on API 11 or later; otherwise the call does
        // nothing, so on older releases the banner stays visible.
        if (getVisibility() == VISIBLE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            ObjectAnimator alphaAni = ObjectAnimator.ofFloat(this, "alpha",1,0);
            alphaAni.setInterpolator(new AccelerateInterpolator());
            // dy is the negative banner height, so scrollY moves from 0 to -height while alpha
            // drops from 1 to 0.
            int dy = -getResources().getDimensionPixelOffset(R.dimen.banner_tips_height);
            ObjectAnimator translateY = ObjectAnimator.ofInt(this, "scrollY", 0, dy);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(animDuration);
            animatorSet.play(alphaAni).with(translateY);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // GONE is set only after the animation ends; alpha and
                                            // scrollY stay at 0 and -height, which are the values
                                            // showWithAnimation starts from.
                                            clearAnimation();
                                            setVisibility(GONE);
                                        }
                                    });
        }
    }

    public void showWithAnimation() {
        if (getVisibility() != VISIBLE){
            // Visibility is restored first so the animation can be drawn; on releases before API
            // 11 this is all that happens.
            setVisibility(VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                ObjectAnimator alphaAni = ObjectAnimator.ofFloat(this, "alpha",0,1);
                alphaAni.setInterpolator(new AccelerateInterpolator());
                int dy = -getResources().getDimensionPixelOffset(R.dimen.banner_tips_height);
                ObjectAnimator translateY = ObjectAnimator.ofInt(this, "scrollY", dy, 0);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(animDuration);
                animatorSet.play(alphaAni).with(translateY);
                animatorSet.start();
            }
        }
    }

    public interface BannerTipsListener{
        void onCloseClick();
        void onOpenClick();
    }
}
