/*
 * Groups three setting enums, each with a single value, so every setting has one choice.
 */
package com.cydarex.media.player.utils;

/**
 * Settings of the Qkm player: which player backs it, what it renders into, how the video fits.
 */
public interface IQkmPlayer {
    enum PlayerType {
        IJK_MEDIA_PLAYER
    }

    enum RenderType {
        RENDER_TEXTUREVIEW
    }

    enum AspectRatio {
        AR_ASPECT_FIT_PARENT
    }
}
