package com.lanmerio.ypcommondefinemodule.base;

import android.view.animation.Animation;

public interface ProgressSlider extends ContextView {
    /**
     * 设置进度条的范围
     * @param min 最小值
     * @param max 最大值
     */
    void setRange(float min, float max);

    /**
     * Shows the coins won rising and fading and reports through the listener.
     */
    void showCoinReward(int coins, Animation.AnimationListener listener);

    void setCoinsVisible(boolean visible);

    /**
     * Whether the value lies within the range.
     */
    boolean isInRange(float value);

    void resumeProgressAnimation();

    void pauseProgressAnimation();

    void fadeIn();
    void showTaskView();
    void reset();
    int  getProgressMax();

    /**
     * 设置进度
     */
    void setProgressImmediately(float fraction);

    /**
     * Moves the progress to the given value over the given number of milliseconds.
     */
    void animateProgress(float progress, float duration);


    /**
     * Display styles for the slider.
     */
    enum ViewStyle {
        kUWTVBright,
        kUWTVLight
    }

}
