/*
 * RelativeLayout that lets the user drag its host activity to the right from the left edge, and
 * finishes the activity when the drag completes. A shared VelocityTracker records every touch.
 * onInterceptTouchEvent claims a gesture once it becomes a horizontal edge swipe. onTouchEvent
 * then moves the layout with the finger and fades the content background. A fast or long drag, or
 * a release, hands off to a 300 ms ValueAnimator that runs either to screen width, which finishes
 * the activity, or back to 0. isClosing blocks all further touch handling once a close has begun.
 */
package com.lanmerio.veltezo.detail.video;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.lanmerio.ypcommondefinemodule.util.Logger2;

/**
 * ************************************************
 * desc : 左滑动画
 * ************************************************
 */
public class SwipeBackRelativeLayout extends RelativeLayout {

    private static final String TAG = SwipeBackRelativeLayout.class.getSimpleName();
    private float        downX       = 0f;
    private float        downY       = 0f;
    /* 是否正在拖动 */
    private boolean      isDragging  = false;
    /* 是否正在结束中 */
    private boolean      isClosing   = false;
    private ViewGroup    decorView;
    private ViewGroup    contentView;
    private ValueAnimator  animator;
    private int            screenWidth;
    private ArgbEvaluator  argbEvaluator;
    private Activity       activity    = null;
    private VelocityTracker velocityTracker;

    /**
     * The pointer whose X velocity is read; set on each ACTION_DOWN.
     */
    int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private int touchSlop;

    public SwipeBackRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public SwipeBackRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity, since any other context fails this cast.
        activity = (Activity) context;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

        argbEvaluator = new ArgbEvaluator();
        decorView = (ViewGroup) activity.getWindow().getDecorView();

        // A fully transparent decor background lets whatever is behind the window show as the
        // content slides away.
        decorView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
        contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        animator = new ValueAnimator();
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                // Reaching screen width requests finish, and the frame is still applied
                // afterwards.
                if (curValue >= screenWidth) {
                    activity.finish();
                }
                moveContent(curValue);
                updateBackgroundAlpha(curValue);
            }
        });
    }

    public void moveContent(int translationX) {
        setTranslationX(translationX);
    }

    private void updateBackgroundAlpha(float x) {
        // alpha is the fraction of the width covered. At x 0 the first colour is used, at
        // screenWidth the second, and x 540 of 1080 gives the halfway blend.
        float alpha = x / screenWidth;
        int value = (Integer) argbEvaluator.evaluate(alpha, Color.parseColor("#dd000000"), Color.parseColor("#00000000"));
        contentView.setBackgroundColor(value);
        Logger2.logVerbose(TAG, "x is " + x);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        // Every event feeds the tracker, including ones not intercepted, so velocity is ready when
        // a drag starts.
        this.trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleRelease(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    float dx = Math.abs(event.getRawX() - downX);
                    float dy = Math.abs(event.getRawY() - downY);
                    // A drag starts only when horizontal travel exceeds touch slop, outweighs
                    // vertical travel and began within 100 px of the left edge. Returning true
                    // then routes the rest of the gesture to onTouchEvent.
                    if (dx > touchSlop && dx > dy && downX < 100) {
                        isDragging = true;
                        result = true;
                    }
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果正在关闭，就不往下走了
        if (!isClosing) {
            this.trackVelocity(event);
            // While an animation runs, events are consumed without moving the layout.
            if (animator.isRunning()) {
                return true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = event.getPointerId(0);
                    // Returning true on down keeps the later events of this gesture coming here.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handleRelease(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isDragging) {
                        float dx = Math.abs(event.getRawX() - downX);
                        float dy = Math.abs(event.getRawY() - downY);
                        if (dx > touchSlop && dx > dy && downX < 100) {
                            isDragging = true;
                        }
                    }
                    if (isDragging) {
                        // The layout's left edge follows the finger's raw X, not its offset from
                        // the down point.
                        moveContent((int) event.getRawX());
                        updateBackgroundAlpha(event.getRawX());
                        int deltaX = (int) (event.getRawX() - downX);
                        velocityTracker.computeCurrentVelocity(1000);
                        float mVelocityX = velocityTracker.getXVelocity(activePointerId);
                        Logger2.logVerbose(TAG, "mVelocityX is " + mVelocityX);
                        if (isDragging && Math.abs(getTranslationX()) >= 0) {
                            // A close is triggered early above 1500 px/s, since
                            // computeCurrentVelocity(1000) gives pixels per second, or when deltaX
                            // reaches downX plus a quarter of the width. For example, downX 40 on
                            // a 1080 px screen needs deltaX of at least 310.
                            if (mVelocityX > 1500 || deltaX >= downX + screenWidth / 4) {
                                lockForClose();
                                animator.setIntValues((int) event.getRawX(), screenWidth);
                                animator.start();
                                // resetTouch zeroes downX and downY and recycles the tracker, so
                                // the next event builds a new one.
                                resetTouch();
                            }
                        }
                    }
                    break;
            }
        }
        return true;
    }

    private void handleRelease(MotionEvent event) {
        int deltaX = (int) (event.getRawX() - downX);
        velocityTracker.computeCurrentVelocity(1000);
        float velocity = velocityTracker.getXVelocity(activePointerId);
        Logger2.logVerbose(TAG, "mVelocityX is " + velocity);
        // A release without an active drag starts no animation. With one, the same thresholds
        // decide between sliding out to screenWidth and snapping back to 0.
        if (isDragging && Math.abs(getTranslationX()) >= 0) {
            if (velocity > 1500 || deltaX >= downX + screenWidth / 4) {
                lockForClose();
                animator.setIntValues((int) event.getRawX(), screenWidth);
            } else {
                animator.setIntValues((int) event.getRawX(), 0);
                isDragging = false;
            }
            animator.start();
        }
        resetTouch();
    }

    private void lockForClose() {
        if (activity != null && !activity.isFinishing()) {
            // isClosing set here makes onTouchEvent ignore input from then on; nothing in this
            // class clears it.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            isClosing = true;
            isDragging = false;
        }
    }

    //重置
    private void resetTouch() {
        downX = 0f;
        downY = 0f;
        recycleVelocityTracker();
    }

    //速度追踪
    private VelocityTracker trackVelocity(MotionEvent event) {
        // Created lazily and reused until recycleVelocityTracker releases it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        return velocityTracker;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // Setting the field to null after recycle keeps a returned tracker from being reused;
            // trackVelocity then obtains a new one.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
