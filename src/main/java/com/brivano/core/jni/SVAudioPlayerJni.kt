package com.brivano.core.jni

/**
 * Each call after create takes the Long player handle that create returned.
 */
object SVAudioPlayerJni {
    external fun create(): Long
    /**
     * An overload of create that takes an existing id and returns a new handle.
     */
    external fun create(id: Long): Long
    // NOTE: [Audio Player API]
    /**
     *
     * @param id 音频ID
     * @param path 音频路径
     * @param position 开始处理的位置
     */
    external fun open(id: Long, path: String?, position: Long): Int

    /**
     * 开始播放
     * @param id
     */
    external fun start(id: Long)

    /**
     *
     * @param id
     * @param startMs  播放开始时间
     * @param endMs  播放结束时间
     * @param repeat 是否重复播放
     */
    external fun seek(id: Long, startMs: Long, endMs: Long, repeat: Boolean)

    /**
     * 暂停播放
     * @param id
     */
    external fun paused(id: Long)

    /**
     * 恢复播放
     * @param id
     */
    external fun resume(id: Long)

    /**
     * 停止播放
     * @param id
     */
    external fun stop(id: Long)

    /**
     * 设置音量
     * @param id
     * @param volume
     */
    external fun setVolume(id: Long, volume: Float)

    /**
     * 静音
     * @param id
     * @param mute
     */
    external fun setMute(id: Long, mute: Boolean)

    /**
     * 设置音频播放速率
     * @param id
     * @param speed
     */
    external fun setSpeed(id: Long, speed: Float)

    /**
     * 获取最大音量
     * @param id
     * @return
     */
    external fun getMaxVolume(id: Long): Int

    /**
     * 获取音量
     * @param id
     * @return
     */
    external fun getVolume(id: Long): Int

    /**
     * 关闭播放器
     * @param id 音频ID
     */
    external fun close(id: Long)

    /**
     * 释放播放器
     * @param id
     */
    external fun release(id: Long)
}
