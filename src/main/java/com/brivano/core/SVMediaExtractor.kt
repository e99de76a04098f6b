package com.brivano.core

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.brinotia.media.decode.DecodeCore
import com.brinotia.media.decode.DecodeType
import com.brinotia.media.decode.SVVideoDecode
import com.brinotia.media.decode.SVVideoDecodeResult
import com.brivano.core.jni.SVVideoInfo
import com.brivano.core.jni.VideoData
import com.brivano.core.util.BrivaNo
import com.brivano.core.view.ExternalTextureAdapter
import com.brivano.core.view.GLContext
import com.brivano.core.view.OpenGLUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.ceil

/**
 * Media frame fetch tool.
 *
 * 视频抽帧工具
 */
class SVMediaExtractor {

    private var mVideo: SVVideoInfo? = SVVideoInfo()

    private var mPath: String? = null

    private var mWidth = 0

    private var mHeight = 0

    private var mRotate = 0

    private var mDuration = 0L

    private var mIsStart = false

    private var mHandlerThread: HandlerThread? = null

    private var mHandler: Handler? = null

    private val mGLContext = GLContext()

    private var mVideoDecode: SVVideoDecode? = null

    internal var mSurfaceTexture: SurfaceTexture? = null

    internal var mTextureId = -1

    internal var mOutWidth = 0

    internal var mOutHeight = 0

    internal var mFrameBuffer: ByteBuffer? = null

    internal var mTextureAdapter = ExternalTextureAdapter()

    private val mLock = ReentrantLock()


    /**
     * Set up video paths.
     *
     * 设置视频路径.
     *
     * @apiNote This method needs to be executed first.
     *
     * 使用该方法前需要先执行此方法.
     */
    fun setDataSource(path: String): VideoData? {
        if (mVideo == null) {
            Log.e("VideoInfo is release")
            return null
        }
        if (!File(path).exists()) {
            Log.e("file not exists $path")
            return null
        }
        mPath = path
        // Dimensions are taken only when openFile returns data, yet the extractor is marked
        // started either way; a null result leaves the size at zero, so the frame methods refuse
        // to run.
        val data = mVideo?.openFile(path)
        if (data != null) {
            mWidth = data.width
            mHeight = data.height
            mRotate = data.rotate.toInt()
            mDuration = data.duration

            // A 90 or 270 degree rotation swaps the stored size, so mWidth and mHeight are the
            // displayed size, not the coded one.
            if (mRotate == 90 || mRotate == 270) {
                mWidth = data.height
                mHeight = data.width
            }
        }
        setStart(true)
        Log.i("SVMediaExtractor setDataSource path: $path")
        return data
    }

    /**
     * video frame fetch.
     *
     * 视频抽帧.
     *
     * @param times list of video timeline.
     * @param outWidth out width <= 0 >> videoWidth
     * @param outHeight out height <= 0 >> videoHeight
     * @return 0 success other value error
     */
    fun getFrame(times: List<Long>, outWidth: Int, outHeight: Int, listener: OnExtractorListener?): Int {
        // Returns -500 without touching the decoder when the source was never opened, was
        // released, or reported a zero size or duration.
        if (mPath == null || !mIsStart || times.isEmpty() || mWidth == 0 || mHeight == 0 || mDuration == 0L) {
            Log.e("getFrame error: path = $mPath mIsStart = $mIsStart timeEmpty = ${times.isEmpty()}" +
                    " videoWidth = $mWidth videoHeight = $mHeight duration = $mDuration")
            return -500
        }
        // Get the initial decoded location.
        val decodeTime = times.first()
        // The thread is built once, on the first call only; the GL context and decoder are built
        // on every call, since each run releases them.
        if (mHandler == null) {
            mHandlerThread = HandlerThread("SVMediaExtractor")
            mHandlerThread?.start()
            mHandler = Handler(mHandlerThread!!.looper)
        }
        // create context
        mHandler?.post {
            // The GL context must be current on this handler thread before the OES texture and
            // SurfaceTexture are created, because the decoder renders into that texture.
            mGLContext.createContext(false)
            mGLContext.createSurface()
            mTextureId = OpenGLUtils.getExternalOESTextureID()
            mSurfaceTexture = SurfaceTexture(mTextureId)
            mVideoDecode = DecodeCore.createVideoDecode(DecodeType.HW, null, Surface(mSurfaceTexture))
            // async
            mVideoDecode?.startDecode(mPath)
            // seek
            if (decodeTime >= 1000) {
                mVideoDecode?.seek(decodeTime, true)
            }
        }
        // round the output size up to an even number
        var outputWidth = if (outWidth <= 0) mWidth else outWidth
        var outputHeight = if (outHeight <= 0) mHeight else outHeight
        // Output size is rounded up to an even number, e.g. 101 x 75 becomes 102 x 76.
        outputWidth = (ceil(outputWidth / 2.0) * 2).toInt()
        outputHeight = (ceil(outputHeight / 2.0) * 2).toInt()
        // The RGBA buffer is reallocated only when the rounded size changes; at 4 bytes per pixel,
        // 102 x 76 needs 31008 bytes.
        if (outputWidth != mOutWidth || outputHeight != mOutHeight) {
            mOutWidth = outputWidth
            mOutHeight = outputHeight
            mFrameBuffer = ByteBuffer.allocateDirect(mOutWidth * mOutHeight * 4)
            mFrameBuffer?.order(ByteOrder.LITTLE_ENDIAN)
        }
        var index = 0
        // The read rotation counters the source rotation; a 0 degree source is read with 0.
        val rotate = when(mRotate) {
            90 -> 270
            180 -> 180
            270 -> 90
            else -> 0
        }
        // set widget size
        mTextureAdapter.setViewSize(mOutWidth,mOutHeight)
        // post
        mHandler?.post {
            // This loop and the teardown after it run on the handler thread, so decoder and GL
            // calls stay on the thread that owns the context.
            var items: SVVideoDecodeResult?
            while (isStart()) {
                // decode video
                items = mVideoDecode?.decodeVideo()
                // stop on result -7 or when all times are done
                if (items?.result == -7 || index >= times.size) {
                    break
                }
                val decodeTime = times[index]
                // A requested time is served by the first decoded frame at or after it; times are
                // expected in ascending order, since index only moves forward.
                if (items?.result == 0 && items.pts >= decodeTime) {
                    Log.i("SVMediaExtractor result = $items")
                    index++
                    // update
                    mSurfaceTexture?.updateTexImage()
                    mFrameBuffer?.let { buffer ->
                        mFrameBuffer?.position(0)
                        // rotate, read from gpu texture
                        mTextureAdapter.readTexture(mTextureId, rotate, ExternalTextureAdapter.Type.OES, buffer)
                        // bitmap
                        val bitmap = Bitmap.createBitmap(mOutWidth, mOutHeight, Bitmap.Config.ARGB_8888)
                        bitmap.copyPixelsFromBuffer(buffer)
                        // callback
                        BrivaNo.callback {
                            listener?.onGetFrame(bitmap, decodeTime)
                        }
                    }
                }
            }
            // The decoder, texture and GL context are released after every run; the next getFrame
            // call builds them again.
            mVideoDecode?.stopDecode()
            mVideoDecode?.release()
            // release all
            mTextureAdapter.destroy()
            if (mTextureId != -1) {
                OpenGLUtils.releaseExternalOESTexture(mTextureId)
            }
            mSurfaceTexture?.release()
            mGLContext.release()
        }

        return 0
    }

    /**
     * 视频帧像素数据
     * * Video frame pixel data
     *
     * @param timeLine 时间轴 (timeline)
     * @return ByteArray 数组如果返回为空说明无效位置
     * : The array returns empty, indicating an invalid location
     */
    fun getFrameBitmap(timeLine: Long): ByteArray? {
        var result: ByteArray? = null
        // get pixel buffer
        if (!(mWidth == 0 || mHeight == 0)) {
            // The video size is passed as both source and output size, so the returned bytes are
            // at full display size.
            result = mVideo?.getVideoFrame(timeLine, mWidth, mHeight, mWidth, mHeight)
            if (result != null) {
                return result
            }
        }
        return result
    }

    /**
     * Get the corresponding image frame array.
     *
     * 获取对应的图片帧.
     *
     * @param timeLine where do you want to get image, videoStart=0.
     * @param outWidth out image width, <= -1 uses the video width.
     * @param outHeight out image height, <= -1 uses the video height.
     * @return bitmap, or null on failure
     */
    fun getFrameBitmap(timeLine: Long, outWidth: Int, outHeight: Int): Bitmap? {
        Log.i("SVMediaExtractor getFrameBitmap time = $timeLine outWidth = $outWidth outHeight = $outHeight")
        // data null
        if (mVideo == null || mWidth == 0 || mHeight == 0 || mDuration == 0L) {
            Log.e("video width == 0 return null")
            return null
        }
        // invalid time check
        if (timeLine >= mDuration) {
            Log.e("SVMediaExtractor getFrameBitmap time = $timeLine > duration = $mDuration")
            return null
        }
        // video width/height
        var videoWidth = mWidth
        var videoHeight = mHeight
        // This swap undoes the one in setDataSource, so videoWidth and videoHeight are the coded
        // size used by the default output.
        if (mRotate == 90 || mRotate == 270) {
            videoWidth = mHeight
            videoHeight = mWidth
        }
        // del width/height
        val out = if (outWidth <= -1) videoWidth else outWidth
        val maxOut = if (outHeight <= -1) videoHeight else outHeight
        // Odd sizes round up to even, e.g. 99 becomes 100.
        val width = (ceil(out / 2.0) * 2).toInt()
        val height = (ceil(maxOut / 2.0) * 2).toInt()
        // check abort
        if (!isStart()) {
            mVideo?.close()
            mVideo?.release()
            return null
        }
        // get pixel buffer
        val buffer = mVideo?.getVideoFrame(timeLine, mWidth, mHeight, width, height) ?: return null
        // check abort
        if (!isStart()) {
            mVideo?.close()
            mVideo?.release()
            return null
        }
        // create bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(buffer))
        if (mRotate == 0) {
            return bitmap
        }
        // check abort
        if (!isStart()) {
            mVideo?.close()
            mVideo?.release()
            return null
        }
        // rotate
        val matrix = Matrix()
        matrix.postRotate(mRotate.toFloat())
        val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        // Recycling is safe once createBitmap has returned the rotated copy; the unrotated bitmap
        // is no longer used.
        bitmap.recycle()

        return newBitmap
    }

    /**
     * Get all frames from video, and return them through callback.
     *
     * 获取视频所有帧,并通过 callback 返回.
     *
     * @param step time step between frames.
     * @param outWidth out image width, <= -1 uses the video width.
     * @param outHeight out image height, <= -1 uses the video height.
     * @param listener receives the images.
     */
    fun getFrameBitmapByCallback(step: Long, outWidth: Int, outHeight: Int, listener: OnExtractorListener) {
        if (mVideo == null || mWidth == 0 || mHeight == 0 || mDuration == 0L) {
            Log.e("video width == 0 return null")
            return
        }
        // del width/height
        val rotated = mRotate == 90 || mRotate == 270
        val out = if (outWidth <= -1) (if (rotated) mHeight else mWidth) else outWidth
        val maxOut = if (outHeight <= -1) (if (rotated) mWidth else mHeight) else outHeight
        // Unlike the other methods, the size is rounded up to a multiple of 16, e.g. 100 becomes
        // 112; the default size is the coded size, as in getFrameBitmap.
        val width = (ceil(out / 16.0) * 16).toInt()
        val height = (ceil(maxOut / 16.0) * 16).toInt()
        // decode frame error count
        var decodeErrorIndex = 0
        // start
        var decodeTime: Long = 0
        // end
        while (decodeTime < mDuration) {
            // start decode
            val buffer = when(decodeTime) {
                // time 0 is read at 100 instead
                0L -> {
                    // Time 0 is read at 100 instead, while the frame is still reported to the
                    // listener at 0.
                    mVideo?.getVideoFrame(100, mWidth, mHeight, width, height)
                }
                else -> mVideo?.getVideoFrame(decodeTime, mWidth, mHeight, width, height)
            }
            // 解码一帧错误
            if (buffer == null) {
                decodeErrorIndex++
                if (decodeErrorIndex < 3) {
                    // A failed frame retries the same time without moving on; three failures in a
                    // row end the whole pass.
                    continue
                } else {
                    Log.e("decoding fails")
                    break
                }
            }
            // create bitmap
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(buffer))
            // not rotate
            if (mRotate == 0) {
                listener.onGetFrame(bitmap, decodeTime)
            } else {
                val matrix = Matrix()
                matrix.postRotate(mRotate.toFloat())
                val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                bitmap.recycle()
                listener.onGetFrame(newBitmap, decodeTime)
            }
            // reset
            decodeErrorIndex = 0
            // step
            decodeTime += step
        }
    }

    /**
     * mIsStart is read and written under mLock so the worker thread sees the state set by
     * release().
     */
    internal fun isStart() : Boolean {
        mLock.lock()
        val result = mIsStart
        mLock.unlock()
        return result
    }

    private fun setStart(start: Boolean) {
        mLock.lock()
        mIsStart = start
        mLock.unlock()
    }

    /**
     * 释放资源
     */
    fun release() {
        setStart(false)
        // Setting mVideo to null makes every later frame request fail early, so this object cannot
        // be reused after release.
        mVideo?.close()
        mVideo?.release()
        mVideo = null
        mHandlerThread?.looper?.quit()
        mHandlerThread?.quit()
        // quitSafely runs after quit() has already stopped the looper, so it has nothing left to
        // drain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mHandlerThread?.quitSafely()
        }
    }

}
