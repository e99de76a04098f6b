/*
 * Supplies frames from one clip of an SVVideo at a time as textures. startReading copies the
 * video's clips, selects one by index and, for an MP4 clip, starts a hardware decoder writing into
 * a Surface built on mSurfaceTexture; setTimeRange can then seek it. Each renderFrame either
 * decodes one frame and draws the external texture into an FBO texture, or draws an image clip's
 * bitmap, and writes texture id and size into SVFrameData. renderFrame and setTimeRange share
 * state under mLock; stopReading ends decoding and resets the counters.
 */
package com.brivano.core.jni

import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.Surface
import com.brinotia.media.decode.DecodeCore
import com.brinotia.media.decode.DecodeType
import com.brinotia.media.decode.SVVideoDecode
import com.brinotia.media.decode.SVVideoDecodeResult
import com.brinotia.media.decode.Log
import com.brivano.core.SVTimeRange
import com.brivano.core.SVVideo
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.edit.SVVideoClip
import com.brivano.core.view.ExternalTextureAdapter
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock

internal class SVVideoReader(private val mTextureAdapter: ExternalTextureAdapter,
                             private val mImageTextureAdapter: ExternalTextureAdapter,
                             private val mSurfaceTexture: SurfaceTexture?,
                             private val mRenderTextureId: Int) : SVReader {

    /**
     * Held by renderFrame and setTimeRange, so a seek never runs in the middle of a decode and
     * draw.
     */
    private val mLock = ReentrantLock()

    private var mVideoDecode: SVVideoDecode? = null

    private var mVideoConfiguration: SVVideoConfiguration? = null
    private var mVideoClips: MutableList<SVVideoClip> = mutableListOf()
    private var mClip: SVVideoClip? = null
    private var mClipStart: Long = 0
    private var mClipEnd: Long = 0
    private var mPlayingEndTime: Long = 0

    /**
     * Index of the selected clip; -1 until startReading accepts an index, and setTimeRange does
     * nothing while it is -1.
     */
    private var mAt = -1
    private var mVideo: SVVideo? = null
    private var mCurrentTime: Long = 0
    private var mFirstTimestamp: Long = 0
    /**
     * Frames produced for an image clip; it sets the timestamp renderImage returns and stopReading
     * resets it to 0.
     */
    private var imageCount = 0

    override fun renderFrame(data: SVFrameData): Long {
        var time: Long = 0
        try {
            mLock.lock()
            // A result of 0 means nothing was rendered: no valid clip index, no current clip, or a
            // clip type other than MP4 or IMAGE.
            if (mAt < 0 || mAt >= mVideoClips.size) {
                return time
            }
            // Records the wall-clock time of the first frame after stopReading cleared it.
            if (mCurrentTime == 0L) {
                mCurrentTime = SystemClock.elapsedRealtime()
            }
            val clip = mClip ?: return time
            if (clip.type == SVVideoClip.Type.MP4) {
                time = renderVideo(clip, data)
            } else if (clip.type == SVVideoClip.Type.IMAGE) {
                time = renderImage(clip, data)
            }
        } catch (e: Exception) {
            // An exception is logged and 0 comes back, since time is only set when a render call
            // returns normally.
            e.printStackTrace()
        } finally {
            mLock.unlock()
        }
        return time
    }

    private fun decodeVideo(): SVVideoDecodeResult? {
        // keeps decoding until one of the accepted result codes comes back
        var result: SVVideoDecodeResult? = mVideoDecode?.decodeVideo()
        // Any first code other than 0 or -7 is dropped, and decoding goes on in the loop below.
        result?.let {
            if (it.result == 0 //解码正常
                    || it.result == 0
                    || it.result == -7 //解码结束
            ) {
                return it
            }
        }
        // Decodes again only while the decoder asks for more input (-4009); any other code (a
        // frame, the end, an error) is returned, and null when there is no decoder.
        while (true) {
            result = mVideoDecode?.decodeVideo() ?: return null
            if (result.result != -4009) {
                return result
            }
        }
    }

    @Throws(IOException::class)
    private fun renderVideo(clip: SVVideoClip, data: SVFrameData): Long {
        // Without a configuration nothing is decoded and 0 is returned.
        mVideoConfiguration?.let {
            val result = decodeVideo()
            // The end of file comes back as -7, other non-zero codes pass through unchanged, and a
            // missing result gives -1.
            if (result != null && result.result == -7) {
                Log.e("SVVideoReader endFile path = ${clip.path}")
                return result.result.toLong()
            } else if (result != null && result.result == 0) {
                val timestampNs = result.pts
                // updateTexImage makes the newest image queued to the SurfaceTexture the content
                // of its external texture, so it must run before drawToFboTexture copies that
                // texture.
                mSurfaceTexture?.apply {
                    updateTexImage()
                }
                // Rotations other than 0 and 180 swap the reported size: a 1920x1080 clip with
                // rotate 90 reports width 1080 and height 1920.
                val width = if ((clip.rotate != 0) && (clip.rotate != 180)) clip.height else clip.width
                val height = if ((clip.rotate != 0) && (clip.rotate != 180)) clip.width else clip.height
                // A rotate of 0 is drawn as 180; any other value is passed unchanged.
                val rotate = if (clip.rotate != 0) clip.rotate else 180
                val textureId: Int = mTextureAdapter.drawToFboTexture(mRenderTextureId, rotate)
                // Only a positive texture id counts as drawn; otherwise 0 is returned and data is
                // left untouched.
                if (textureId > 0) {
                    Log.d("SVVideoReader decodeVideo ${result}")
                    data.texture = textureId
                    data.width = width
                    data.height = height
                    return timestampNs
                } else {
                    Log.e("SVVideoReader textureId = ${textureId}")
                    return 0
                }
            } else {
                return if (result != null) {
                    result.result.toLong()
                } else
                    -1
            }
        }
        return 0
    }

    private fun renderImage(clip: SVVideoClip, data: SVFrameData): Long {
        // Falls back to 24 fps when there is no configuration or no fps.
        val value = mVideoConfiguration?.fps?.value ?: 24
        // Millisecond timestamp from the frame count: at 24 fps the first call gives 0 and the
        // third gives 2 * (1/24) * 1000 = 83, then the count advances.
        val time = (imageCount++ * (1.0f / value) * 1000).toLong()
        // Without a bitmap, data is not touched, but the count and timestamp still advance.
        clip.bitmap?.let { bitmap ->
            val texture = mImageTextureAdapter.drawBufferToFboTexture(bitmap, 180)
            data.texture = texture
            data.width = clip.width
            data.height = clip.height
        }
        return time
    }

    override fun setTimeRange(range: SVTimeRange?) {
        Log.i("SVVideoReader setTimeRange, timeRange:(${range?.start}, ${range?.end})")
        try {
            mLock.lock()
            // A null range, or no clip selected yet, leaves the reader unchanged.
            if (range == null) return
            if (mAt == -1) return
            mPlayingEndTime = range.end
            // The range is mapped onto the clip's own time range before seeking; a clip without
            // one changes nothing.
            val playingTime = getClipPlayTimeRange(range) ?: return

            mClipStart = playingTime.start
            mClipEnd = playingTime.end
            mVideoDecode?.apply {
                seek(playingTime.start, true)
            }
        } finally {
            mLock.unlock()
        }
    }

    /**
     * Shifts both ends of a clip-relative range by the clip's timeRange start and caps only the
     * end: clip (1000, 5000) with range (500, 6000) gives (1500, 5000). Null for a null range, no
     * selected clip or a clip without a timeRange.
     */
    private fun getClipPlayTimeRange(range: SVTimeRange?): SVTimeRange? {
        if (range == null) return null
        if (mAt == -1) return null

        val clip = mVideoClips[mAt]
        val playingTime = clip.timeRange ?: return null

        val clipStart = range.start + playingTime.start
        var clipEnd = range.end + playingTime.start
        if (clipEnd > playingTime.end) {
            clipEnd = playingTime.end
        }

        return SVTimeRange(start = clipStart, end = clipEnd)
    }

    override fun startReading(at: Int, range: SVTimeRange?, clipRange: SVTimeRange?,
                              configuration: SVVideoConfiguration?, video: SVVideo): Int {
        Log.i("SVVideoReader startReading")

        // Configuration, video and clip list are replaced before the index check, so an invalid
        // index still swaps the clips while mAt keeps its old value.
        mVideoConfiguration = configuration
        mVideo = video
        mVideoClips.clear()
        mVideoClips.addAll(video.clips)
        var ret: Int = 0

        if (at >= 0 && at < mVideoClips.size) {
            mAt = at
            mClip = mVideoClips[at]
            // Only MP4 clips get a decoder; an image clip returns 0 with nothing started.
            if (mClip?.type == SVVideoClip.Type.MP4) {
                mVideoDecode = DecodeCore.createVideoDecode(DecodeType.HW, null, Surface(mSurfaceTexture))
                // -4010 is returned when no decoder was created; otherwise startDecode's code,
                // where 0 is treated as started.
                ret = mVideoDecode?.startDecode(mClip?.path) ?: -4010
                if (ret == 0) {
                    // 启动解码器时，从 range.start 的位置解码
                    val start = range?.start ?: 0

                    // With no range, or a start of 0 or less, decoding begins at the file's start
                    // without a seek.
                    if (start <= 0) {
                        return ret
                    }

                    mVideoDecode?.seek(start, true)
                }
            }
        } else {
            // An index outside the clip list returns -1 without creating a decoder.
            Log.e("SVVideoReader argument invalid at = $at clip.size = ${mVideoClips.size}")
            ret = -1
        }

        return ret
    }

    override fun stopReading() {
        Log.i("SVVideoReader stopReading")

        // Clearing these lets the next renderFrame record a new start time and start image
        // timestamps at 0.
        mFirstTimestamp = 0
        mCurrentTime = 0
        // The decoder is stopped before it is released; a later startReading creates a new one for
        // an MP4 clip.
        mVideoDecode?.stopDecode()
        mVideoDecode?.release()
        imageCount = 0
    }

    override fun release() {
        Log.i("SVVideoReader release")
    }
}
