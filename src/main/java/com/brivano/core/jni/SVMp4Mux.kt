/*
 * Muxes H.264 and AAC samples into an MP4 through a native handle created at construction. init
 * and start configure the handle and start a mux HandlerThread. writeSimpleData copies each sample
 * into its track's queue and posts a task that takes one entry from that queue and writes it
 * natively, so the native write happens off the caller's thread. stop ends that thread before the
 * native stop, and release frees the handle. init, start, stop and release share one lock.
 */
package com.brivano.core.jni

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.brivano.core.Log
import com.brivano.core.OnMuxerListener
import com.brivano.core.util.BufferQueue

class SVMp4Mux {
    /**
     * Native handle; set to 0 by release.
     */
    private var muxObject: Long
    private var TAG = "SVMp4Mux"

    private var mH264Queue: BufferQueue? = null
    private var mAacQueue: BufferQueue? = null
    private var mListener: OnMuxerListener? = null
    private var mMuxThread: HandlerThread? = null
    private var mMuxHandler: Handler? = null

    init {
        muxObject = SVMp4MuxJni.create()
    }

    fun getObject(): Long {
        return muxObject
    }

    fun init(fps: Int, width: Int, sampleRate: Int, channelCount: Int, maxBitRate: Int, rotate: Int) {
        Log.i("$TAG init fps:$fps, sampleRate: $sampleRate," + "channelCount:" + channelCount + ", maxBitRate: " + maxBitRate + ", rotate: " + rotate)
        synchronized(this) {
            SVMp4MuxJni.init(muxObject, fps, width, sampleRate, channelCount, maxBitRate, rotate)
        }
    }

    fun setMuxListener(l: OnMuxerListener) {
        mListener = l
    }

    fun start(outputPath: String): Boolean {
        Log.i("$TAG start $outputPath")
        var bRet: Boolean
        synchronized(this) {
            mAacQueue = BufferQueue()
            mH264Queue = BufferQueue()
            mMuxThread = HandlerThread("mux")
            mMuxThread!!.start()
            mMuxHandler = Handler(mMuxThread!!.looper)
            // Queues and the mux thread exist before the native start, under the lock, so a
            // writeSimpleData call after start finds both.
            bRet = SVMp4MuxJni.start(muxObject, outputPath)
        }
        return bRet
    }

    fun writeSimpleData(trackIndex: Int, data: ByteArray): Boolean {
        val pBuffer = muxObject
        val queue: BufferQueue?
        // 0: 视频轨, 1: 音频轨
        if (trackIndex == 0) {
            queue = mH264Queue
        } else if (trackIndex == 1) {
            queue = mAacQueue
        } else {
            if (mListener != null) {
                mListener!!.onMuxError(-5002)
            }
            return false
        }
        // The copy lets the caller reuse data as soon as this returns.
        val copyData = ByteArray(data.size)
        System.arraycopy(data, 0, copyData, 0, data.size)

        if (queue != null) {
            queue.offer(copyData)
        }
        // Read once into a local, so the null check and the post use the same handler.
        val handler = mMuxHandler
        if (handler != null) {
            handler.post(Runnable {
                val dataBuffer: ByteArray?
                if (queue != null) {
                    dataBuffer = queue.poll()
                } else {
                    dataBuffer = null
                }
                if (dataBuffer != null) {
                    val ret: Boolean = SVMp4MuxJni.writeSimpleData(muxObject, trackIndex, dataBuffer)
                    if (!ret) {
                        if (mListener != null) {
                            mListener!!.onMuxError(-5003)
                        }
                    }
                }
            })
        }
        // Before start or after stop, with no queue or handler, the sample is not written, yet
        // true is still returned.
        return true
    }

    fun stop(nFlag: Long) {
        Log.i("$TAG stop")
        synchronized(this) {
            // quitSafely lets pending writes finish; join waits for them before the native stop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mMuxThread?.quitSafely()
            } else {
                mMuxThread?.quit()
            }
            mMuxThread?.join()
            mMuxThread = null
            mMuxHandler = null
            mAacQueue?.release()
            mAacQueue = null
            mH264Queue?.release()
            mH264Queue = null
            SVMp4MuxJni.stop(muxObject, nFlag)
        }
    }

    fun release() {
        Log.i("$TAG release")
        synchronized(this) {
            // Any call after this passes handle 0 to the native side.
            SVMp4MuxJni.release(muxObject)
            muxObject = 0
        }
    }
}
