/*
 * Contract between a player and the view it renders into. The view is sized through setVideoSize
 * and the aspect setters. Callbacks added with addRenderCallback hear when the surface is created,
 * changed or destroyed, each time with an ISurfaceHolder that carries the surface for a player.
 */
package com.cydarex.media.player.renderview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.cydarex.media.player.utils.IQkmPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view the player renders into: sized to the video by its aspect ratio, and passing its surface
 * lifecycle on to registered callbacks.
 */
public interface IRenderView {
    void initView();

    View getView();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoAspectRatio(IQkmPlayer.AspectRatio ratio);

    /**
     * An explicit width-to-height ratio, next to the fit mode that the other overload sets.
     */
    void setVideoAspectRatio(int width, int height);

    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);

    void setOverlayZOrder(boolean isMediaOverlay);

    /**
     * The render view's surface as handed to a player.
     */
    interface ISurfaceHolder {
        void bindToMediaPlayer(IMediaPlayer mp);

        Surface getSurface();

        SurfaceHolder getHolder();

        SurfaceTexture getSurfaceTexture();

        IRenderView getRenderView();
    }

    interface IRenderCallback {
        void OnSurfaceCreate(ISurfaceHolder holder, int width, int height);

        void OnSurfaceChange(ISurfaceHolder holder, int format, int width, int height);

        void OnSurfaceDestroy(ISurfaceHolder holder);
    }
}
