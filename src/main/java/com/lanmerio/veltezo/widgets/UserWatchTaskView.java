/*
 * Watch-task widget driven through the ProgressSlider interface: it holds a min..max range and a
 * current progress value, draws the progress as a clockwise ring from the top, and moves the value
 * either at once or through one ValueAnimator that can be paused and resumed. A child TextView
 * carries the coin label, which showCoinReward animates upward and fadeIn, showTaskView and reset
 * hide. release cancels all animations and drops the listener, after which taps do nothing.
 */
package com.lanmerio.veltezo.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmerio.veltezo.ypcommonui.view.YPDonutProgress;
import com.lanmerio.ypcommondefinemodule.base.ContextListener;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.base.ProgressSlider;

/**
 * Ring showing how far the watch task has got, with a "+coins" label that rises and fades when a
 * reward comes. The watch-task manager drives it through ProgressSlider; a tap hands the context
 * to the listener (the manager then shows the task rules).
 */
public class UserWatchTaskView extends FrameLayout implements ProgressSlider {

    private final Paint trackPaint;
    private final Paint progressPaint;
    private final RectF oval = new RectF();
    private final TextView coinText;
    private float min = 0f;
    private float max = 100f;
    private float progress;
    private ValueAnimator progressAnimator;
    private ContextListener contextListener;

    public UserWatchTaskView(Context context, ProgressSlider.ViewStyle style) {
        super(context);
        // A ViewGroup skips onDraw by default; without this the ring would never be drawn.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        setMinimumWidth(size);
        setMinimumHeight(size);
        // Any style other than kUWTVLight, including null, gets the dark track and pink progress
        // colours.
        boolean light = style == ViewStyle.kUWTVLight;
        trackPaint = YPDonutProgress.strokePaint(3 * density, light ? 0x44FFFFFF : 0x22000000);
        progressPaint = YPDonutProgress.strokePaint(3 * density, light ? 0xFFFFFFFF : 0xFFFF478B);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        coinText = new TextView(context);
        coinText.setTextColor(0xFFFFB50D);
        coinText.setTextSize(14);
        coinText.setVisibility(GONE);
        addView(coinText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Pins the view to the top right when it is added to a FrameLayout without other layout
        // params.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contextListener != null) {
                    contextListener.showWatchRules(getContext());
                }
            }
        });
    }

    public void setContextListener(ContextListener contextListener) {
        this.contextListener = contextListener;
    }

    public void release() {
        cancelProgressAnimation();
        clearAnimation();
        coinText.clearAnimation();
        contextListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Maps progress to a fraction of the range and clamps it; with range 0..100 and progress
        // 25 the sweep is 90 degrees from the top. An empty or inverted range draws an empty ring.
        float ratio = max > min ? Math.max(0f, Math.min(1f, (progress - min) / (max - min))) : 0f;
        YPDonutProgress.drawRing(canvas, getWidth(), getHeight(), oval, trackPaint, progressPaint, -90, 360 * ratio);
    }

    private void cancelProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    @Override
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    @Override
    public int getProgressMax() {
        // Truncates the float max, so 99.9 reports 99.
        return (int) max;
    }

    /** Sets the progress at once, as a fraction of the range. */
    @Override
    public void setProgressImmediately(float fraction) {
        cancelProgressAnimation();
        // Unlike animateProgress, this takes a fraction: with range 20..60, 0.5 sets progress to
        // 40. A running animation is cancelled first so it cannot overwrite the value.
        progress = min + fraction * (max - min);
        invalidate();
    }

    @Override
    public void animateProgress(float target, float duration) {
        // Only one animator exists at a time; the old one is cancelled so two cannot fight over
        // progress.
        cancelProgressAnimation();
        // The target is in range units, not a fraction. A zero or negative duration jumps straight
        // there; otherwise the value moves linearly from the current progress over duration
        // milliseconds, cut to a whole number.
        if (duration <= 0) {
            progress = target;
            invalidate();
            return;
        }
        progressAnimator = ValueAnimator.ofFloat(progress, target);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration((long) duration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.start();
    }

    /** Goes on with a progress animation that pauseProgressAnimation paused (playback resumed). */
    @Override
    public void resumeProgressAnimation() {
        // Guarded so a call with no animator, or with one that is not paused, does nothing.
        if (progressAnimator != null && progressAnimator.isPaused()) {
            progressAnimator.resume();
        }
    }

    /** Holds the progress animation where it is (playback paused). */
    @Override
    public void pauseProgressAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.pause();
        }
    }

    /** Shows or hides the coins label. */
    @Override
    public void setCoinsVisible(boolean visible) {
        coinText.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows "+coins" rising and fading; the listener hears when it is done. */
    @Override
    public void showCoinReward(int coins, Animation.AnimationListener listener) {
        coinText.setText("+" + coins);
        coinText.setVisibility(VISIBLE);
        AnimationSet rise = new AnimationSet(true);
        // Moves the label up by the widget's own height while fading it out over one second, with
        // one interpolator shared by the set. With no fill-after the label returns to place and
        // full opacity when done; fadeIn and reset then set it GONE.
        rise.addAnimation(new TranslateAnimation(0, 0, 0, -getHeight()));
        rise.addAnimation(new AlphaAnimation(1f, 0f));
        rise.setDuration(1000L);
        rise.setAnimationListener(listener);
        coinText.startAnimation(rise);
    }

    /** After a reward: the label goes, and the ring fades in again from the start of the range. */
    @Override
    public void fadeIn() {
        coinText.setVisibility(GONE);
        // Puts the progress at min, not at zero, and cancels any running progress animation.
        setProgressImmediately(0f);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(500L);
        startAnimation(fade);
    }

    /** The task is on: the label goes and the view is shown. */
    @Override
    public void showTaskView() {
        coinText.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /** The task is off: progress back to the start and the view hidden. */
    @Override
    public void reset() {
        setProgressImmediately(0f);
        coinText.setVisibility(GONE);
        setVisibility(GONE);
    }

    /** Whether the value lies within the range. */
    @Override
    public boolean isInRange(float value) {
        // Both ends are inclusive: with range 0..100, 0 and 100 are in range and 100.1 is not.
        return value >= min && value <= max;
    }

    @Override
    public boolean dispatchEvent(EventMarker eventMarker) {
        // Always declines the event, leaving it to the caller.
        return false;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }
}
