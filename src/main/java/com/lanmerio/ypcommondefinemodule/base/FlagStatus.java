package com.lanmerio.ypcommondefinemodule.base;

/**
 * Counts user actions for the session activity report.
 */
public interface FlagStatus extends PresenterBase{
    boolean countNextVideoSwipe();

    boolean countFeedRefresh();

    boolean countEffectivePlay();

    boolean countItemClick();

    boolean countLoadMore();

    boolean countListReload();
}
