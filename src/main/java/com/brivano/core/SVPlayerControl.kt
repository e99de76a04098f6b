package com.brivano.core

/**
 * player control
 */
interface SVPlayerControl {

    /**
     * set player view
     * @param view: player view
     */
    fun setView(view: Any)

    /**
     * add player listener
     * @param listener: OnPlayerListener
     */
    fun setOnPlayerListener(listener: OnPlayerListener)

    /**
     * start play
     * @param config: SVVideoConfiguration
     * @param timeRange: SVTimeRange
     * @param isLoop: true loop
     */
    fun play(config: SVVideoConfiguration, timeRange: SVTimeRange?, isLoop: Boolean,)

    /**
     * pause player
     */
    fun pause()

    /**
     * continue play
     */
    fun resume()

    /**
     * stop player
     */
    fun stop()

    /**
     * release player
     */
    fun releasePlayer()

}
