/*
 * Plays a list of video and image clips as one timeline and turns each frame into a GL texture
 * that is handed to a listener. startPlaying maps a timeline range to first and last clip indices,
 * and startPlayingClip opens one clip and seeks its hardware decoder. The caller then pulls frames
 * through playNextFrame, which renders them through renderFrame, may run the image engine on them,
 * and moves to the next clip when the current one ends. startPlayingClip resets the shared
 * per-clip state: the clip index, the clip ranges, the image counter and the first-frame anchors.
 * setup must run before playback, because the decoder's output Surface wraps the SurfaceTexture
 * that setup creates.
 */
package com.brivano.core.edit

import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.Surface
import com.brinotia.image.engine.ColorType
import com.brinotia.media.decode.DecodeCore
import com.brinotia.media.decode.DecodeType
import com.brinotia.media.decode.SVVideoDecode
import com.brinotia.media.decode.SVVideoDecodeResult
import com.brivano.core.Log
import com.brivano.core.OnPlayerListener
import com.brivano.core.SVTimeRange
import com.brivano.core.SVVideo
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.image.ImageEngineManager
import com.brivano.core.jni.SVFrameData
import com.brivano.core.util.SVTimelineUtil
import com.brivano.core.util.BrivaNo
import com.brivano.core.view.ExternalTextureAdapter
import com.brivano.core.view.OpenGLUtils
import java.lang.ref.WeakReference

class SVPlayer constructor(private val video: SVVideo) {
    private val clips = video.clips
    /**
     * Held weakly, so the player does not keep the listener alive; each callback checks get() for
     * null.
     */
    private var playerListener: WeakReference<OnPlayerListener>? = null

    private var imageEngineManager: ImageEngineManager? = null
    /**
     * Timestamp of the first frame with a positive timestamp since the last reset; 0 means no
     * anchor has been taken yet.
     */
    var firstTimestamp = 0L
        private set
    private var playingStartClipIndex = -1
    private var playingEndClipIndex = -1
    /**
     * Index into clips of the clip being played, or -1 before any clip has started; playFrame does
     * nothing while it is out of range.
     */
    private var playingClipIndex = -1
    /**
     * Source-time start of the current clip; playFrame subtracts it when converting a frame
     * timestamp to timeline time.
     */
    private var playStart = 0L
    private var playingTimeRange: SVTimeRange? = null
    /**
     * Source-time range of the current clip; a frame at or past its end minus 1 marks the clip as
     * finished.
     */
    private var currentClipTimeRange: SVTimeRange? = null
    /**
     * Timeline range of the current clip from SVTimelineUtil; its start is the offset added to
     * frame times for the image engine and the listener.
     */
    private var currentClipDurationTimeRange: SVTimeRange? = null
    /**
     * Frame counter for image clips; it sets their synthetic timestamps and is reset by
     * stopReading.
     */
    private var imageCount = 0
    private var currentClip: SVVideoClip? = null
    /**
     * Wall-clock time (elapsedRealtime) taken when firstTimestamp was set; used to build
     * timestamps for frames that have none.
     */
    var playingStartAbsoluteTime = 0L
        private set
    private var config: SVVideoConfiguration? = null
    private var videoDecode: SVVideoDecode? = null
    private var renderTextureId = -1
    private var surfaceTexture: SurfaceTexture? = null
    private val textureAdapter = ExternalTextureAdapter()
    private val imageAdapter = ExternalTextureAdapter()
    private var delegate: SVPlayerDelegate? = null

    fun setPlayerListener(listener: WeakReference<OnPlayerListener>?) {
        playerListener = listener
    }

    fun setDelegate(delegate: SVPlayerDelegate) {
        this.delegate = delegate
    }

    fun setup(processCore: ImageEngineManager) {
        imageEngineManager = processCore
        // The external OES texture receives the decoder output through surfaceTexture, and
        // renderVideo later draws it into an FBO texture.
        renderTextureId = OpenGLUtils.getExternalOESTextureID()
        surfaceTexture = SurfaceTexture(renderTextureId)
    }

    fun setViewSize(width: Int, height: Int) {
        Log.i("SVPlayer setView size width = $width height = $height")
        textureAdapter.setViewSize(width, height)
        imageAdapter.setViewSize(width, height)
    }

    fun resume() {
        // Clearing both anchors makes the next positive frame timestamp re-anchor the wall clock,
        // so the pause does not count as playback time.
        firstTimestamp = 0L
        playingStartAbsoluteTime = 0L
    }

    fun paused() {
        videoDecode?.cancelSeek(true)
    }

    fun startPlaying(config: SVVideoConfiguration?, range: SVTimeRange?) {
        this.config = config
        // A null range becomes 0..0 rather than staying null.
        playingTimeRange = if (range != null) SVTimeRange(range.start, range.end) else SVTimeRange(0, 0)
        Log.i("SVPlayer startPlaying start = ${range?.start} end = ${range?.end}")
        playingStartClipIndex = SVTimelineUtil.getClipIndex(clips, playingTimeRange?.start ?: -1L)
        // Without a start clip there is nothing to open, so playback does not begin.
        if (playingStartClipIndex == -1) {
            Log.e("SVPlayer no play start clip index == -1")
            return
        }
        playingEndClipIndex = SVTimelineUtil.getClipIndex(clips, playingTimeRange?.end ?: -1L)
        if (playingEndClipIndex == -1) {
            // An end time that falls past every clip plays through to the last clip.
            playingEndClipIndex = clips.size - 1
        }
        Log.i("SVPlayer startClipIndex = $playingStartClipIndex endClipIndex = $playingEndClipIndex")
        startPlayingClip(playingStartClipIndex)
    }

    private fun startPlayingClip(playingClipIndex: Int): Boolean {
        Log.e("SVPlayer-start-PlayingClip at invalid = $playingClipIndex clips.size = ${clips.size}")

        try {
            if (playingClipIndex < 0 || playingClipIndex >= clips.size) {
                Log.e("SVPlayer at invalid = $playingClipIndex clips.size = ${clips.size}")
                return false
            }
            // Releases the previous clip's decoder and resets imageCount before the new clip is
            // opened.
            stopReading()
            firstTimestamp = 0
            this.playingClipIndex = playingClipIndex
            val clip = clips[this@SVPlayer.playingClipIndex]
            currentClipTimeRange = clip.timeRange
            var start = SVTimelineUtil.getClipTime(clips, this@SVPlayer.playingClipIndex, playingTimeRange?.start ?: 0)
            val end = SVTimelineUtil.getClipTime(clips, this@SVPlayer.playingClipIndex, playingTimeRange?.end
                    ?: Long.MAX_VALUE)
            // A negative end means the range ends before this clip, so the clip is skipped.
            if (end < 0L) {
                return false
            }
            if (start < 0L) {
                start = 0L
            }
            // Moves the clip-relative times into the clip's source time. Example: a clip timeRange
            // of 2000..8000, with start -500 clamped to 0 and end 10000, gives realStart 2000 and
            // realEnd 12000, which is capped to 8000.
            var realStart = start + (clip.timeRange?.start ?: 0L)
            var realEnd = end + (clip.timeRange?.start ?: 0L)
            if (realEnd > (clip.timeRange?.end ?: 0L)) {
                realEnd = clip.timeRange?.end ?: Long.MAX_VALUE
            }
            val range = SVTimeRange(realStart, realEnd)
            val result = startReading(clip, range)

            if (result != 0) {
                Log.e("SVPlayer open video error: $result path = ${clip.path} ")
                // -2000 is the error code reported to the listener, posted through
                // BrivaNo.callback.
                BrivaNo.callback { playerListener?.get()?.onPlayerError(-2000) }
                Log.e("open video error " + clip.path)
                return false
            }
            playStart = clip.timeRange?.start ?: 0
            currentClipDurationTimeRange = SVTimelineUtil.getClipTimeRange(clips, playingClipIndex)
            // Zeroing this, together with firstTimestamp above, lets the first positive frame of
            // the new clip take a fresh wall-clock anchor.
            playingStartAbsoluteTime = 0
            currentClip = clip
            Log.e("SVPlayer-start-PlayingClip  handle-PlayingClip")

            // The delegate is told only after the clip has opened successfully, and it gets the
            // same source-time range that was used for the seek.
            delegate?.handlePlayingClip(playingClipIndex, clip, range)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("SVPlayer startPlayingClip exception: ${e.message}")
            playerListener?.get()?.onPlayerError(-2000)
        }


        Log.e("SVPlayer-start-PlayingClip  ext")
        return true
    }

    private fun startReading(clip: SVVideoClip, range: SVTimeRange): Int {
        var result = -2000
        // Uses the index stored by startPlayingClip, so that method must set playingClipIndex
        // before calling this.
        if (playingClipIndex < 0 || playingClipIndex >= video.clips.size) {
            return result
        }
        // Only MP4 clips get a decoder; image clips return 0 straight away and are drawn from
        // their bitmap in renderImage.
        if (clip.type == SVVideoClip.Type.MP4) {
            videoDecode = DecodeCore.createVideoDecode(DecodeType.HW, null, Surface(surfaceTexture))
            val startResult = videoDecode?.startDecode(clip.path)
            if (startResult == null || startResult != 0) {
                // A non-zero start code from the decoder is passed back, and startPlayingClip
                // reports it as an open error.
                return startResult ?: result
            }
            Log.i("SVPlayer startReading path = ${clip.path} start = ${range.start} end = ${range.end}")
            // Seeks to the range start so that decoding begins at the clip's in-point.
            videoDecode?.seek(range.start, true)
        }
        result = 0
        return result
    }

    private fun stopReading() {
        imageCount = 0
        videoDecode?.stopDecode()
        videoDecode?.release()
    }

    fun playNextFrame(frameData: SVFrameData) {
        playFrame(frameData)
        // playFrame sets endFile to -7 when the clip has run out. The next clip is then opened
        // within playingEndClipIndex, and its first frame is rendered into the same frameData, so
        // the caller gets no gap between clips.
        if (frameData.endFile == -7) {
            firstTimestamp = 0
            val nextClipIndex = playingClipIndex + 1
            if (nextClipIndex <= playingEndClipIndex && startPlayingClip(nextClipIndex)) {
                frameData.reset()
                playFrame(frameData)
            } else {
                // No further clip, or it failed to open: endFile stays -7, so the caller sees the
                // end of playback.
                frameData.endFile = -7
                Log.i("SVPlayer is not playing")
            }
        }
    }

    private fun playFrame(data: SVFrameData) {
        if (playingClipIndex < 0 || playingClipIndex >= clips.size) return
        data.reset()
        try {
            renderFrame(data)
            // renderVideo writes -7 into the timestamp when the decoder returns -7, and that is
            // turned into endFile here.
            if (data.timestamp.toInt() == -7) {
                data.endFile = -7
            } else {
                val currentTime = getAbsoluteTime()
                if (currentClipTimeRange != null && data.timestamp >= currentClipTimeRange!!.end - 1) {
                    data.endFile = -7
                } else {
                    // Only the first positive timestamp sets the anchor, together with the
                    // wall-clock time at that moment.
                    if (firstTimestamp == 0L && data.timestamp > 0L) {
                        firstTimestamp = data.timestamp
                        playingStartAbsoluteTime = currentTime
                    }
                    if (data.timestamp < 0) {
                        // A frame without a usable timestamp is given the wall-clock time since
                        // the anchor, plus 5.
                        data.timestamp = getAbsoluteTime() - playingStartAbsoluteTime + 5
                    }
                    imageEngineManager?.apply {
                        val actions = this.getActions()
                        if (actions != null && actions.isNotEmpty()) {
                            // Engine actions are timed on the timeline: the clip's timeline start
                            // plus the frame timestamp.
                            imageEngineManager?.updateActionWithTime(
                                    (currentClipDurationTimeRange?.start
                                            ?: 0L) + data.timestamp)
                            // The processed texture replaces the decoded one, and -1 is used if
                            // the engine returns nothing.
                            data.texture = imageEngineManager?.process(data.texture, data.width, data.height,
                                    data.width, data.height, ColorType.RGBA, ColorType.RGBA, true)
                                    ?: -1
                        }
                    }
                    if (playerListener != null && playerListener?.get() != null) {
                        // Converts source time to timeline time. Example: timestamp 5000,
                        // playStart 2000 and a timeline start of 10000 give pts 13000.
                        val pts = data.timestamp - playStart + (currentClipDurationTimeRange?.start
                                ?: 0L)
                        BrivaNo.callback { playerListener?.get()?.frame(pts, data.texture) }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getRotate(clip: SVVideoClip): Int {
        // An MP4 clip rotated 90 or 270 uses its own rotation; every other clip, including an
        // image clip, is drawn with 180.
        return if (clip.type == SVVideoClip.Type.MP4 && (clip.rotate == 90 || clip.rotate == 270)) {
            clip.rotate
        } else {
            180
        }
    }

    private fun renderFrame(data: SVFrameData) {
        try {
            var scaleType: SVVideoConfiguration.ScaleType? = null
            currentClip?.apply {
                // For 90 and 270 rotations, width and height are swapped, so the aspect ratio
                // matches the displayed orientation.
                val videoW = if (rotate == 0 || rotate == 180) width else height
                val videoH = if (rotate == 0 || rotate == 180) height else width
                // CROP sets the adapter's aspect ratio and FIT_XY sets the texture aspect ratio
                // with rotation; any other scale type leaves the adapter as it was.
                if (config?.scaleType == SVVideoConfiguration.ScaleType.CROP) {
                    textureAdapter.setAspectRatio(videoW.toFloat(), videoH.toFloat())
                } else if ((config?.scaleType
                                ?: scaleType) == SVVideoConfiguration.ScaleType.FIT_XY) {
                    textureAdapter.setTextureAspectRatio(videoW, videoH, getRotate(this))
                }
                if (this.type == SVVideoClip.Type.MP4) {
                    renderVideo(this, data)
                } else if (this.type == SVVideoClip.Type.IMAGE) {
                    renderImage(this, data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun renderVideo(clip: SVVideoClip, data: SVFrameData) {
        val videoResult = decodeVideo()
        if (videoResult != null && videoResult.result == -7) {
            data.timestamp = -7
            return
        }
        if (videoResult != null && videoResult.result == 0) {
            // Latches the newest decoder frame into renderTextureId before it is drawn into the
            // FBO.
            surfaceTexture?.updateTexImage()
            val videoW = if (clip.rotate == 0 || clip.rotate == 180) clip.width else clip.height
            val videoH = if (clip.rotate == 0 || clip.rotate == 180) clip.height else clip.width
            val renderTexture = textureAdapter.drawToFboTexture(renderTextureId, getRotate(clip))
            data.apply {
                texture = renderTexture
                width = videoW
                height = videoH
                // The decoder pts becomes the frame timestamp, which playFrame compares against
                // the clip's source end.
                timestamp = videoResult.pts
            }
        }
    }

    // Keeps decoding until a frame (0), end of stream (-7) or an error (-1) comes back.
    private fun decodeVideo(): SVVideoDecodeResult? {
        var videoResult = videoDecode?.decodeVideo()
        if ((videoResult == null || videoResult?.result != 0) &&
                (videoResult == null || videoResult?.result != 0) &&
                (videoResult == null || videoResult?.result != -7)) {
            // Keeps calling the decoder while the result is null or any code other than 0, -7 or
            // -1.
            do {
                videoResult = videoDecode?.decodeVideo()
            } while (videoResult == null || videoResult?.result != -7 && (videoResult == null || videoResult.result != -1) && (videoResult == null || videoResult.result != 0))
        }
        return videoResult
    }

    private fun renderImage(clip: SVVideoClip, data: SVFrameData) {
        val fps = config?.fps?.value ?: 24
        // Synthetic timestamp in ms from the frame count and fps (24 if none is set). Example: at
        // 25 fps the fourth frame (count 3) gets 1/25 × 3 × 1000 = 120.
        val timeStamp = (1.0f / fps * (imageCount++.toFloat()) * 1000).toLong()
        // With no bitmap, data keeps the values set by reset, and no texture is drawn.
        clip.bitmap?.apply {
            val renderTexture = imageAdapter.drawBufferToFboTexture(this, getRotate(clip))
            data.apply {
                texture = renderTexture
                width = clip.width
                height = clip.height
                timestamp = timeStamp
            }
        }
    }

    fun stop() {
        Log.i("SVPlayer stop()")
        stopReading()
    }

    @Synchronized
    fun release() {
        Log.i("SVPlayer release")
        stopReading()
        // -1 marks a texture that is not allocated, so a second release does not free it again.
        if (renderTextureId != -1) {
            OpenGLUtils.releaseExternalOESTexture(renderTextureId)
            renderTextureId = -1
        }
        imageAdapter.destroy()
        textureAdapter.destroy()
        surfaceTexture?.release()
        surfaceTexture = null
        videoDecode?.release()
    }

    fun getAbsoluteTime(): Long {
        return SystemClock.elapsedRealtime()
    }


    interface SVPlayerDelegate {
        fun handlePlayingClip(clipIndex: Int, clip: SVVideoClip, range: SVTimeRange)
    }
}
