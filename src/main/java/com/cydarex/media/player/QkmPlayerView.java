/*
 * Wraps one MediaPlayer that draws into a TextureView child and turns its callbacks into Handler
 * messages. QkmPreload or QkmSetVideoPath opens a source and prepares it in the background. A
 * QkmStart or QkmSeekTo made before preparation finishes is held in mStartRequested or
 * mPendingSeek and applied in the prepared callback. The surface and the player may arrive in
 * either order: whichever comes second attaches the surface to the player. With no handler set,
 * events are dropped.
 */
package com.cydarex.media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.cydarex.media.player.utils.IQkmPlayer;

/**
 * The app's video player view: a TextureView played into by Android's MediaPlayer. Events go to
 * the message handler set with QkmSetMsgHandler: 1 prepared, 2 info (arg1: 11 seek complete,
 * 12/14 buffering start/end, 40 video start, 41 rendering start), 3 completion, 4 error (arg1
 * what), 5 video size (bundle video_width, video_height), 9 play start.
 */
public class QkmPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int MSG_PREPARED = 1;
    public static final int MSG_INFO = 2;
    public static final int MSG_COMPLETION = 3;
    public static final int MSG_ERROR = 4;
    public static final int MSG_VIDEO_SIZE = 5;
    public static final int MSG_PLAY_START = 9;

    private IQkmPlayer.PlayerType mPlayerType;
    private IQkmPlayer.RenderType mRenderType;
    private IQkmPlayer.AspectRatio mAspectRatio;
    private boolean mLoop;
    private Handler mMsgHandler;
    private String mCachePath;
    private String mVideoName;
    private String mVideoPath;
    private boolean mMediaCodec;
    private MediaPlayer mPlayer;
    private TextureView mTextureView;
    private Surface mSurface;
    /**
     * True only between the prepared callback and the next preload, reset or destroy; every call
     * that touches playback checks it first.
     */
    private boolean mPrepared;
    /**
     * Set by QkmStart before preparation ends so that the prepared callback starts playback;
     * start, pause, preload, reset and destroy clear it.
     */
    private boolean mStartRequested;
    /**
     * Position in ms to seek to once the player is prepared; -1 means there is none.
     */
    private long mPendingSeek = -1;

    public QkmPlayerView(Context context) {
        this(context, null);
    }

    public QkmPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public QkmPlayerView QkmSetPlayerType(IQkmPlayer.PlayerType type) {
        mPlayerType = type;
        return this;
    }

    public QkmPlayerView QkmSetRenderType(IQkmPlayer.RenderType type) {
        mRenderType = type;
        return this;
    }

    public QkmPlayerView QkmSetAspectRatio(IQkmPlayer.AspectRatio ratio) {
        mAspectRatio = ratio;
        return this;
    }

    public QkmPlayerView QkmSetLoop(boolean loop) {
        mLoop = loop;
        // Applied at once to a live player; QkmInitPlayer and QkmPreload apply the stored flag to
        // any later player.
        if (mPlayer != null) mPlayer.setLooping(loop);
        return this;
    }

    public QkmPlayerView QkmSetMsgHandler(Handler handler) {
        mMsgHandler = handler;
        return this;
    }

    public QkmPlayerView QkmSetCachePath(String cachePath) {
        mCachePath = cachePath;
        return this;
    }

    public void QkmSetVideoName(String name) {
        mVideoName = name;
    }

    public void QkmEnableMediaCodec(boolean enable) {
        mMediaCodec = enable;
    }

    public void QkmInitPlayer() {
        // The previous player is released before it is replaced, so calling this twice still
        // leaves one player.
        if (mPlayer != null) mPlayer.release();
        mPlayer = new MediaPlayer();
        mPlayer.setLooping(mLoop);
        if (mSurface != null) mPlayer.setSurface(mSurface);
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            send(MSG_PREPARED, 0);
            if (mPendingSeek >= 0) {
                mp.seekTo((int) mPendingSeek);
                mPendingSeek = -1;
            }
            // The pending seek is issued before start, so both requests made during preparation
            // take effect in that order.
            if (mStartRequested) start();
        });
        mPlayer.setOnCompletionListener(mp -> send(MSG_COMPLETION, 0));
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            send(MSG_ERROR, what);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        });
        mPlayer.setOnSeekCompleteListener(mp -> send(MSG_INFO, 11));
        // Only three info codes are passed on; all others are dropped.
        mPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) send(MSG_INFO, 12);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) send(MSG_INFO, 14);
            else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) send(MSG_INFO, 41);
            return false;
        });
        mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            Message msg = obtain(MSG_VIDEO_SIZE, 0);
            if (msg == null) return;
            Bundle bd = new Bundle();
            bd.putInt("video_width", width);
            bd.putInt("video_height", height);
            msg.setData(bd);
            mMsgHandler.sendMessage(msg);
        });
    }

    public void QkmSetVideoPath(String path) {
        mVideoPath = path;
        QkmPreload(path, 0);
    }

    /**
     * Opens the video and prepares it from pos (ms) without starting it.
     */
    public void QkmPreload(String video, long pos) {
        // The first preload creates the player, so this works before any QkmInitPlayer call and
        // again after QkmDestroy.
        if (mPlayer == null) QkmInitPlayer();
        mVideoPath = video;
        mPrepared = false;
        // A start requested for the previous source does not carry over: call QkmStart after this
        // to play the new one.
        mStartRequested = false;
        // For example, pos 5000 seeks to 5000 ms once prepared, while pos 0 or below leaves no
        // pending seek.
        mPendingSeek = pos > 0 ? pos : -1;
        try {
            mPlayer.reset();
            // Looping and the surface are set again after reset, so the new source gets the
            // current values.
            mPlayer.setLooping(mLoop);
            if (mSurface != null) mPlayer.setSurface(mSurface);
            mPlayer.setDataSource(video);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure here, such as a bad path in setDataSource, becomes MSG_ERROR with
            // MEDIA_ERROR_UNKNOWN instead of an exception to the caller, and prepareAsync is then
            // not reached.
            send(MSG_ERROR, MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    public void QkmStart() {
        mStartRequested = true;
        // Before preparation this only records the request; the prepared callback starts playback.
        if (mPrepared) start();
    }

    private void start() {
        mStartRequested = false;
        mPlayer.start();
        send(MSG_PLAY_START, 0);
        // Every start sends MSG_PLAY_START and then MSG_INFO with 40, including a start made from
        // the prepared callback.
        send(MSG_INFO, 40);
    }

    public void QkmPause() {
        // Clearing the request also keeps a pending QkmStart from starting playback when
        // preparation ends.
        mStartRequested = false;
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) mPlayer.pause();
    }

    public void QkmReset() {
        mPrepared = false;
        mStartRequested = false;
        if (mPlayer != null) mPlayer.reset();
    }

    public void QkmDestroy() {
        mPrepared = false;
        mStartRequested = false;
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
    }

    public void QkmSeekTo(long pos) {
        // Before preparation the position is kept for the prepared callback, and a later call
        // replaces an earlier one.
        if (mPlayer != null && mPrepared) mPlayer.seekTo((int) pos);
        else mPendingSeek = pos;
    }

    public boolean QkmIsPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public long QkmGetCurrentPos() {
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public long QkmGetDuration() {
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
    }

    private Message obtain(int what, int arg1) {
        // Null when no handler is set, which both callers take as a signal to drop the event.
        if (mMsgHandler == null) return null;
        Message msg = mMsgHandler.obtainMessage(what);
        msg.arg1 = arg1;
        return msg;
    }

    private void send(int what, int arg1) {
        Message msg = obtain(what, arg1);
        if (msg != null) mMsgHandler.sendMessage(msg);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A player made later picks up this surface in QkmInitPlayer or QkmPreload.
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) mPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached first and the surface released after; returning true lets the
        // TextureView release its SurfaceTexture.
        if (mPlayer != null) mPlayer.setSurface(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
