/*
 * Base container for a short-lived decorative view. The constructor calls init(), where a subclass
 * assigns the public animation field. Callers then use setAnimationListener to learn when that
 * animation ends.
 */
package com.almevio.slike.simple.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

public abstract class BaseFancyView extends RelativeLayout {
    public Animation animation;

    /**
     * init() runs inside this constructor, so an override executes before the subclass's own field
     * initializers.
     */
    public BaseFancyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {

    }

    public void setFancyView(BaseFancyView fancyView) {

    }

    public void setFancyAnimation(Animation animation) {

    }

    /**
     * Does nothing if the callback or the animation field is null, so it only takes effect after
     * init() has assigned animation. On end, the animation is cancelled before callback.onFinish
     * runs.
     */
    public void setAnimationListener(final EndCallback callback) {
        if (callback != null && animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.cancel();
                    callback.onFinish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    public interface EndCallback {
        /**
         * 动画播放结束时执行的回调函数
         */
        void onFinish();
    }
}
