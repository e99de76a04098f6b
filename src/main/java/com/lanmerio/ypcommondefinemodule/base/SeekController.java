package com.lanmerio.ypcommondefinemodule.base;

/**
 * Keeps the watch-task sliders that follow the watch progress.
 */
public interface SeekController extends PresenterBase {
    /**
     * Adds a slider to follow the watch progress.
     */
    boolean addObserver(ProgressSlider slider);
    /**
     * Stops a slider from following the watch progress.
     */
    boolean removeObserver(ProgressSlider slider);

    /**
     * Whether the watch task is to be shown.
     */
    boolean canShowWatchTask();

}
