package com.lanmerio.ypcommondefinemodule.base;

/**
 * Read-only playback flags for the player presenter.
 */
public interface FlagStatus extends PresenterBase{
    /**
     * 是否在播放
     */
    boolean isPlaying();

    /**
     * 是否静音
     */
    boolean isMuted();

    /**
     * 是否全屏
     */
    boolean isFullscreen();

    /**
     * 是否锁定
     */
    boolean isLocked();

    /**
     * 是否暂停
     */
    boolean isPaused();

    /**
     * 是否拖动
     */
    boolean isSeeking();
}
