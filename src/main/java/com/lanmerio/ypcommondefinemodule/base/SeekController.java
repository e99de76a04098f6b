package com.lanmerio.ypcommondefinemodule.base;

/**
 * Handles start and end of drags on a progress slider.
 */
public interface SeekController extends PresenterBase {
    /**
     * 开始拖动进度条
     */
    boolean onDragStart(ProgressSlider slider);
    /**
     * 拖动结束
     */
    boolean onDragEnd(ProgressSlider slider);

    /**
     * 拖动中
     */
    boolean isDragging();

}
