package com.almevio.slike.simple.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Like 动画实现
 */

public class LikeFancyView extends BaseFancyView {

    private LikeView likeView;

    public LikeFancyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the base constructor. likeView has no field initializer, so this assignment
     * survives.
     */
    @Override
    protected void init() {
        super.init();
        likeView = new LikeView(getContext());
        likeView.setPadding(0, 0, 0, 0);
        likeView.setFocusable(false);

        addView(likeView);
        ViewGroup.LayoutParams layoutParams = likeView.getLayoutParams();
        // Set on the live params object after addView; taken up at the first layout pass.
        layoutParams.width = 200;
        layoutParams.height = 200;

        startLikeAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void startLikeAnimation() {
        likeView.reset();
    }
}
