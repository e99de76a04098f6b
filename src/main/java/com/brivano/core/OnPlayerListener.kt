package com.brivano.core

/**
 * 视频播放的回调函数
 */
interface OnPlayerListener {

    fun willStartPlay()

    fun didStartPlay()

    fun willStopPlay()

    fun didStopPlay()

    /**
     * cur is a Long but dur is an Int, so callers must widen dur before comparing it with cur.
     */
    fun frame(cur: Long, dur: Int)

    /**
     * 当播放过程中发生某种错误时，回调onPlayerError
     * @param err 错误码，参考 [ErrNo]
     */
    fun onPlayerError(err: Int)
}
