// Stand-in for ijkplayer's IMediaPlayer (not served): the player a render view hands its surface to.
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

/**
 * ijkplayer's IMediaPlayer also declares playback, listener and surface methods; this stub
 * declares only setDisplay.
 */
public interface IMediaPlayer {
    void setDisplay(SurfaceHolder holder);
}
