/*
 * Grows a container from zero to full size on both axes together over the given duration, speeding
 * up as it goes; a null container is ignored.
 */
package com.lanmerio.veltezo.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

public class ScaleAnimUtils {

    public static void playScaleAnimation(ViewGroup container, long duration) {
        if (null != container) {
            AnimatorSet animatorSet = new AnimatorSet();

            // Starting from 0 makes the container invisible on the first frame; scaling is about
            // the view's pivot, which by default is its center.
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(container, "scaleX", 0.0f, 1.0f);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(container, "scaleY", 0.0f, 1.0f);

            animatorSet.setDuration(duration);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.play(animatorScaleX).with(animatorScaleY);

            animatorSet.start();
        }
    }
}
