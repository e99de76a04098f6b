/*
 * Adapts QkmPlayerView to a smaller method set and turns its handler messages into
 * PlayerEventListener callbacks. init configures the player type, render type, aspect ratio,
 * looping, message handler and cache path, then initialises the view. The remaining methods each
 * forward one call to that view, so init must run before any of them. The nested EventHandler maps
 * message codes to listener methods and drops events while no listener is set.
 */
package com.lanmerio.veltezo.music;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydarex.media.player.QkmPlayData;
import com.cydarex.media.player.QkmPlayerView;
import com.cydarex.media.player.utils.IQkmPlayer;

public class PlayerAdapter {

    private PlayerEventListener listener;
    private QkmPlayerView player;

    void init(QkmPlayerView player, String cachePath, IQkmPlayer.PlayerType type, IQkmPlayer.RenderType render, IQkmPlayer.AspectRatio ratio, boolean loop) {
        this.player = player;
        // EventHandler uses the no-argument Handler constructor, so it binds to the Looper of the
        // thread that runs init, and every callback arrives on that thread.
        player.
            QkmSetPlayerType(type).
            QkmSetRenderType(render).
            QkmSetAspectRatio(ratio).//View显示设置
            QkmSetLoop(loop).//是否循环播放
            QkmSetMsgHandler(new EventHandler()).//消息通知
            QkmSetCachePath(cachePath);

        // The view is initialised only after all settings, including the message handler, have
        // been applied.
        player.QkmInitPlayer();
    }

    public void start() {
        player.QkmStart();
    }

    public void pause() {
        player.QkmPause();
    }

    public void reset() {
        player.QkmReset();
    }

    public long getCurrentPos() {
        return player.QkmGetCurrentPos();
    }

    public long getDuration() {
        return player.QkmGetDuration();
    }

    public void preload(String video, long pos) {
        player.QkmPreload(video, pos);
    }

    public void setCachePath(String cachePath) {
        player.QkmSetCachePath(cachePath);
    }

    public void enableMediaCodec(boolean isEnable) {
        player.QkmEnableMediaCodec(isEnable);
    }

    public void setVideoName(String name) {
        player.QkmSetVideoName(name);
    }

    public void seekTo(long pos) {
        player.QkmSeekTo(pos);
    }

    public boolean isPlaying() {
        return player.QkmIsPlaying();
    }

    public void setVideoPath(String path) {
        player.QkmSetVideoPath(path);
    }

    public void setListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    class EventHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Message 2 carries a sub-code in arg1 that selects the buffering, seek,
                    // rendering or video-start callback; unknown sub-codes are ignored.
                    switch (msg.arg1) {
                        case 12:
                            if (listener != null) {
                                listener.onBufferingStart();
                            }
                            break;
                        case 13:
                            if (listener != null) {
                                listener.onBufferingUpdate();
                            }
                            break;
                        case 14:
                            if (listener != null) {
                                listener.onBufferingEnd();
                            }
                            break;
                        case 11:
                            if (listener != null) {
                                listener.onSeekComplete();
                            }
                            break;
                        case 41:
                            if (listener != null) {
                                listener.onRenderingStart();
                            }
                            break;
                        case 40:
                            if (listener != null) {
                                listener.onVideoStart();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 9:
                    if (listener != null) {
                        listener.onPlayStart();
                    }
                    break;
                case 100:
                    if (listener != null) {
                        listener.onTimeout();                        
                    }
                    break;
                case 3:
                    if (listener != null) {
                        listener.onCompletion();
                    }
                    break;
                case 1:
                    if (listener != null) {
                        listener.onPrepared();
                    }
                    break;
                case 6:
                    if (listener != null) {
                        listener.onCatonStart();
                    }
                    break;
                case 7:
                    if (listener != null) {
                        listener.onCatonEnd();
                    }
                    break;
                case 4:
                    // Normally arg1 becomes what and extra stays 0, so arg1 = 5 gives onError(5,
                    // 0). When arg1 is 26, both values come from the message bundle instead.
                    int what = msg.arg1;
                    int extra = 0;
                    if (msg.arg1 == 26) {
                        Bundle bd = msg.getData();
                        what = bd.getInt("error_other_what");
                        extra = bd.getInt("error_other_arg1");
                    }
                    if (listener != null) {
                        listener.onError(what, extra);
                    }
                    break;
                case 5:
                    if (listener != null) {
                        Bundle bd = msg.getData();
                        // Any size key missing from the bundle defaults to 0.
                        int width = bd.getInt("video_width", 0);
                        int height = bd.getInt("video_height", 0);
                        int sar_num = bd.getInt("video_sar_num", 0);
                        int sar_den = bd.getInt("video_sar_den", 0);
                        listener.onVideoSizeChanged(width, height, sar_num, sar_den);
                    }
                    break;
                case 1210:
                    // The timing data arrives in msg.obj; a null object is not forwarded.
                    QkmPlayData mQkmPlayData = (QkmPlayData) msg.obj;
                    if (mQkmPlayData != null && listener != null) {
                        listener.onPlayData(mQkmPlayData);
                    }
                    break;
                case 1216:
                    if (listener != null) {
                        // arg1 is passed unchanged as the time value of the stall report.
                        listener.reportCaton(msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
