/*
 * Wraps one native audio player handle, created when the object is constructed. Every method
 * passes that handle to the matching native call and returns the native result unchanged.
 */
package com.brivano.core.jni

class SVAudioPlayer {
    private var mId = SVAudioPlayerJni.create()

    /**
     * @param path     音频路径
     * @param position 开始处理的位置
     */
    fun open(path: String, position: Long): Int {
        return SVAudioPlayerJni.open(mId, path, position)
    }

    fun start() {
        SVAudioPlayerJni.start(mId)
    }

    /**
     * @param startMs 播放开始时间
     * @param endMs   播放结束时间
     * @param repeat  是否重复播放
     */
    fun seek(startMs: Long, endMs: Long, repeat: Boolean) {
        SVAudioPlayerJni.seek(mId, startMs, endMs, repeat)
    }

    fun paused() {
        SVAudioPlayerJni.paused(mId)
    }

    fun resume() {
        SVAudioPlayerJni.resume(mId)
    }

    fun stop() {
        SVAudioPlayerJni.stop(mId)
    }

    fun setVolume(volume: Float) {
        SVAudioPlayerJni.setVolume(mId, volume)
    }

    fun setMute(mute: Boolean) {
        SVAudioPlayerJni.setMute(mId, mute)
    }

    fun setSpeed(speed: Float) {
        SVAudioPlayerJni.setSpeed(mId, speed)
    }

    /**
     * The maximum volume is read from the native player on each access and is not cached.
     */
    val maxVolume: Int
        get() = SVAudioPlayerJni.getMaxVolume(mId)

    /**
     * 获取音量
     * @return 音量
     */
    fun getVolume(): Int {
        return SVAudioPlayerJni.getVolume(mId)
    }

    fun close() {
        SVAudioPlayerJni.close(mId)
    }

    /**
     * Release sets the handle to 0, so any later call passes 0 instead of the released handle.
     */
    fun release() {
        SVAudioPlayerJni.release(mId)
        mId = 0
    }
}
