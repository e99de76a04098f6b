/*
 * Captures microphone PCM on its own handler thread and passes each chunk to a listener. start()
 * builds the recorder through AudioUtil, sets the volatile mStart flag and posts a read loop.
 * stop() clears the flag, then stops and releases the recorder under the same lock the loop reads
 * under. The loop only ends once mStart is false, so release(), which joins the thread, blocks
 * while recording is active.
 */
package com.brivano.core.audio

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.brivano.core.Log

/**
 * 录制音频
 */
class AudioRecord(private val mAudioSetting: AudioSetting) {

    @Volatile
    private var mStart = false
    /**
     * Reused by every read, so the listener must use or copy the data before returning. At the
     * defaults, 2048 bytes hold 1024 16-bit mono samples, about 23 ms at 44100 Hz.
     */
    private val mRecordBuffer = ByteArray(2048)
    private var mAudioRecord: android.media.AudioRecord? = null
    private var mOnAudioRecordListener: OnAudioRecordListener? = null
    private var TAG = "AudioRecord"

    fun setOnAudioRecordListener(l: OnAudioRecordListener) {
        this.mOnAudioRecordListener = l
    }

    /**
     * Returns false if the recorder is not STATE_INITIALIZED or if any step throws.
     */
    fun start(): Boolean {
        Log.i(TAG + " start")
        try {
            mAudioRecord = AudioUtil.getAudioRecord(mAudioSetting)
            if (mAudioRecord == null || mAudioRecord?.state != android.media.AudioRecord.STATE_INITIALIZED) {
                return false
            }
            mAudioRecord?.startRecording()
            mStart = true
            // mStart must be set before posting, or run() exits at once.
            mHandler.post(mRecordRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    fun stop() {
        Log.i(TAG + " stop")
        try {
            // A second call, or a call before start(), does nothing.
            if (mStart) {
                // Cleared before stop() so the read loop ends. The lock waits for any running read()
                // to return before release() runs on this thread.
                mStart = false
                synchronized(this) {
                    mAudioRecord?.stop()
                    mAudioRecord?.release()
                    mAudioRecord = null
                }
                mHandler.removeCallbacks(mRecordRunnable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(InterruptedException::class)
    fun release() {
        Log.i(TAG + " release")
        mHandlerThread.looper.quit()
        mHandlerThread.interrupt()
        mHandlerThread.quit()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mHandlerThread.quitSafely()
        }
        mHandlerThread.join()
    }

    /**
     * Must stay above mHandler, which takes this thread's looper during construction.
     */
    private val mHandlerThread = HandlerThread("AudioRecord").apply {
        start()
    }

    private val mHandler = Handler(mHandlerThread.looper)

    /**
     * Holding the lock for each read keeps stop() from releasing the recorder mid-read. It also
     * makes stop() wait until the current listener callback returns.
     */
    private val mRecordRunnable = object : Runnable {
        override fun run() {
            while (mStart) {
                // 防止mAudioRecord偶尔会被释放掉
                synchronized(this@AudioRecord) {
                    // Rechecked because stop() may have cleared the flag and released the recorder
                    // between the loop test and taking the lock.
                    if (mStart && mAudioRecord != null) {
                        val recordSize = mAudioRecord?.read(
                                mRecordBuffer,
                                0,
                                mRecordBuffer.size
                        ) ?: 0
                        // read() returns a negative error code on failure, so only positive counts
                        // are delivered.
                        if (recordSize > 0) {
                            mOnAudioRecordListener?.onAudioRecord(mRecordBuffer, recordSize)
                        }
                    }
                }
            }
        }
    }

    /**
     * Probes with a separate recorder and returns true only when one read returns a non-negative
     * count.
     */
    private fun checkMicSupport(): Boolean {
        val audioRecord = AudioUtil.getAudioRecord(mAudioSetting)
        try {
            audioRecord.startRecording()
            val size = audioRecord.read(mRecordBuffer, 0, mRecordBuffer.size)
            audioRecord.release()
            if (size < 0) {
                return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
