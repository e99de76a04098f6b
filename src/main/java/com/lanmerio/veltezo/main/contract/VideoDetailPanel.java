package com.lanmerio.veltezo.main.contract;

import com.lanmerio.veltezo.detail.video.contract.CommentView;

/**
 * Comment panel for video detail; canPlayVideo reports whether the host allows playback.
 */
public interface VideoDetailPanel extends CommentView {
    boolean canPlayVideo();
    void showHopeLoginDialog();

    @Override
    void setRefreshing(boolean value);
}
