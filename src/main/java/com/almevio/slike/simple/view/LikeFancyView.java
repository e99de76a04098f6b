/*
 * Hosts one LikeView at a fixed 200 by 200 px and, during construction, starts a 1500 ms timer
 * animation on itself whose end the base class can report.
 */
package com.almevio.slike.simple.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

/**
 * Like 动画实现
 */

public class LikeFancyView extends BaseFancyView {

    private LikeView likeView;

    public LikeFancyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        likeView = new LikeView(getContext());
        likeView.setPadding(0, 0, 0, 0);
        likeView.setFocusable(false);

        // addView assigns default layout params, which is why getLayoutParams is non-null here and
        // its size can be edited in place before the first layout.
        addView(likeView);
        ViewGroup.LayoutParams layoutParams = likeView.getLayoutParams();
        layoutParams.width = 200;
        layoutParams.height = 200;

        startLikeAnimation();
        // Lasts as long as LikeView's 1500 ms like; its end is what removes this view from the
        // layout (see BaseFancyView.setAnimationListener).
        animation = new AlphaAnimation(1f, 1f);
        animation.setDuration(1500);
        startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void startLikeAnimation() {
        likeView.reset();
    }
}
