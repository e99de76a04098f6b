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
     * Animates over the given duration and reports through the listener.
     */
    void animateTo(int duration, Animation.AnimationListener listener);

    void setVisible(boolean visible);

    /**
     * 进度是否可以拖到
     */
    boolean isSeekable(float progress);

    void show();

    void hide();

    void fadeIn();
    void fadeOut();
    void reset();
    int  getProgressMax();

    /**
     * 设置进度
     */
    void setProgressImmediately(float seek);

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
