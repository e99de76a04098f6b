/*
 * Defines a video player with setup, loading, playback control, position queries and one setter
 * per supported listener. The nested listener interfaces carry player events. DefaultVideoPlayer
 * implements the interface and calls these listeners from PlayerAdapter events.
 */
package com.lanmerio.veltezo.music;

import com.cydarex.media.player.QkmPlayerView;

public interface VideoPlayerController {

    /**
     * In DefaultVideoPlayer, the other calls do nothing until this one has created the adapter.
     */
    void initPlayer(QkmPlayerView player, boolean loop);

    void setVideoName(String videoName);

    /**
     * Loads videoUrl and starts from seekPos. A seekPos of zero or below loads from the beginning,
     * the same as loadVideoUrl.
     */
    void preload(String videoUrl, long seekPos);

    void setVideoInfo(String vid, String source, String vSource);

    void enableMediaCodec(boolean enable);

    void setCachePath(String path);

    /**
     * In DefaultVideoPlayer, the URL is stored even when no load happens because there is no
     * network or no host; start() then retries the load.
     */
    void loadVideoUrl(String videoUrl);

    void start();

    void pause();

    /**
     * In DefaultVideoPlayer, release is final: start and retries do nothing afterwards, and all
     * listeners are cleared.
     */
    void release();

    boolean isPlaying();

    void seekTo(long pos);

    void setErrorListener(ErrorListener listener);

    void setCompletionListener(CompletionListener listener);

    void setRenderingStartListener(RenderingStartListener listener);

    void setBufferingListener(BufferingListener listener);

    void setSeekCompleteListener(SeekCompleteListener listener);

    /**
     * DefaultVideoPlayer returns 0 while it has no adapter.
     */
    long getDuration();

    long getCurrentPosition();

    interface PreparedListener {
        void onPrepared();
    }

    interface PlayStartListener {
        void onPlayStart();
    }

    interface CompletionListener {
        void onCompletion();
    }

    interface TimeoutListener {
        void onTimeout();
    }

    interface CatonListener {
        void onCatonStart();

        void onCatonEnd();
    }

    interface RenderingStartListener {
        void onRenderingStart();
    }

    interface VideoStartListener {
        void onVideoStart();
    }

    interface BufferingListener {
        void onBufferingStart();

        void onBufferingUpdate();

        void onBufferingEnd();
    }

    interface SeekCompleteListener {
        void onSeekComplete();
    }

    interface ErrorListener {
        /**
         * Usually what is the player's error code and extra is 0; only one code takes both values
         * from the player's message data.
         */
        void onError(int what, int extra);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height, int sar_num, int sar_den);
    }
}
