/*
 * Wraps one VideoDetailPresenter, stored as given, for receivers reacting to entry into a new
 * pager page.
 */
package com.lanmerio.veltezo.event;

import com.lanmerio.veltezo.detail.video.VideoDetailPresenter;

public class OnEnterNewPagerEvent {
    private VideoDetailPresenter lastPresenter;

    public VideoDetailPresenter getLastPresenter() {
        return lastPresenter;
    }

    public OnEnterNewPagerEvent(final VideoDetailPresenter lastPresenter) {
        this.lastPresenter = lastPresenter;
    }
}
