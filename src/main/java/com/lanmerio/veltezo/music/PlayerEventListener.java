/*
 * Callback contract with one method per player event: prepare, start, completion and timeout,
 * caton start and end, rendering and video start, buffering, seek completion, errors, size
 * changes, play data and a caton report.
 */
package com.lanmerio.veltezo.music;

import com.cydarex.media.player.QkmPlayData;

/**
 * Every player event PlayerAdapter passes on from the player's message handler.
 */
public interface PlayerEventListener {
    void onPrepared();

    void onPlayStart();

    void onCompletion();

    void onTimeout();

    void onCatonStart();

    void onCatonEnd();

    void onRenderingStart();

    void onVideoStart();

    void onBufferingStart();

    void onBufferingUpdate();

    void onBufferingEnd();

    void onSeekComplete();

    void onError(int what, int extra);

    void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);

    void onPlayData(QkmPlayData data);

    void reportCaton(int time);
}
