/*
 * Shows an image that grows from zero height to a given height and then hides itself.
 * expandWithAnimation makes the view visible and runs a 500 ms ValueAnimator. Each update of that
 * animator writes the current height into the view's RelativeLayout params. When the animator ends
 * or is cancelled, scheduleHide posts hideRunnable, which sets the view GONE 3500 ms later. If
 * building or starting the animator throws, the full height is applied at once and no hide is
 * scheduled.
 */
package com.lanmerio.veltezo.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lanmerio.ypbasemodule.util.DeviceUtils;

public class GetMoneyTipImage extends AppCompatImageView
{

    /**
     * Height in pixels, converted from the dp value passed to expandWithAnimation, and kept for
     * the fallback path.
     */
    private int targetHeight;
    ValueAnimator animator;

    /**
     * Posted by scheduleHide. The context check keeps hideTip from running when getContext()
     * returns null.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() != null) {
                hideTip();
            }
        }
    };

    public GetMoneyTipImage(Context context) {
        this(context, null);
    }

    public GetMoneyTipImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetMoneyTipImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void expandWithAnimation(int tipHeight) {
        if (getContext() == null) {
            return;
        }
        setVisibility(VISIBLE);
        // tipHeight is in dp, while the animator and the layout params work in pixels.
        targetHeight = DeviceUtils.dipToPx(getContext(), tipHeight);
        try {
            // A new animator is built on each call and counts up from 0, so every expansion starts
            // fully collapsed.
            animator = ValueAnimator.ofInt(0, targetHeight);
            animator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            // The animated value comes back boxed as an Object. It is turned into
                            // a string and parsed back to an int.
                            int toHeight = Integer.valueOf(valueAnimator.getAnimatedValue() + "");
                            // This cast needs the parent to be a RelativeLayout.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                            params.height = toHeight;
                            setLayoutParams(params);
                        }
                    });

            animator.addListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The 3500 ms hide countdown starts only once the expansion has
                            // finished.
                            scheduleHide();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            // A cancelled expansion also schedules the hide, so a tip stopped at a
                            // partial height still goes away.
                            scheduleHide();
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

            animator.setTarget(GetMoneyTipImage.this);
            animator.setDuration(500);
            animator.start();
        } catch (Exception e) {
            // Fallback that sets the full height directly. This path posts no hide, so the tip
            // stays visible.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.height = targetHeight;
            setLayoutParams(params);
        }
    }

    private void hideTip() {
        setVisibility(GONE);
    }

    private void scheduleHide() {
        if (getContext() != null) {
            // Delay in milliseconds before hideTip sets the view GONE.
            postDelayed(hideRunnable, 3500);
        }
    }
}
