/*
 * Turns an edit timeline of video and image clips, optional actions and optional background music
 * into one MP4 file, with an optional MP3 of the source audio. The constructor creates the mux,
 * encoders and audio decoder, and sets up a GL context, image engine and decode texture on a muxer
 * handler thread. export then runs two jobs in parallel. The muxer thread decodes or draws each
 * clip, runs the actions and feeds the video encoder. The audio thread decodes, mixes and encodes
 * sound. Both encoders write into the shared mux under one lock, and each job ends by calling
 * release. Only the second of these calls tears everything down and reports completion.
 */
package com.brivano.core.edit

import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface

import com.brinotia.image.engine.ColorType
import com.brinotia.media.decode.AudioDecodeCallback
import com.brinotia.media.decode.AudioInfo
import com.brinotia.media.decode.DecodeCore
import com.brinotia.media.decode.DecodeType
import com.brinotia.media.decode.SVAudioConvert
import com.brinotia.media.decode.SVAudioDecode
import com.brinotia.media.decode.SVAudioDecodeResult
import com.brinotia.media.decode.SVMusicMixResult
import com.brinotia.media.decode.SVMusicTrack
import com.brinotia.media.decode.SVVideoDecode
import com.brinotia.media.decode.SVVideoDecodeResult
import com.brinotia.media.decode.VideoDecodeCallback
import com.brinotia.media.encode.AudioCallback
import com.brinotia.media.encode.EncodeCore
import com.brinotia.media.encode.EncodeType
import com.brinotia.media.encode.SVAudioEncode
import com.brinotia.media.encode.SVVideoEncode
import com.brinotia.media.encode.ShaderType
import com.brinotia.media.encode.VideoCallback
import com.brivano.core.Log
import com.brivano.core.OnMuxerListener
import com.brivano.core.SVEncodeType
import com.brivano.core.SVMuxer
import com.brivano.core.SVMuxerExportControl
import com.brivano.core.SVVideo
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.image.ImageEngineManager
import com.brivano.core.jni.ActionParameters
import com.brivano.core.jni.Mp3Enc
import com.brivano.core.jni.SVMp4Mux
import com.brivano.core.util.SVTimelineUtil
import com.brivano.core.util.BrivaNo
import com.brivano.core.view.ExternalTextureAdapter
import com.brivano.core.view.GLContext
import com.brivano.core.view.OpenGLUtils

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock

/**
 * Serves as its own decode and encode callback target, so every encoded packet comes back through
 * the callback methods below into the mux.
 */
class VideoMuxer(private val mActions: Map<Int, ActionParameters>, private val mVideo: SVVideo, encodeType: SVEncodeType) : AudioDecodeCallback,
        VideoDecodeCallback, AudioCallback, VideoCallback, SVMuxer, SVMuxerExportControl {

    /**
     * Created in init and set to null in release, so late callbacks after teardown write nothing.
     */
    private var mMp4Mux: SVMp4Mux? = null
    private var mVideoEncode: SVVideoEncode? = null
    private var mAudioEncode: SVAudioEncode? = null
    private var mAudioDecode: SVAudioDecode? = null
    private var mAudioConvert: SVAudioConvert? = null
    private var mVideoDecode: SVVideoDecode? = null
    private var mMp3Enc: Mp3Enc? = null
    /**
     * Audio format shared by the mux, the audio encoder, the MP3 encoder and the music track: 44.1
     * kHz mono at 128 kbit/s.
     */
    private val mSampleRate = 44100
    private val mChannelCount = 1
    private val mAudioBitRate = 128 * 1000
    /**
     * Number of samples taken per audio encode step; writeMusic advances its clock by the same
     * 1024 samples each pass.
     */
    private val mAudioOutSamples = 1024
    private var mEncodeType: EncodeType? = EncodeType.HW
    private var mImageEngine: ImageEngineManager? = null
    private var mGLContext: GLContext = GLContext()
    private val mMuxerThread = HandlerThread("muxer-video")
    private val mAudioEncodeHandlerThread = HandlerThread("muxer-audio")
    private val mAudioEncodeHandler: Handler
    private val mMuxerHandler: Handler
    private val mLock = ReentrantLock()
    /**
     * Released once the muxer thread has built the GL context, image engine and decode texture;
     * export waits on it before touching any of these.
     */
    private val mSetupDone = CountDownLatch(1)
    private var mSurfaceTexture: SurfaceTexture? = null
    /**
     * Id of the external OES texture that the hardware video decoder renders into through
     * mSurfaceTexture.
     */
    private var mDecodeId: Int = -1
    private var mTextureAdapter: ExternalTextureAdapter = ExternalTextureAdapter()
    private var mImageTextureAdapter: ExternalTextureAdapter = ExternalTextureAdapter()
    private var mMusicTrack: SVMusicTrack? = null
    private var mVideoDuration: Long = 0
    /**
     * Frame counter for the current image clip; -1 marks a fresh clip and is reset before each
     * clip in export.
     */
    private var mImageTime = -1f
    /**
     * Output-timeline time, in ms, at which the next clip's audio starts; each clip's decoded or
     * synthetic audio pts is shifted by it.
     */
    private var mAudioCurrentTime: Long = 0
    private var mCurrentMusicTime: Long = 0
    private var mRunning: Boolean = false
    /**
     * Drop-frame state used by isDropFrame: the pts of the first frame seen and the index of the
     * next frame slot to keep.
     */
    private var mDropFrame: Long = 0
    private var mDropCount: Int = 1
    private var mRotate: Int = 0
    /**
     * Each job sets its flag when it finishes; release acts only once both are set.
     */
    private var mVideoWriteDone: Boolean = false
    private var mAudioWriteDone: Boolean = false
    /**
     * False only in copy mode with a single untrimmed MP4 clip and no actions, where frames are
     * passed through without re-encoding.
     */
    private var mIsNeedDecode: Boolean = true

    private var mAudioDecodeResult : SVAudioDecodeResult?= null
    private var mEmptyAudioBuffer:ByteArray?= null

    private val TAG = "VideoMuxer"

    init {
        mAudioEncodeHandlerThread.start()
        mAudioEncodeHandler = Handler(mAudioEncodeHandlerThread.looper)
        mMuxerThread.start()
        mMuxerHandler = Handler(mMuxerThread.looper)
        mMp4Mux = SVMp4Mux()
        // Hardware encoding needs API 18 or later, so an HW request on an older device falls back
        // to software.
        mEncodeType = if (Build.VERSION.SDK_INT >= 18 && encodeType == SVEncodeType.HW) EncodeType.HW else EncodeType.SW
        mVideoEncode = EncodeCore.createVideoEncode(0, mEncodeType!!, ShaderType.RGB, this)
        mAudioEncode = EncodeCore.createAudioEncode(mEncodeType!!, this)
        mAudioDecode = DecodeCore.createAudioDecode(DecodeType.SW, this)
        // GL objects belong to the thread that creates them, so the context, engine and decode
        // texture are built on the muxer thread, where the video job later runs.
        mMuxerHandler.post {
            mGLContext.createContext(false)
            mGLContext.createSurface(null)
            mImageEngine = ImageEngineManager()
            mImageEngine?.setup()
            mActions.forEach { entry ->
                val action = entry.value
                mImageEngine?.addAction(action)
            }
            mDecodeId = OpenGLUtils.getExternalOESTextureID()
            mSurfaceTexture = SurfaceTexture(mDecodeId)
            mSetupDone.countDown()
        }
    }

    /**
     * Only clears the flag; the video loops check it between frames and stop at their next pass.
     */
    override fun cancel() {
        mRunning = false
    }

    /**
     * Reports true in copy mode, telling the decoder that its output is not being decoded for
     * drawing.
     */
    override fun decodeInterceptor(): Boolean {
        return !mIsNeedDecode
    }

    override fun audioDecodeCallback(bytes: ByteArray?, result: Int, pts: Long) {
    }

    /**
     * Writes whatever compressed bytes the decoder hands back straight to track 0, the video
     * track; this is how the copy path fills the file.
     */
    override fun videoDecodeCallback(bytes: ByteArray?, result: Int, pts: Long) {
        if (bytes != null) {
            mLock.lock()
            mMp4Mux?.writeSimpleData(0, bytes)
            mLock.unlock()
        }
    }

    /**
     * Track 1 is audio. The lock stops these writes from interleaving with video writes or with
     * release stopping the mux.
     */
    override fun audioEncodeCallback(bytes: ByteArray?) {
        if (bytes != null) {
            mLock.lock()
            mMp4Mux?.writeSimpleData(1, bytes)
            mLock.unlock()
        }
    }

    override fun videoEncodeCallback(bytes: ByteArray?) {
        if (bytes != null) {
            mLock.lock()
            mMp4Mux?.writeSimpleData(0, bytes)
            mLock.unlock()
        }
    }

    @Synchronized
    override fun export(url: String, audioPath:String?, videoConfiguration: SVVideoConfiguration, listener: OnMuxerListener?): SVMuxerExportControl {
        try {
            val clips = mVideo.clips
            // The image engine is made on the muxer thread (see init): wait for it before checking it.
            mSetupDone.await()
            if (clips.isEmpty() || mImageEngine?.getProcessCoreObject() == 0L) {
                BrivaNo.callback {
                    listener?.onComplete(false)
                }
                Log.e(TAG + " clip is empty or process is null")
                return this
            }
            if (videoConfiguration.muxType == SVVideoConfiguration.MuxType.COPY) {
                // Must run before startMuxer, because it sets mRotate, which is passed to the mux,
                // and it decides whether the video encoder is started.
                mIsNeedDecode = isNeedDecode()
            }
            if (startMuxer(url, videoConfiguration) != 0) {
                BrivaNo.callback {
                    listener?.onComplete(false)
                }
                return this
            }
            if(audioPath != null){
                mMp3Enc = Mp3Enc()
                // The MP3 encoder uses the same rate, channel count and bit rate as the MP4 audio;
                // if opening it fails, the export carries on without the MP3.
                var ret = mMp3Enc?.open(mSampleRate,mChannelCount,16, mAudioBitRate,audioPath)?:-1
                if(ret < 0){
                    Log.i("VideoMuxer, mp3 enc open failed")
                    mMp3Enc?.stop()
                    mMp3Enc?.release()
                    mMp3Enc = null
                }
            }
            mRunning = true
            // Total timeline length, used as the denominator for every progress report and as the
            // duration given to the mux at stop.
            mVideoDuration = SVTimelineUtil.getVideoDuration(mVideo.clips)
            Log.d(TAG + " originVolume = " + mVideo.originalVolume + " backgroundVolume = " + mVideo.backgroundMusicVolume)
            addMusicTrack()
            mMusicTrack?.setVolume(mVideo.originalVolume, mVideo.backgroundMusicVolume)
            // Audio runs on its own thread, alongside the video job below; each job calls release
            // when it is done.
            mAudioEncodeHandler.post {
                muxerAudio()
                release(mVideoDuration, listener)
            }
            mTextureAdapter.setViewSize(videoConfiguration.videoWidth, videoConfiguration.videoHeight)
            mImageTextureAdapter.setViewSize(videoConfiguration.videoWidth, videoConfiguration.videoHeight)
            mMuxerHandler.post {
                var processTime: Long = 0
                var current: Long = 0
                // Re-encode path: each clip is decoded or drawn frame by frame, passed through the
                // actions and encoded. The else branch is the copy path.
                if (mIsNeedDecode || videoConfiguration.muxType == SVVideoConfiguration.MuxType.NORMAL) {
                    var i = 0
                    for (item in mVideo.clips) {
                        val clip = item as SVVideoClip
                        // Timeline start of clip i, used to shift that clip's frame times into
                        // output time.
                        val currentTime = SVTimelineUtil.getVideoTime(mVideo.clips, i++, 0)
                        val start = clip.timeRange?.start ?: 0
                        val end = clip.timeRange?.end ?: 0
                        Log.i(TAG + " clip path = " + clip.path + " start = " + start + " end = " + end)
                        var startresult = -1
                        mImageTime = -1f
                        if (clip.type == SVVideoClip.Type.MP4) {
                            // Each MP4 clip gets a new hardware decoder that renders into the
                            // shared SurfaceTexture, and it is seeked to the trim start before the
                            // first frame is read.
                            mVideoDecode = DecodeCore.createVideoDecode(DecodeType.HW, this, Surface(mSurfaceTexture))
                            startresult = mVideoDecode?.startDecode(clip.path) ?: -1
                            mVideoDecode?.seek(start, true)
                        }
                        // Makes the GL context current for the drawing of this clip; restore is
                        // called once the clip is done.
                        mGLContext.active()
                        while (mRunning) {
                            var timestamp: Long = 0
                            if (clip.type == SVVideoClip.Type.IMAGE) {
                                timestamp = muxerImage(clip, videoConfiguration, currentTime)
                            } else if (clip.type == SVVideoClip.Type.MP4) {
                                if (startresult >= 0) {
                                    timestamp = muxerVideo(clip, videoConfiguration, currentTime, start)
                                } else {
                                    timestamp = -7
                                }
                            }
                            if (end != -1L && timestamp >= end) { // 视频截取，返回为-7
                                timestamp = -7
                            }
                            if (timestamp != -7L) {
                                if (timestamp > 0) {
                                    // Progress in output time. For example, a frame at 3500 in a
                                    // clip trimmed from 2000, with 10000 already processed,
                                    // reports 11500.
                                    current = timestamp - start + processTime
                                    BrivaNo.callback { listener?.onProcess(current, mVideoDuration) }
                                }
                            } else {
                                if (end != -1L) { // 视频截取，使用视频总时长
                                    processTime += SVTimelineUtil.getClipDuration(clip)
                                    BrivaNo.callback { listener?.onProcess(processTime, mVideoDuration) }
                                } else { // 未截取，使用累计时长
                                    processTime += current
                                }
                                break
                            }
                        }
                        mGLContext.restore()
                        // The decoder is stopped and released per clip, so the next MP4 clip
                        // starts with a fresh one.
                        mVideoDecode?.stopDecode()
                        mVideoDecode?.release()
                        mVideoDecode = null
                    }
                } else {
                    // Copy path: a single clip whose decoder output is written to the mux by
                    // videoDecodeCallback. This loop only drives decoding and reports progress.
                    val clip = clips[0] as SVVideoClip
                    mVideoDecode = DecodeCore.createVideoDecode(DecodeType.HW, this, Surface(mSurfaceTexture))
                    val startresult = mVideoDecode?.startDecode(clip.path) ?: -4010
                    if (startresult == 0) {
                        while (mRunning && mVideoDecode != null) {
                            // A null result from decodeVideo ends the copy loop just like the end
                            // of the stream.
                            val result = mVideoDecode!!.decodeVideo() ?: break
                            // A missing time range sets no end, so only the end of the stream
                            // ends the loop.
                            if (result.pts >= (clip.timeRange?.end ?: Long.MAX_VALUE) || result.result == -7) {
                                BrivaNo.callback { listener?.onProcess(mVideoDuration, mVideoDuration) }
                                break
                            }
                            BrivaNo.callback { listener?.onProcess(result.pts, mVideoDuration) }
                        }
                    }
                    mVideoDecode?.stopDecode()
                    mVideoDecode?.release()
                    mVideoDecode = null
                }
                // Marks video done even when the loop stopped because of cancel or a failed
                // decoder start, so release can still go ahead once audio is also done.
                mVideoWriteDone = true
                release(mVideoDuration, listener)
            }
        } catch (e: Exception) {
            BrivaNo.callback { listener?.onComplete(false) }
        }
        return this
    }

    /**
     * Copy mode is allowed only for exactly one MP4 clip that starts at 0 with no actions. In that
     * case the clip's rotation is kept so the mux can record it.
     */
    private fun isNeedDecode(): Boolean {
        if (mVideo.clips.size == 1) {
            val clip = mVideo.clips.get(0) as SVVideoClip
            if (clip.type == SVVideoClip.Type.MP4) {
                val start = clip.timeRange?.start ?: 0
                if (start == 0L && mActions.isEmpty()) {
                    mRotate = clip.rotate
                    return false
                }
            }
        }
        return true
    }

    @Synchronized
    fun release(duration: Long, listener: OnMuxerListener?) {
        if (mAudioWriteDone && mVideoWriteDone) {
            mAudioWriteDone = false
            // Holding the lock keeps the encoder callbacks from writing into the mux while it is
            // stopped and released.
            mLock.lock()
            mAudioEncode?.stopEncode()
            mVideoEncode?.stopEncode()
            mVideoEncode?.release()
            mAudioEncode?.release()
            mMp4Mux?.stop(duration)
            mMp4Mux?.release()
            mMp4Mux = null
            mMp3Enc?.stop()
            mMp3Enc?.release()
            mMp3Enc = null
            mMusicTrack?.release()
            mImageTextureAdapter.destroy()
            mSurfaceTexture?.release()
            mImageEngine?.release()
            mGLContext?.release()
            mLock.unlock()
            mRunning = false
            mRotate = 0
            // quit is called first. quitSafely is called too on API 18 and later, where it exists.
            mMuxerThread?.quit()
            mAudioEncodeHandlerThread?.quit()
            if (Build.VERSION.SDK_INT >= 18) {
                mMuxerThread?.quitSafely()
                mAudioEncodeHandlerThread?.quitSafely()
            }
            Log.i(TAG + " release")
            BrivaNo.callback { listener?.onComplete(true) }
        }
    }

    /**
     * Walks the clips in timeline order and writes their audio one after another, advancing
     * mAudioCurrentTime so that each clip's audio follows the previous one. Image clips, and MP4
     * clips without decodable audio, get background music or silence for their length.
     */
    private fun muxerAudio() {
        val videoDuration = SVTimelineUtil.getVideoDuration(mVideo.clips)
        var duration: Long
        var info: AudioInfo?
        for (item in mVideo.clips) {
            val clip = item as SVVideoClip
            Log.i(TAG + " audio decode path = " + clip.path)
            info = mAudioDecode?.startDecode(clip.path)
            // A clip without a time range contributes no audio and no time offset, and its decoder
            // is left running into the next startDecode.
            val timeRange = clip.timeRange ?: continue
            val start = timeRange.start
            val end = timeRange.end
            duration = end - start
            if (start > 0) {
                mAudioDecode?.seek(start, true)
            }
            if (clip.type == SVVideoClip.Type.IMAGE) {
                writeMusic(duration)
            } else if (clip.type == SVVideoClip.Type.MP4) {
                if (info != null) {
                    // A muted clip still goes through decoding so that its timing is kept;
                    // encodeAudio then mixes only the music for it.
                    writeAudio(start, end, clip.isMute == true)
                } else {
                    writeMusic(duration)
                }
            }
            mAudioDecode?.stopDecode()
            mAudioConvert?.stop()
            mAudioConvert?.release()
        }
        mAudioWriteDone = true
    }

    /**
     * Music is added only when its file exists; otherwise mMusicTrack stays null and silence
     * stands in wherever music would play.
     */
    private fun addMusicTrack() {
        val backgroundAudio = mVideo.backgroundMusic
        if (backgroundAudio != null && backgroundAudio.audioPath != null) {
            if(File(backgroundAudio.audioPath!!).exists()) {
                val start = backgroundAudio.timeRange.start
                mMusicTrack = SVMusicTrack()
                mMusicTrack?.addTrack(backgroundAudio.audioPath, start, mSampleRate)
            }
        }
    }

    /**
     * Initialises the mux, then starts it at path, then starts the encoders. The video encoder is
     * started only when frames will be re-encoded. Always returns 0.
     */
    private fun startMuxer(path: String, configuration: SVVideoConfiguration): Int {
        Log.i(TAG + " startMuxer path:" + path + ", width:" + configuration.videoWidth
                + ", height:" + configuration.videoHeight + ", fps:" + configuration.fps.value)
        mMp4Mux?.init(configuration.fps.value, mSampleRate, 16, mChannelCount, mAudioBitRate, mRotate)
        mMp4Mux?.start(path)
        if (mIsNeedDecode || configuration.muxType == SVVideoConfiguration.MuxType.NORMAL) {
            mVideoEncode?.startEncode(0, 0, configuration.videoWidth, configuration.videoHeight, configuration.fps.value!!, 1, configuration.videoBitRate)
        }
        mAudioEncode?.startEncode(mSampleRate, mChannelCount, mAudioBitRate)
        return 0
    }

    /**
     * Draws the clip's bitmap as one frame at time plus mImageTime frame periods and returns that
     * offset. For example, at 25 fps the frames fall 0, 40, 80 ms after the clip start, and export
     * stops the clip once the offset reaches the trim end.
     */
    internal fun muxerImage(clip: SVVideoClip, configuration: SVVideoConfiguration, time: Long): Long {
        if (mImageTime == -1f) mImageTime = 0f
        val duration = ((1f / configuration.fps.value!! * mImageTime * 1000).toLong())
        mImageTime++
        val timestamp = time + duration
        if (configuration.scaleType == SVVideoConfiguration.ScaleType.CROP) {
            mTextureAdapter.setAspectRatio(clip.width.toFloat(), clip.height.toFloat())
        } else if (configuration.scaleType == SVVideoConfiguration.ScaleType.FIT_XY) {
            mTextureAdapter.setTextureAspectRatio(clip.width, clip.height, getRotate(clip.rotate))
        }
        // Each frame re-uploads the bitmap into an FBO texture, with the 180 rotation that the
        // adapter is given here.
        var fboTexture = mImageTextureAdapter.drawBufferToFboTexture(clip.bitmap!!, 180)
        if (mImageEngine?.getActions() != null && !mImageEngine?.getActions()!!.isEmpty()) {
            // Actions are timed on the output timeline, so they are updated with the frame's
            // output timestamp before processing.
            mImageEngine?.updateActionWithTime(timestamp)
            fboTexture = mImageEngine?.process(fboTexture, clip.width, clip.height, configuration.videoWidth, configuration.videoHeight, ColorType.RGBA, ColorType.RGBA)?:0
            if (fboTexture <= 0) return -1
        }
        Log.v(TAG + " muxerImage mImageTime = " + duration + " updateTime = " + timestamp)
        // A hardware encoder takes the GL texture directly, while a software encoder needs the
        // frame read back as a YUV buffer.
        if (mEncodeType == EncodeType.HW) {
            mVideoEncode?.encodeVideo(fboTexture, timestamp)
        } else {
            val data = mImageEngine?.processToBuffer(fboTexture, clip.width, clip.height, configuration.videoWidth, configuration.videoHeight, ColorType.RGBA, ColorType.YUV)
            if (data != null) {
                mVideoEncode?.encodeVideo(data, timestamp)
            }
        }
        return duration
    }

    /**
     * Maps a clip rotation to the value the texture adapter is given. With HW encoding 0 becomes
     * 180, and with SW encoding 90 becomes 270. All other values are kept.
     */
    private fun getRotate(rotate: Int): Int {
        var rotate = rotate
        if (mEncodeType == EncodeType.HW) {
            if (rotate == 0) rotate = 180
        } else {
            if (rotate == 90) rotate = 270
        }
        return rotate
    }

    /**
     * Decodes the next frame of the clip, draws it, runs the actions and encodes it, then returns
     * the frame's source pts. Returns -7 at the end of the stream and -1 if action processing
     * fails.
     */
    internal fun muxerVideo(clip: SVVideoClip, configuration: SVVideoConfiguration, time: Long, start: Long): Long {
        if (mVideoDecode == null) return -7
        var result: SVVideoDecodeResult?
        var pts: Long = 0
        // decode until a frame at or after the clip start is available
        do {
            result = mVideoDecode?.decodeVideo()
            Log.v(TAG + " video muxer decode result = " + result?.result + " timestamp = " + result?.pts)
            if (result != null) {
                if (result.result == -7) return result.result.toLong()
                pts = result.pts
            }
        } while (result == null || result.result != 0 || result.pts < start)
        // Converts source pts to output time. For example, a clip trimmed from 2000 and placed at
        // 5000 on the timeline maps a frame at 2500 to 5500.
        val timestamp = pts + time - start
        // Latches the frame that the decoder just rendered into the OES texture, so that it can be
        // drawn.
        mSurfaceTexture?.updateTexImage()
        if (!isDropFrame(configuration, timestamp)) {
            var rotate = clip.rotate
            if (clip.rotate == 0) rotate = 180
            var width = clip.width
            var height = clip.height
            // For rotations of 90 and 270 the displayed width and height are swapped, so the
            // aspect ratio is worked out from the upright frame.
            if (clip.rotate == 90 || clip.rotate == 270) {
                width = clip.height
                height = clip.width
            }
            if (configuration.scaleType == SVVideoConfiguration.ScaleType.CROP) {
                mTextureAdapter.setAspectRatio(width.toFloat(), height.toFloat())
            } else if (configuration.scaleType == SVVideoConfiguration.ScaleType.FIT_XY) {
                mTextureAdapter.setTextureAspectRatio(width, height, getRotate(rotate))
            }
            var fboTexture = mTextureAdapter.drawToFboTexture(mDecodeId, getRotate(rotate))
            if (mImageEngine?.getActions() != null && !mImageEngine?.getActions()!!.isEmpty()) {
                mImageEngine?.updateActionWithTime(timestamp)
                fboTexture = mImageEngine?.process(fboTexture, clip.width, clip.height, configuration.videoWidth, configuration.videoHeight, ColorType.RGBA, ColorType.RGBA)?:0
                if (fboTexture <= 0) return -1
            }
            if (mEncodeType == EncodeType.HW) {
                mVideoEncode?.encodeVideo(fboTexture, timestamp)
            } else {
                val data = mImageEngine?.processToBuffer(fboTexture, clip.width, clip.height, configuration.videoWidth, configuration.videoHeight, ColorType.RGBA, ColorType.YUV)
                if (data != null) {
                    mVideoEncode?.encodeVideo(data, timestamp)
                }
            }
        }
        // Returns the source pts, not the output timestamp, so that export can compare it with the
        // clip's trim end.
        return pts
    }

    /**
     * Keeps at most one frame per 1000/fps ms slot, measured from the first frame seen. At 30 fps
     * (slot 33), frames at 1000, 1020, 1040 and 1060 give offsets 0, 20, 40 and 60. The frame at
     * 1000 is kept, 1020 is dropped, 1040 opens slot 2 and is kept, and 1060 is dropped.
     */
    private fun isDropFrame(configuration: SVVideoConfiguration, pts: Long): Boolean {
        val dropFrame = 1000 / configuration.fps.value
        var result = false
        if (mDropFrame == 0L) mDropFrame = pts
        val timestamp = pts - mDropFrame
        if (timestamp < dropFrame * mDropCount) {
            result = timestamp != 0L
        } else mDropCount++
        return result
    }

    /**
     * Fills endTime ms of output with background music, or with silence when there is none. Each
     * pass moves the music clock on by 1024 samples, which is 23 ms after integer division. For an
     * endTime of 100 this writes 5 buffers, and the clock reaches 115 before the loop ends.
     */
    private fun writeMusic(endTime: Long) {
        do {
            mCurrentMusicTime += (1024 * 1000 / mSampleRate).toLong()
            if (mMusicTrack != null) {
                // With no source audio, a null buffer is passed so that the track gives back its
                // own samples.
                val mixResult = mMusicTrack?.mix(null, 0)
                if (mixResult != null && mixResult.size > 0) {
                    mAudioEncode?.encodeAudio(mixResult.resource, mixResult.size, mCurrentMusicTime + mAudioCurrentTime)
                }
            } else {
                if(mEmptyAudioBuffer == null){
                    // Silence buffer of 2048 zero bytes, made once and reused.
                    mEmptyAudioBuffer = ByteArray(2048)
                }
                if(mEmptyAudioBuffer != null) {
                    mAudioEncode?.encodeAudio(mEmptyAudioBuffer, mEmptyAudioBuffer!!.size, mCurrentMusicTime + mAudioCurrentTime)
                }
            }
            Log.v(TAG + " music pts = " + mCurrentMusicTime + " current = " + endTime)
        } while (mCurrentMusicTime < endTime)
        // The written length is added to the running audio offset here.
        mAudioCurrentTime += mCurrentMusicTime
        mCurrentMusicTime = 0
    }

    /**
     * Feeds decoded audio from the clip into the encoder until a sample reaches the trim end, the
     * stream ends, or no result is left. A missing result counts as both past the end and
     * finished.
     */
    private fun writeAudio(start: Long, end: Long, isMute: Boolean) {
        if (mAudioDecode != null) {
            var pts = 0L
            var result = 0
            do {
                encodeAudio(start, isMute)
                pts = mAudioDecodeResult?.pts ?: Long.MAX_VALUE
                result = mAudioDecodeResult?.result?:-7
            } while (pts < end && result != -7)
        }
        // Moves the running offset on by the trimmed length.
        mAudioCurrentTime += end - start
    }

    /**
     * Encodes one chunk of decoded audio. It decodes until it gets a usable result, mixes in
     * background music, and timestamps the chunk on the output timeline.
     */
    private fun encodeAudio(start: Long, isMute: Boolean) {
        var size = 0
        val audioDecode = mAudioDecode ?: return
        // Decodes only when the converter, if one is set, holds fewer than 1024 samples. Null
        // results are retried, and the loop stops on success or end of stream.
        if ((mAudioConvert?.flush()?:0) < mAudioOutSamples) {
            do {
                mAudioDecodeResult = audioDecode.decodeAudio()
                if (mAudioDecodeResult == null) continue
                else if (mAudioDecodeResult!!.result == 0 || mAudioDecodeResult!!.result == -7) {
                    size = mAudioOutSamples
                    break
                }
            } while (true)
        }
        if (mAudioDecodeResult == null || mAudioDecodeResult?.pcm == null) return
        if (mAudioConvert != null) {
            var leftBuffer = mAudioConvert?.convert(mAudioDecodeResult?.pcm, size)
            if (leftBuffer != null) {
                var mixMusicResult: SVMusicMixResult? = null
                var leftBufferSize = leftBuffer.size
                // The MP3 gets the source audio before music is mixed in.
                mMp3Enc?.encode(leftBuffer, leftBufferSize)
                if (mMusicTrack != null) {
                    // For a muted clip only the music is mixed, so the source sound is dropped
                    // while its timing is kept.
                    mixMusicResult = mMusicTrack?.mix(if (isMute) null else leftBuffer, leftBufferSize)
                    if (mixMusicResult != null) {
                        leftBuffer = mixMusicResult?.resource
                    }
                    if (mixMusicResult != null) {
                        leftBufferSize = mixMusicResult!!.size
                    }
                }
                if (leftBuffer != null && leftBufferSize > 0) {
                    // Output pts is the decoded pts minus the trim start plus the running offset.
                    // For example, 2300 minus 2000 plus 4000 gives 4300.
                    mAudioEncode?.encodeAudio(leftBuffer, leftBufferSize, mAudioDecodeResult!!.pts - start + mAudioCurrentTime)
                }
            }
        } else {
            var leftBuffer = mAudioDecodeResult!!.pcm
            var leftBufferSize = mAudioDecodeResult!!.pcmSize
            mMp3Enc?.encode(leftBuffer, leftBufferSize)
            // Without a converter, the decoded PCM is mixed directly. The mix result replaces the
            // buffer and size only when it returns non-empty data.
            var mixMusicResult: SVMusicMixResult? = mMusicTrack?.mix(leftBuffer, leftBufferSize)
            if (mixMusicResult != null) {
                leftBuffer = if (mixMusicResult?.resource == null) leftBuffer else mixMusicResult?.resource
            }
            if (mixMusicResult != null) {
                leftBufferSize = if (mixMusicResult?.size!! > 0) mixMusicResult?.size!! else leftBufferSize
            }
            if (leftBuffer != null && leftBufferSize > 0) {
                mAudioEncode?.encodeAudio(leftBuffer, leftBufferSize, mAudioDecodeResult!!.pts - start + mAudioCurrentTime)
            }
        }
    }

    /**
     * Ramps the music volume linearly from 0 up to backgroundMusicVolume over the fade length. For
     * example, with a 1000 ms fade, pts 250 gives a quarter of the volume.
     */
    private fun setFadeInVolume(pts: Long, duration: Long) {
        if (mVideo.backgroundMusic != null && mVideo.backgroundMusic?.fadeIn!!) {
            val time = getFadeInDuration(duration)
            if (pts < time) {
                val volume = pts.toFloat() / time
                mMusicTrack?.setVolume(volume * mVideo.backgroundMusicVolume, mVideo.originalVolume)
            }
        }
    }

    /**
     * Fades the music out over the last stretch of duration. For example, a duration of 5000 gives
     * a fade length of 1000, endTime 4000 and startTime 5000, and at pts 4500 the volume is half.
     */
    private fun setFadeOutVolume(pts: Long, duration: Long) {
        if (mVideo.backgroundMusic != null && mVideo.backgroundMusic?.fadeOut!!) {
            val time = getFadeInDuration(duration)
            val endTime: Long
            if ((duration - time) < 1000) {
                endTime = duration - time
            } else {
                endTime = duration - 1000
            }
            val startTime = endTime + if (endTime < 1000) endTime else 1000
            if (pts > endTime && pts < startTime) {
                val volume = (startTime - pts).toFloat() / (startTime - endTime)
                mMusicTrack?.setVolume(volume * mVideo.backgroundMusicVolume, mVideo.originalVolume)
            }
        }
    }

    /**
     * The fade lasts half the duration when the duration is under 2 s, and 1000 ms otherwise. For
     * example, 1500 gives 750 and 3000 gives 1000.
     */
    private fun getFadeInDuration(duration: Long): Long {
        return if (duration < 2000) duration shr 1 else 1000
    }

}
