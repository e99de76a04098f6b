/*
 * Plays a video file with its audio in step. A hardware decoder writes frames into a
 * SurfaceTexture on the external texture mTextureId. Each onDrawFrame call decodes one frame,
 * sleeps until that frame's time scaled by mSpeed and, when a SureTextureView is given, draws the
 * texture to it through ExternalTextureAdapter and SVRenderScreen. Without a view, a GLThread of
 * its own, with a shared EGL context and a 64x64 size, drives rendering instead. The renderer
 * callbacks and decode run on the GL thread, so decodeFrame queues its work there. The public
 * controls set flags, reset timing anchors or drive SVAudioPlayer, then request a draw. While
 * mIsCombinedShoot is set, each draw requests the next, so playback keeps running until it is
 * paused or the decoder reports -7.
 */
package com.brivano.core.jni

import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.Surface
import com.brinotia.media.decode.DecodeCore
import com.brinotia.media.decode.DecodeType
import com.brinotia.media.decode.Log
import com.brinotia.media.decode.SVVideoDecode
import com.brinotia.media.decode.SVVideoDecodeResult
import com.brivano.core.OnCombinedShootListener
import com.brivano.core.SVCombinedShootInfo
import com.brivano.core.SVMp4ConvertMp3
import com.brivano.core.context.EGLSharedContext
import com.brivano.core.context.GLThread
import com.brivano.core.context.GLViewRenderer
import com.brivano.core.edit.SVVideoClip
import com.brivano.core.view.ExternalTextureAdapter
import com.brivano.core.view.SureTextureView

/**
 * 编辑预览播放
 */
class SVCombinedShoot(
    private val view: Any?,
    private val mCallback: OnCombinedShootListener,
    context: EGLSharedContext?,
    private val mTextureId: Int,
    private val mCombinedShootInfo: SVCombinedShootInfo
) : GLViewRenderer {

    /**
     * Created on the GL thread in onSurfaceCreated, replaced by setTimeRange after end of file,
     * and set to null by stop.
     */
    private var mVideoDecode: SVVideoDecode? = null
    /**
     * Divisor for the video pacing in onDrawFrame; setSpeed changes only this value and does not
     * touch the audio player.
     */
    private var mSpeed: Float = 1.0f

    /**
     * 是否已开始获取解码数据
     */
    private var mIsCombinedShoot: Boolean = false

    /**
     * 用于seek的标记时，只刷新一帧
     */
    private var mSeek: Boolean = false

    /**
     * 音频播放器
     */
    private var mAudioPlayer = SVAudioPlayer()

    /**
     * 解码的数据
     */
    private var mFrameData = SVFrameData()

    /**
     * Pts of the first frame since the last start or resume; -1 means the next paced frame becomes
     * the anchor.
     */
    private var mFirstTimestamp: Long = -1L
    /**
     * elapsedRealtime reading paired with mFirstTimestamp; -1 means it is taken on the next paced
     * frame.
     */
    private var mPlayingStartAbsoluteTime: Long = -1L

    /**
     * mp3生成
     */
    private var mConvertMp3: SVMp4ConvertMp3 = SVMp4ConvertMp3()

    private var mGLThread: GLThread? = null

    private var mWidth:Int = 0
    private var mHeight:Int = 0
    private var mRotate:Int = 0
    private var mRenderScreen:SVRenderScreen? = null
    private var mTextureAdapter:ExternalTextureAdapter? = null

    private var mSurfaceTexture:SurfaceTexture? = null

    /**
     * Makes mAudioPlayer.start run only on the first paced frame; pause and resume leave it true,
     * and only stop clears it.
     */
    private var mAudioPlaying = false

    fun setSpeed(scale: Float) {
        mSpeed = scale
    }

    init {
        // The mp3 conversion starts at construction with an empty completion callback, so nothing
        // here waits for it.
        mConvertMp3.convert(mCombinedShootInfo.path, 0, mCombinedShootInfo.mp3Path) {

        }

        if(view == null){
            GLThread.Builder()
                .setSharedEglContext(context)
                .setRenderer(this)
                .createGLThread().apply {
                    mGLThread = this
                    this.surfaceCreated()
                    this.onWindowResize(64, 64)
                    this.requestRenderAndWait()
                    this.start()
                }
        }else if(view is SureTextureView){
            mCombinedShootInfo.path?.also {
                SVVideoClip(it).apply {
                    // For 90 or 270 the clip's width and height swap: a 1920x1080 clip with rotate
                    // 90 gives mWidth 1080 and mHeight 1920.
                    mWidth = if (this.rotate == 0 || this.rotate == 180) this.width else this.height
                    mHeight = if (this.rotate == 0 || this.rotate == 180) this.height else this.width
                    mRotate = this.rotate

                    if (this.rotate == 0) {
                        //旋转角度为0时按180处理
                        mRotate = 180
                    }
                }
            }

            mRenderScreen = SVRenderScreen()
            mTextureAdapter = ExternalTextureAdapter()
            view.setRender(this)
        }
    }

    /**
     * Routes the request to whichever render loop exists; for a view of any other type nothing is
     * requested.
     */
    private fun requestRender(){
        if(view == null){
            this.mGLThread?.requestRender()
        }else if(view is SureTextureView){
            view.requestRender()
        }
    }

    private var mSurfaceWidth:Int = 0
    private var mSurfaceHeight:Int = 0

    /**
     * Only the SureTextureView path draws to screen; the headless path leaves the decoded frame in
     * mTextureId.
     */
    private fun renderScreen(){
        if (view is SureTextureView) {
            mTextureAdapter?.setTextureAspectRatio(mWidth, mHeight, mRotate)
            val texture = mTextureAdapter?.drawToFboTexture(mTextureId, mRotate) ?: 0
            mRenderScreen?.draw(texture, mSurfaceWidth,mSurfaceHeight)
        }
    }

    override fun onSurfaceCreated() {
        // The decoder's output Surface wraps this SurfaceTexture, so frames land in mTextureId;
        // updateTexImage in decode must run on this same GL thread.
        mSurfaceTexture = SurfaceTexture(mTextureId)
        mVideoDecode = DecodeCore.createVideoDecode(DecodeType.HW, null, Surface(mSurfaceTexture))
        val path = mCombinedShootInfo.path
        // A null path leaves mVideoDecode created but not started, and the audio player unopened.
        if (path != null) {
            mVideoDecode?.startDecode(mCombinedShootInfo.path)
            mAudioPlayer.open(path, 0)
        }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        mSurfaceWidth = width
        mSurfaceHeight = height
        mRenderScreen?.setViewSize(width,height)
        mTextureAdapter?.setViewSize(width,height)
    }

    override fun onSurfaceDestroy() {
    }

    override fun onDrawFrame() {
        decode()

        if (mIsCombinedShoot) {
            // -7 表示已解码到文件末尾
            if (mFrameData.endFile == -7) {
                mCallback.onCombinedShootEnd()
                // Returning skips both drawing and the next requestRender, so the loop ends at end
                // of file while mIsCombinedShoot stays true.
                return
            }

            if (mFirstTimestamp == -1L) {
                mFirstTimestamp = mFrameData.timestamp
            }

            if (mPlayingStartAbsoluteTime == -1L) {
                //当前处理器的时间 用于计算视频播放时间
                mPlayingStartAbsoluteTime = SystemClock.elapsedRealtime()
            }

            if(!mAudioPlaying){
                mAudioPlaying = true
                mAudioPlayer.start()
            }

            // Pts is compared with milliseconds. With speed 2 and a frame 1000 after the first,
            // playNeedTime is 500; if 300 ms have passed it sleeps 200, and if 600 have passed the
            // negative gap becomes a 1 ms sleep.
            val videoPlayTime = mFrameData.timestamp - mFirstTimestamp
            var playNeedTime : Float = videoPlayTime / mSpeed
            // 已经过的处理器时间
            val playedTime = SystemClock.elapsedRealtime() - mPlayingStartAbsoluteTime

            var wastedTime = playNeedTime - playedTime
            if(wastedTime < 0){
                wastedTime = 1f
            }
            if (wastedTime > 0) {
                SystemClock.sleep(wastedTime.toLong())
            }

        }

        renderScreen()

        // After a seek, one more draw is requested, so a frame from the new position is shown
        // without starting playback.
        if (mIsCombinedShoot || mSeek) {
            requestRender()
            mSeek = false
        }
    }

    fun isAudioPlaying():Boolean{
        return mAudioPlaying
    }

    /**
     * view > 开始或继续播放
     */
    fun startCombinedShoot() {
        mPlayingStartAbsoluteTime = -1
        mFirstTimestamp = -1
        mIsCombinedShoot = true
        // Triggers the first draw; from then on onDrawFrame keeps requesting the next one.
        requestRender()
    }

    /**
     * view > 暂停
     */
    fun paused() {
        // Clearing the flag stops onDrawFrame from requesting more draws, which halts video;
        // mAudioPlaying stays true, so start is not called again on resume.
        mIsCombinedShoot = false
        mAudioPlayer.paused()
    }

    /**
     * view > 继续播放
     */
    fun resume() {
        // As in startCombinedShoot, the timing anchors are reset, so time spent paused is not
        // counted when pacing restarts from the next decoded frame.
        mPlayingStartAbsoluteTime = -1
        mFirstTimestamp = -1
        mIsCombinedShoot = true
        mAudioPlayer.resume()
        requestRender()
    }



    /**
     * view > 停止
     */
    fun stop() {
        Log.i("SVCombinedShoot stop")

        mFrameData.reset()
        mAudioPlaying = false
        // After this, decode finds no decoder and returns 0, and setTimeRange recreates one only
        // when mFrameData.endFile is -7.
        mVideoDecode?.stopDecode()
        mVideoDecode = null
        mAudioPlayer.close()
    }


    /**
     *  view > 设置播放的起始和结束时间
     */
    fun setTimeRange(startTime: Long, endTime: Long) {
        // A decoder that reported -7 is replaced by a new one on the same SurfaceTexture and the
        // audio is reopened before both seek to startTime.
        if (mFrameData.endFile == -7) {
            mVideoDecode?.stopDecode()
            mVideoDecode = DecodeCore.createVideoDecode(DecodeType.HW, null, Surface(mSurfaceTexture))
            val path = mCombinedShootInfo.path
            if (path != null) {
                mVideoDecode?.startDecode(mCombinedShootInfo.path)

                mAudioPlayer.open(path, 0)
            }
        }

        mVideoDecode?.seek(startTime, true)
        mAudioPlayer.seek(startTime, endTime, true)

        // No draw is requested here; the flag is used up by the next onDrawFrame.
        mSeek = true
    }


    private  fun renderFrame(){
        decode()
        if (mFrameData.endFile != -7) {
            // The single decoded frame becomes the timing anchor; mPlayingStartAbsoluteTime is
            // left unchanged.
            mFirstTimestamp = mFrameData.timestamp
            requestRender()
        }
    }

    fun decodeFrame() {
        // Both branches queue the work onto the GL thread, because decode calls updateTexImage,
        // which needs that thread's context.
        if(mGLThread != null){
            mGLThread?.queueEvent(java.lang.Runnable {
                renderFrame()
            })
        }else if(view is SureTextureView){
            view.queueEvent(java.lang.Runnable {
                renderFrame()
            })
        }
    }

    private  fun decode(): Int {
        // With mTextureId at -1 the decoder is never touched, -7 is returned and mFrameData is not
        // updated.
        if (mTextureId == -1) {
            return -7
        }

        var decodeResult: SVVideoDecodeResult? = mVideoDecode?.decodeVideo()
        // The first result is retried unless it is 0 or -7; the loop then ends on 0, -7, -1 or
        // null.
        if (decodeResult?.result != 0 && decodeResult?.result != -7) {
            do {
                decodeResult = mVideoDecode?.decodeVideo()
            } while (decodeResult != null &&
                decodeResult?.result != -7 &&
                decodeResult?.result != 0 &&
                decodeResult?.result != -1
            )
        }

        // Latches whatever frame the decoder last wrote, even when no new frame came out.
        mSurfaceTexture?.updateTexImage()

        // A null result, such as after stop, returns 0 and leaves mFrameData unchanged.
        return decodeResult?.let {
            mFrameData.texture = mTextureId
            mFrameData.timestamp = decodeResult.pts
            mFrameData.endFile = decodeResult.result
            decodeResult.result
        }?: run {
            0
        }
    }

    fun release() {
        Log.i("SVCombined release")
        // Only the headless path owns a GLThread; with a SureTextureView no thread is stopped
        // here.
        if(view == null){
            this.mGLThread?.surfaceDestroyed()
            this.mGLThread?.requestExitAndWait()
        }
        mAudioPlayer.release()
        mSurfaceTexture?.release()
    }
}
