/*
 * Plays an SVVideo onto a SureTextureView, with the clip's own audio and an optional background
 * music track. play() stores the configuration and range, then either waits for onSurfaceCreated
 * or queues the start on the view's GL thread. Each onDrawFrame asks SVPlayer for the next frame,
 * draws its texture, starts SVAudioPlayer on the first drawn MP4 frame, sleeps until the frame is
 * due and requests another render. SVPlayer reports clip switches through handlePlayingClip, which
 * reopens the clip audio. Background music uses its own looping MediaPlayer, guarded by mLock and
 * faded in or out from displayFrame.
 */
package com.brivano.core.edit

import android.media.MediaPlayer
import android.os.SystemClock
import com.brivano.core.Log
import com.brivano.core.OnPlayerListener
import com.brivano.core.SVAudioInfo
import com.brivano.core.SVPlayerControl
import com.brivano.core.SVTimeRange
import com.brivano.core.SVVideo
import com.brivano.core.SVVideoChangeListener
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.context.EGLSharedContext
import com.brivano.core.context.GLThread
import com.brivano.core.context.GLViewRenderer
import com.brivano.core.image.ImageEngineManager
import com.brivano.core.jni.ActionParameters
import com.brivano.core.jni.SVAudioPlayer
import com.brivano.core.jni.SVFrameData
import com.brivano.core.jni.SVRenderScreen
import com.brivano.core.util.SVTimelineUtil
import com.brivano.core.util.BrivaNo
import com.brivano.core.view.SureTextureView
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock

/**
 * Description: 与UI界面交互层，管理资源
 */
class SVPlayerControlImpl(private val mActions: Map<Int, ActionParameters>,
                          private val mVideo: SVVideo) : SVPlayerControl, SVVideoChangeListener, GLThread.OnGLContextListener, GLViewRenderer, OnActionRemoveListener, SVPlayer.SVPlayerDelegate {

    /**
     * Set by play() when no surface exists yet; onSurfaceCreated clears it and starts the deferred
     * play.
     */
    private var mRequestPlay: Boolean = false  //surface创建后是否需要开始播放
    /**
     * The same weak reference is handed to SVPlayer, so both notify one listener without holding
     * it alive.
     */
    private var mOnPlayerListener: WeakReference<OnPlayerListener>? = null
    /**
     * Its fadeIn and fadeOut flags gate the music fades; when it is null, both fades apply.
     */
    private var mAudioInfo: SVAudioInfo? = null //音频信息
    /**
     * While true, displayFrame draws nothing; pause() sets it, and play() and resume() clear it.
     */
    private var mPaused: Boolean = false                  //暂停标志
    private var mRenderScreen: SVRenderScreen? = null    //渲染显示的控制类
    /**
     * Its start is where music is rewound to, and its end is where displayFrame triggers that
     * rewind.
     */
    private var mMusicTimeRange: SVTimeRange? = null   //背景音乐时间范围
    private var mClipTimeRange: SVTimeRange? = null   //当前音视频的时间范围
    private var playConfig: SVVideoConfiguration? = null //播放配置
    /**
     * Reused when a repeat restarts playback and as the end bound in resume(); a null or
     * zero-length range keeps background music from starting.
     */
    private var playingTimeRange: SVTimeRange? = null   //播放的时间（如果是裁剪后的，则时间开始与结束不是从头到尾）
    /**
     * Updated by handlePlayingClip; frame handling returns early whenever it is outside
     * mVideo.clips.
     */
    private var playingClipIndex: Int = 0                 //当前播放的视频索引
    private var mBackgroundMusicPath: String? = null
    /**
     * Base music volume that fade ratios multiply; displayFrame copies it from mVideo when it
     * changes.
     */
    private var mBackgroundMusicVolume = 1.0f
    /**
     * Last volume pushed to SVAudioPlayer, compared with mVideo.originalVolume on each drawn
     * frame.
     */
    private var mOriginalVolume = 1.0f
    private var mTextureView: WeakReference<SureTextureView>? = null   //显示的View
    /**
     * While true, onDrawFrame and updateDisplayLink neither fetch nor show frames.
     */
    private var mIsStop: Boolean = false                        //是否停止播放
    /**
     * Timestamp of the frame shown in the previous onDrawFrame call; resume() restarts from it.
     */
    private var mResumePlayTime = 0L                           //resume时要播放的时间
    /**
     * Makes SVAudioPlayer.start run once per clip; stopPlayAudio clears it so the next clip's
     * first frame starts audio again.
     */
    private var mAudioPlaying = false                          //当前音频是否播放
    private var repeatPlay = false
    /**
     * True only between a successful onSurfaceCreated and onSurfaceDestroy; play() defers while it
     * is false.
     */
    private var mHasSurface: Boolean = false

    /**
     * One buffer refilled by every playNextFrame call; a timestamp of -1 makes onDrawFrame do
     * nothing.
     */
    private val frameData = SVFrameData()
    /**
     * Serializes creating, rewinding and releasing mMusicPlayer; it is reentrant, so nested stop
     * calls under it don't block.
     */
    private val mLock = ReentrantLock()

    //播放核心类
    private var mPlayer = SVPlayer(mVideo)
    /**
     * Created by startPlayBackgroundMusic and set back to null by stopPlayBackgroundMusic.
     */
    private var mMusicPlayer: MediaPlayer? = null
    private var mSurfaceWidth: Int = 0
    private var mSurfaceHeight: Int = 0
    private var mImageEngine: ImageEngineManager? = ImageEngineManager()
    private var mAudioPlayer: SVAudioPlayer = SVAudioPlayer()

    /**
     * Registering here lets music path changes and clip switches reach this class.
     */
    init {
        mVideo.setOnChangeListener(this)
        mPlayer.setDelegate(this)
    }

    override fun onActionRemoved(actionId: Int) {
        // An id missing from mActions passes null to deleteAction.
        mImageEngine?.deleteAction(mActions[actionId])
    }

    /**
     * 更换资源
     */
    override fun onBackgroundMusicPathChange(audioInfo: SVAudioInfo?) {
        // The old player is released before the path changes, so two tracks never overlap.
        stopPlayBackgroundMusic()
        mAudioInfo = audioInfo


        // A null audioInfo clears the path, and startPlayBackgroundMusic then creates no player.
        mBackgroundMusicPath = audioInfo?.audioPath
        startPlayBackgroundMusic(audioInfo?.timeRange)
    }

    /**
     * 设置音量，发生时间是视频播放的倒数1秒
     */
    private fun setFadeOutVolume(fadeOutStartTime: Long, fadeOutDuration: Long, currentPlayTime: Long) {
        if (mAudioInfo == null || mAudioInfo?.fadeOut == true) {
            // Ratio falls linearly from 1 to 0 across the window: start 9000, duration 1000 and
            // time 9250 give (10000 - 9250) / 1000 = 0.75.
            if (fadeOutStartTime <= currentPlayTime && fadeOutStartTime + fadeOutDuration >= currentPlayTime) {
                val ratio = (fadeOutStartTime + fadeOutDuration - currentPlayTime).toFloat() / fadeOutDuration
                setMusicVolume(ratio)
            }
        }
    }

    /**
     * 设置音频播放音量
     */
    private fun setFadeInVolume(fadeInDuration: Long, currentPlayTime: Long) {
        if (mAudioInfo == null || mAudioInfo?.fadeIn == true) {
            // Ratio rises from 0 to 1: time 250 with duration 1000 gives 0.25; outside the window
            // the volume is left unchanged.
            if (currentPlayTime < fadeInDuration) {
                val ratio = currentPlayTime.toFloat() / fadeInDuration
                setMusicVolume(ratio)
            }
        }
    }

    /**
     * 添加新Action
     */
    private fun addActions() {
        // Called on every onDrawFrame, so every action is handed to the engine again each frame;
        // an exception ends the loop for the remaining actions.
        if (!mActions.isEmpty() && mImageEngine != null) {
            try {
                for (actionItem in mActions.entries) {
                    mImageEngine?.addAction(actionItem.value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 底层获取frame数据并显示，
     * 播放结束时根据repeatPlay重新播放或停止
     */
    private fun updateDisplayLink() {
        if (playingClipIndex < 0 || playingClipIndex >= mVideo.clips.size) {
            return
        }
        if (!mIsStop) {
            mPlayer.playNextFrame(frameData)
            // -7 marks the end of the playing range.
            if (frameData.endFile == -7) {
                if (repeatPlay) {
                    // Resetting to 1.0 lets the next drawn frame push the video's volume again if
                    // it differs.
                    mOriginalVolume = 1.0f
                    // Restart order: clear the frame, re-add actions, restart SVPlayer on the same
                    // range, rewind music, then fetch and draw the first frame at once.
                    frameData.reset()
                    addActions()
                    mPlayer.startPlaying(playConfig, playingTimeRange)
                    resetBackgroundMusic()
                    mPlayer.playNextFrame(frameData)
                    displayFrame(frameData)
                } else {
                    // Without repeat, the end frame stops music, clip audio and SVPlayer.
                    stop()
                }
            } else {
                displayFrame(frameData)
            }
        }
    }

    /**
     * 显示一帧，并同步音频播放与背景音乐音量
     */
    private fun displayFrame(data: SVFrameData) {
        if (playingClipIndex < 0 || playingClipIndex >= mVideo.clips.size) {
            return
        }
        if (!mHasSurface) {
            Log.e("displayFrame not has surface")
            return
        }

        if (mPaused || mIsStop) {
            Log.e("display is paused or is stop")
            return
        }

        // A negative texture draws nothing and skips the audio start and volume sync, though music
        // and fades below still run.
        if (data.texture >= 0) {
            mRenderScreen?.draw(data.texture, mSurfaceWidth, mSurfaceHeight)
            // Audio starts on the first drawn frame, not when the clip opens, so sound begins with
            // the picture; only MP4 clips have clip audio.
            if (!mAudioPlaying) {
                mAudioPlaying = true
                try {
                    if (mVideo.clips[playingClipIndex].type == SVVideoClip.Type.MP4) {
                        mAudioPlayer.start()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed start returns before the music and fade steps for this frame.
                    return
                }
            }
            if (mVideo.originalVolume != mOriginalVolume) {
                mOriginalVolume = mVideo.originalVolume
                mAudioPlayer.setVolume(mOriginalVolume)
            }
        }

        mMusicPlayer?.let {
            try {
                val currentPosition = it.currentPosition.toLong()
                // Without a range the end is Long.MAX_VALUE and is never reached, and an end of -1
                // also means no end; with end 30000 and position 30010, music rewinds to the range
                // start.
                val musicEndTime = if (mMusicTimeRange != null)(mMusicTimeRange?.end?:0L) else Long.MAX_VALUE

                if (musicEndTime != -1L && currentPosition >= musicEndTime) {
                    resetBackgroundMusic()
                }

                if (mVideo.backgroundMusicVolume != mBackgroundMusicVolume) {
                    mBackgroundMusicVolume = mVideo.backgroundMusicVolume
                    it.setVolume(mBackgroundMusicVolume, mBackgroundMusicVolume)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Fades are worked out only for frames whose type is 0.
        if (data.type == 0) {
            val totalTime = SVTimelineUtil.getVideoDuration(mVideo.clips)
            val fadeOutStartTime: Long
            val fadeOutDuration: Long
            // Total 10000 gives fade-in 1000 and fade-out 9000 to 10000; total 1500 gives fade-in
            // 750, and since 1500 - 750 < 1000, fade-out runs 750 to 1500.
            val fadeInDuration: Long = if (totalTime < 2000)
                totalTime shr 1
            else
                1000
            if (totalTime - fadeInDuration < 1000) {
                fadeOutStartTime = totalTime - fadeInDuration
                fadeOutDuration = fadeOutStartTime
            } else {
                fadeOutStartTime = totalTime - 1000
                fadeOutDuration = 1000
            }
            // The clip's trim start is subtracted so the fades see time measured from that start.
            val startTime = mVideo.clips[playingClipIndex].timeRange?.start ?: 0L

            // With a single clip, index 0 matches this first branch, so only the fade-in runs.
            if (playingClipIndex == 0) {
                setFadeInVolume(fadeInDuration, data.timestamp - startTime)
            } else if (playingClipIndex == mVideo.clips.size - 1) {
                // The fade-out window is in whole-video time, so the clip's time is moved there.
                setFadeOutVolume(fadeOutStartTime, fadeOutDuration,
                        SVTimelineUtil.getVideoTime(mVideo.clips, playingClipIndex, data.timestamp - startTime))
            }
        }
    }

    /**
     * 开始播放音乐
     * @param musicTimeRange 背景音乐的时间段
     */
    private fun startPlayBackgroundMusic(musicTimeRange: SVTimeRange?) {
        Log.i("SVPlayControl start play music path = " + mBackgroundMusicPath + " volume = " + mBackgroundMusicVolume
                + " start = " + musicTimeRange?.start + " end = " + musicTimeRange?.end)
        // A null or zero-length playing range returns before mMusicTimeRange is updated.
        if ((playingTimeRange?.start?:0L) == (playingTimeRange?.end?:0L)) {
            return
        }
        mMusicTimeRange = musicTimeRange
        mLock.lock()
        try {
            if (mBackgroundMusicPath?.length?:0 > 0) {
                // Releasing first means the null check passes unless that release threw before
                // clearing the field.
                stopPlayBackgroundMusic()
                if (mMusicPlayer == null) {
                    mMusicPlayer = MediaPlayer()
                    mMusicPlayer?.setDataSource(mBackgroundMusicPath)
                    // prepare() is synchronous and blocks the calling thread until the file is
                    // ready.
                    mMusicPlayer?.prepare()
                    setMusicVolume(mBackgroundMusicVolume)
                    // Looping lets a track shorter than the video restart on its own; a range end
                    // rewinds it sooner.
                    mMusicPlayer?.isLooping = true
                    mMusicPlayer?.start()
                    // The seek runs after start(), so the track briefly plays from 0 before
                    // jumping to the range start.
                    if (musicTimeRange != null && musicTimeRange.start > 0)
                        mMusicPlayer?.seekTo(musicTimeRange.start.toInt())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("SVPlayControl play music error: " + e.message)
        } finally {
            mLock.unlock()
        }
    }

    /**
     * 设置音量
     */
    private fun setMusicVolume(ratio: Float) {
        Log.i("SVPlayerControl setMusicVolume = $ratio")
        // A base of 0.8 with ratio 0.5 sets both channels to 0.4.
        val volume = mBackgroundMusicVolume * ratio
        mMusicPlayer?.setVolume(volume, volume)
    }

    /**
     * 停止帧显示
     */
    private fun stopDisplayLink() {
        Log.i("SVPlayerControl stopDisplayLink")
        // Only the flag changes; frames stop because onDrawFrame checks it.
        mIsStop = true
    }

    /**
     * 开始帧显示
     */
    private fun startDisplayLink() {
        Log.i("SVPlayerControl startDisplayLink")
        mIsStop = false
    }

    /**
     * 重置音乐播放起始位置
     */
    private fun resetBackgroundMusic() {
        mLock.lock()
        try {
            Log.i("SVPlayerControl resetBackgroundMusic")
            // Rewinds by pausing, seeking to the range start, or 0 without a range, and starting
            // again.
            mMusicPlayer?.pause()
            val startTime = mMusicTimeRange?.start ?: 0L
            mMusicPlayer?.seekTo(startTime.toInt())
            mMusicPlayer?.start()
        } catch (e: Exception) {
            Log.e("SVPlayerControl resetBackgroundMusic error: " + e.message)
            e.printStackTrace()
        } finally {
            mLock.unlock()
        }
    }

    /**
     * 停止背景音乐的播放
     */
    private fun stopPlayBackgroundMusic() {
        mLock.lock()
        try {
            Log.i("SVPlayerControl stopPlayBackgroundMusic")
            // Any exception is logged and the lock is still released in finally.
            mMusicPlayer?.stop()
            mMusicPlayer?.release()
            mMusicPlayer = null
        } catch (e: Exception) {
            Log.e("SVPlayerControl stopPlayBackgroundMusic error: " + e.message)
            e.printStackTrace()
        } finally {
            mLock.unlock()
        }
    }

    /**
     * 开始播放视频与音频
     */
    @Synchronized
    override fun play(configuration: SVVideoConfiguration, playingTimeRange: SVTimeRange?, repeatPlay: Boolean) {
        BrivaNo.callback {
            mOnPlayerListener?.get()?.willStartPlay()
        }
        // Music and display are stopped before the new configuration is stored, so the old run is
        // halted first.
        stopDisplayLink()
        stopPlayBackgroundMusic()
        mPaused = false
        mIsStop = false
        Log.i("SVPlayControl start = " + playingTimeRange?.start + " end = " + playingTimeRange?.end + " isRepeatPlay = " + repeatPlay)
        this.repeatPlay = repeatPlay
        playConfig = configuration
        this.playingTimeRange = playingTimeRange
        // Without a surface the start waits for onSurfaceCreated; otherwise it is queued to run on
        // the view's GL thread.
        if (!mHasSurface) {
            mRequestPlay = true
            Log.e("SVPlayControl no surface")
        } else {
            mTextureView?.get()?.queueEvent { this.play() }
        }
    }

    private fun play() {
        Log.i("SVPlayerControl play()")
        // Runs on the GL thread, either through queueEvent or from onSurfaceCreated; the display
        // flag is raised only after player and music start.
        addActions()
        mPlayer.startPlaying(playConfig, playingTimeRange)
        startPlayBackgroundMusic(mAudioInfo?.timeRange)
        startDisplayLink()
        BrivaNo.callback {
            mOnPlayerListener?.get()?.didStartPlay()
        }
    }

    /**
     * 播放不同的视频片段时触发
     * MP4片段打开对应的音频
     */
    override fun handlePlayingClip(clipIndex: Int, clip: SVVideoClip, timeRange: SVTimeRange) {
        Log.i("SVPlayerControl handlePlayingClip, index:$clipIndex, clip:${clip.path}, timeRange:(${timeRange.start}, ${timeRange.end})")
        // Closes the previous clip's audio and clears mAudioPlaying before the new clip is opened.
        stopPlayAudio()
        mClipTimeRange = timeRange
        playingClipIndex = clipIndex
        mRenderScreen?.setViewSize(mSurfaceWidth, mSurfaceHeight)
        if (clip.type == SVVideoClip.Type.MP4) {
            val ret = mAudioPlayer.open(clip.path, timeRange.start)
            // A nonzero result leaves the clip without audio; seek, mute and volume are skipped.
            if (ret != 0) {
                Log.e("SVPlayerControlImpl open audio player error: $ret")
                return
            }
            mAudioPlayer.seek(timeRange.start, timeRange.end, true)
            mAudioPlayer.setMute(clip.isMute)
            mAudioPlayer.setVolume(mVideo.originalVolume)
        }
    }

    /**
     * 暂停播放
     */
    override fun pause() {
        Log.i("SVPlayerControl pause")
        try {
            // The flag is set first, so frames stop drawing even if a later pause call throws.
            mPaused = true
            mMusicPlayer?.pause()
            mAudioPlayer.paused()
            mPlayer.paused()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("SVPlayerControl pause error: ${android.util.Log.getStackTraceString(e)}")
        }
    }

    /**
     * 恢复播放
     */
    override fun resume() {
        Log.i("SVPlayerControl resume mResumePlayTime = $mResumePlayTime")
        try {
            // Calling resume() when not paused does nothing.
            if (!mPaused)
                return

            if (playingClipIndex >= mVideo.clips.size)
                return

            // Resume time 5400 with clip start 2000 restarts from 3400; a negative result is
            // clamped to 0, and the end falls back to Long.MAX_VALUE.
            val videoStartTime = mVideo.clips[playingClipIndex].timeRange?.start ?: 0L
            val startTime = mResumePlayTime - videoStartTime
            val timeRange = SVTimeRange(if (startTime < 0L) 0L else startTime,
                    playingTimeRange?.end ?: Long.MAX_VALUE)
            mPaused = false
            mPlayer.resume()
            mMusicPlayer?.start()
            // Restarting on the GL thread matches how play() starts the player.
            mTextureView?.get()?.queueEvent { mPlayer.startPlaying(playConfig, timeRange) }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("SVPlayerControl resume error: ${android.util.Log.getStackTraceString(e)}")
        }
    }

    /**
     * 停止音频播放
     */
    private fun stopPlayAudio(method: String = "") {
        Log.e("stopPlayAudio method = $method")
        mAudioPlaying = false
        mAudioPlayer.close()
    }

    /**
     * 停止播放视频
     */
    @Synchronized
    override fun stop() {
        Log.i("SVPlayerControl stop")
        BrivaNo.callback {
            mOnPlayerListener?.get()?.willStopPlay()
        }
        // Music, display flag, clip audio and SVPlayer are stopped in that order, between the
        // will-stop and did-stop callbacks.
        stopPlayBackgroundMusic()
        stopDisplayLink()
        stopPlayAudio("stop()")
        mPlayer.stop()
        BrivaNo.callback {
            mOnPlayerListener?.get()?.didStopPlay()
        }
    }

    /**
     * 设置播放监听器
     */
    override fun setOnPlayerListener(l: OnPlayerListener) {
        mOnPlayerListener = WeakReference(l)
        mPlayer.setPlayerListener(mOnPlayerListener)
    }

    /**
     * 设置view
     */
    override fun setView(view: Any) {
        // Views of any other type are ignored, leaving no render target.
        if (view is SureTextureView) {
            view.setRender(this)
            view.setOnGLContextListener(this)
            mTextureView = WeakReference(view)
        }

    }

    /**
     * GL上下文创建回调
     */
    override fun onCreateGLContext(context: EGLSharedContext) {
        Log.i("SVPlayerControl onCreateGLContext mRequestPlay = $mRequestPlay")
    }

    /**
     * GL上下文销毁回调
     */
    override fun onDestroyGLContext() {
        Log.i("SVPlayerControl onDestroyGLContext")
    }

    /**
     * surfaceview 创建回调
     */
    override fun onSurfaceCreated() {
        Log.i("SVPlayerControl onSurfaceCreated")
        // A new SVRenderScreen is made on each creation and released in onSurfaceDestroy.
        mRenderScreen = SVRenderScreen()

        mImageEngine?.setup()
        // The surface counts as ready, and a deferred play runs, only when the image engine
        // exists.
        mImageEngine?.let {
            mPlayer.setup(it)
            mHasSurface = true
            if (mRequestPlay) {
                mRequestPlay = false
                play()
            }
        }

    }

    /**
     * surfaceview 初始化尺寸
     */
    override fun onSurfaceChanged(width: Int, height: Int) {
        Log.i("SVPlayerControl onSurfaceChanged width = $width height = $height")
        mSurfaceWidth = width
        mSurfaceHeight = height
        // handlePlayingClip applies the same size again on every clip switch.
        mRenderScreen?.setViewSize(mSurfaceWidth, mSurfaceHeight)
        mPlayer.setViewSize(width, height)

    }

    /**
     * 销毁surfaceview
     */
    override fun onSurfaceDestroy() {
        Log.i("SVPlayerControl onSurfaceDestroy")
        // Clearing the flag first stops displayFrame from drawing on a released screen;
        // onSurfaceCreated sets the player and engine up again.
        mHasSurface = false
        mPlayer.release()
        mImageEngine?.release()
        mRenderScreen?.release()
        mRenderScreen = null
    }

    /**
     * 绘制，在GL线程中运行
     * 显示下一帧后按帧时间戳等待，再请求重绘
     */
    override fun onDrawFrame() {
        if (!mIsStop && frameData.timestamp != -1L) {
            // Stores the previous frame's timestamp, since updateDisplayLink below replaces
            // frameData.
            mResumePlayTime = frameData.timestamp
            addActions()
            updateDisplayLink()
            val currentTime = mPlayer.getAbsoluteTime()
            val playingStartTime = mPlayer.playingStartAbsoluteTime
            // Frame time since the first frame minus elapsed play time: frame 4033 with first 1000
            // is 3033 in, 3000 elapsed, so it sleeps 33 ms; a late frame doesn't wait.
            val delay = frameData.timestamp - mPlayer.firstTimestamp - (currentTime - playingStartTime)
            // At the end frame no render is requested, so the draw loop stops until playback
            // restarts.
            if (frameData.endFile != -7) {
                Log.d("SVPlayerControlImpl play next frame time: $delay frameTime = ${frameData.timestamp} " +
                        "first = ${mPlayer.firstTimestamp} playStart = ${mPlayer.playingStartAbsoluteTime} abs = ${mPlayer.getAbsoluteTime()}")
                if (delay < 0) {
                    SystemClock.sleep(0)
                } else {
                    SystemClock.sleep(delay)
                }

                // Each draw asks for the next one, which keeps frames flowing without a timer.
                mTextureView?.get()?.requestRender()

            }
        }
    }

    /**
     * 销毁资源
     */
    @Synchronized
    override fun releasePlayer() {
        Log.i("SVPlayerControl releasePlayer")
        // Only the clip audio player is released here; music and SVPlayer are released by stop()
        // and onSurfaceDestroy.
        mAudioPlayer.release()
    }


}
