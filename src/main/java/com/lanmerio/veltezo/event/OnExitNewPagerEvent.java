/*
 * Counterpart of OnEnterNewPagerEvent for leaving a page; it likewise carries just one
 * VideoDetailPresenter reference.
 */
package com.lanmerio.veltezo.event;

import com.lanmerio.veltezo.detail.video.VideoDetailPresenter;

public class OnExitNewPagerEvent {
    private VideoDetailPresenter lastPresenter;

    public VideoDetailPresenter getLastPresenter() {
        return lastPresenter;
    }

    public OnExitNewPagerEvent(final VideoDetailPresenter lastPresenter) {
        this.lastPresenter = lastPresenter;
    }
}
