/*
 * Wraps one android.hardware.Camera plus native processing, encoding and muxing objects behind the
 * SVRecorder interface. Callers set a view and call startPreview to open the camera, then pair
 * each startRecording with stopRecording or cancelRecording. finishRecording posts the teardown to
 * the audio encode thread and reports the result through BrivaNo on the main thread. Preview
 * frames come in through Camera.PreviewCallback and RecordTimer ticks on the main looper; the
 * volatile mIsRecording and mStartTime flags are the state these paths share. Kept clip paths pile
 * up in mClips until reset or deleteRecord removes them.
 */
package com.brivano.core.record

import android.content.Context
import android.graphics.Rect
import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.brinotia.image.engine.ColorType
import com.brinotia.media.encode.AudioCallback
import com.brinotia.media.encode.SVAudioEncode
import com.brinotia.media.encode.SVVideoEncode
import com.brinotia.media.encode.VideoCallback
import com.brivano.core.CameraFacingId
import com.brivano.core.DeviceInfo
import com.brivano.core.FuFaceBeautyInfo
import com.brivano.core.Log
import com.brivano.core.OnCombinedShootListener
import com.brivano.core.OnRecordingListener
import com.brivano.core.SVAudioInfo
import com.brivano.core.SVCombinedShootInfo
import com.brivano.core.SVDirectionType
import com.brivano.core.SVEncodeType
import com.brivano.core.SVFaceBeautyInfo
import com.brivano.core.SVFilterInfo
import com.brivano.core.SVRecorder
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.audio.AudioRecord
import com.brivano.core.audio.AudioSetting
import com.brivano.core.image.ImageEngineManager
import com.brivano.core.jni.ActionParameters
import com.brivano.core.jni.Mp3Enc
import com.brivano.core.jni.SVCombinedShoot
import com.brivano.core.jni.SVMp4Mux
import com.brivano.core.jni.SVMusicPlay
import com.brivano.core.jni.SVSonic
import com.brivano.core.util.BrivaNo
import com.brivano.core.util.BufferQueue
import com.brivano.core.view.OpenGLUtils
import com.brivano.core.view.SureTextureView
import java.io.File
import java.nio.ByteBuffer

/**
 * Camera recorder: camera preview frames (NV21) go through the image engine (filters, crop) to the
 * video encoder, microphone PCM (CameraRecorderAudioListener) to the audio encoder, and both
 * encoded streams into an MP4 muxer; each startRecording/stopRecording pair writes one clip.
 */
class CameraRecorder(private val mContext: Context, videoConfiguration: SVVideoConfiguration) :
    SVRecorder, AudioCallback, VideoCallback, Camera.PreviewCallback {

    /**
     * What the encoders are started with for one recording.
     */
    class VideoSetting {
        /**
         * videoWidth and videoHeight are the size that processToBuffer scales frames to; bitRate
         * and frameRate are copied from the configuration in init.
         */
        var videoWidth = 0
        var videoHeight = 0
        var bitRate = 0
        var frameRate = 0
    }

    val TAG = "CameraRecorder"
    var mVideoConfiguration: SVVideoConfiguration = videoConfiguration
    val mVideoSetting = VideoSetting()
    val mAudioSetting = AudioSetting()
    val mAudioRecord = AudioRecord(mAudioSetting)
    val mIsLowDev = DeviceInfo.IsLowDistribution()
    var mEncodeType: SVEncodeType = videoConfiguration.encodeType
    /**
     * Set by enableDeviceOrientation from the sensor orientation of camera 0; it stays 0 until
     * then.
     */
    var mDeviceOrientation = 0
    var mSurfaceWidth = 0
    var mSurfaceHeight = 0
    /**
     * Engine action id of the square crop, or -1 when none is installed; setFrame replaces it.
     */
    var mCropActionId = -1

    /**
     * Encoders and muxer of the recording in progress. finishRecording nulls each field only if it
     * still holds the object that was shut down.
     */
    var mMux: SVMp4Mux? = null
    var mAudioEncoder: SVAudioEncode? = null
    var mVideoEncoder: SVVideoEncode? = null
    var mEncodeAudioThread: HandlerThread? = null
    var mEncodeAudioHandler: Handler? = null
    var mPcmQueue: BufferQueue? = null
    /**
     * Created with the recorder and reused for every recording.
     */
    var mTimer: RecordTimer? = RecordTimer()
    /**
     * Built for the microphone's sample rate and channel count; its speed follows setVideoSpeed
     * and reset.
     */
    var mSonic = SVSonic(mAudioSetting.sampleRate, mAudioSetting.channelCount)
    var mMp3Enc: Mp3Enc? = null
    var mMusicInfo: SVAudioInfo? = null
    var mCombinedShoot: SVCombinedShoot? = null
    var mOnRecordingListener: OnRecordingListener? = null

    /**
     * Path of the current clip: it joins mClips on stop and is deleted on cancel.
     */
    var mRecordingUrl: String? = null
    var mRecDuration = 0L
    var mVideoSpeed = 1.0f
    /**
     * Written by start and finish and read by onPreviewFrame. Setting it to false stops frames
     * reaching the encoder before the teardown has run.
     */
    @Volatile
    var mIsRecording = false
    /**
     * Wall-clock milliseconds at recording start; frames are dropped while it is 0, even when
     * mIsRecording is true.
     */
    @Volatile
    var mStartTime = 0L
    /**
     * Paired with mStartTime to give the duration that finishRecording passes to the muxer.
     */
    @Volatile
    var mStopTime = 0L

    private val mImageEngine = ImageEngineManager()
    /**
     * -1 means no such action is installed in the engine.
     */
    private var mFilterActionId = -1
    private var mFaceBeautyActionId = -1
    private var mMusicPlay: SVMusicPlay? = null
    private var mCombinedShootListener: OnCombinedShootListener? = null
    private var mView: Any? = null
    private var mCamera: Camera? = null
    /**
     * Requested facing; changing it reopens the camera only while one is open.
     */
    private var mCameraId = CameraFacingId.CAMERA_FACING_BACK
    /**
     * Preview size read back from the camera; it sizes the NV21 buffer and frame processing.
     */
    private var mPreviewWidth = 0
    private var mPreviewHeight = 0
    /**
     * Remembered so that each newly opened camera gets the same focus mode.
     */
    private var mAutoFocus = true
    private var mFuMode = false
    /**
     * Paths of kept clips in recording order; deleteRecord indexes into this list.
     */
    private val mClips = ArrayList<String>()
    /**
     * Main-looper handler that drives the RecordTimer ticks.
     */
    private val mRecordHandler = Handler(Looper.getMainLooper())

    /** Output size of the preview, as recorded: the configured video size. */
    val realWidth: Int
        get() = mVideoConfiguration.videoWidth
    val realHeight: Int
        get() = mVideoConfiguration.videoHeight

    /**
     * The engine gets its context and is set up before setFrame adds any crop action. The rates
     * are copied into mVideoSetting before any recording can read them.
     */
    init {
        mImageEngine.setContext(mContext)
        mImageEngine.setup()
        mAudioRecord.setOnAudioRecordListener(CameraRecorderAudioListener(this))
        mVideoSetting.bitRate = mVideoConfiguration.videoBitRate
        mVideoSetting.frameRate = mVideoConfiguration.fps.value
        setFrame(mVideoConfiguration.frame)
    }

    /**
     * Ends the recording when the recorded time reaches the duration, and reports progress on the
     * way.
     */
    inner class RecordTimer {
        /**
         * mDuration is the recording limit and mBegin the wall-clock start, both in milliseconds.
         */
        private var mDuration = 0L
        private var mBegin = 0L
        /**
         * Runs on the main looper every 100 ms. With a duration of 3000 it reports about 30
         * progress ticks, and the first tick at or past 3000 ms calls stopRecording instead of
         * reposting. A duration of 0 stops on the first tick.
         */
        private val mTick = object : Runnable {
            override fun run() {
                val cur = System.currentTimeMillis() - mBegin
                mOnRecordingListener?.let { BrivaNo.callback(RecordingProgress(it, cur, mDuration)) }
                if (cur >= mDuration) {
                    stopRecording()
                } else {
                    mRecordHandler.postDelayed(this, 100)
                }
            }
        }

        /**
         * The first tick is queued at once rather than after 100 ms.
         */
        fun start(duration: Long) {
            mDuration = duration
            mBegin = System.currentTimeMillis()
            mRecordHandler.post(mTick)
        }

        /**
         * Removing the pending tick ends the loop, because each tick reposts only itself.
         */
        fun stop() {
            mRecordHandler.removeCallbacks(mTick)
        }
    }

    /**
     * These two only notify the listener through BrivaNo, so the callback runs later on the main
     * thread; no state changes here.
     */
    fun willStartRecording() {
        mOnRecordingListener?.let { BrivaNo.callback(WillStartRecording(it)) }
    }

    fun didStartRecording() {
        mOnRecordingListener?.let { BrivaNo.callback(DidStartRecording(it)) }
    }

    /**
     * Does nothing without music info or a path. Any previous player is released first, so only
     * one player exists.
     */
    fun startPlayBackgroundMusic() {
        val info = mMusicInfo ?: return
        val path = info.audioPath ?: return
        mMusicPlay?.release()
        mMusicPlay = SVMusicPlay().apply {
            // Playback starts at the range start and at the video speed only when open returns a
            // non-negative result.
            if (open(path, info.timeRange.start) >= 0) {
                setSpeed(mVideoSpeed)
                start()
            }
        }
    }

    override fun setCamera(cameraId: CameraFacingId) {
        // With no open camera only the id changes, and the next openCamera uses it. Otherwise the
        // camera is closed and reopened on the new facing.
        if (mCameraId != cameraId) {
            mCameraId = cameraId
            if (mCamera != null) {
                closeCamera()
                openCamera()
            }
        }
    }

    override fun getVideoConfiguration(): SVVideoConfiguration = mVideoConfiguration

    override fun setDisplayResolution(configuration: SVVideoConfiguration) {
        // Reopening applies the new display size, because openCamera reads it for the preview
        // size.
        mVideoConfiguration = configuration
        if (mCamera != null) {
            closeCamera()
            openCamera()
        }
    }

    override fun setAutoFocusOpened(isOpen: Boolean) {
        // Stored first so that openCamera can apply it again. With no camera nothing else happens,
        // and an unsupported mode leaves the current focus mode as it is.
        mAutoFocus = isOpen
        mCamera?.let { camera ->
            val parameters = camera.parameters
            val mode = if (isOpen) Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO else Camera.Parameters.FOCUS_MODE_AUTO
            if (parameters.supportedFocusModes?.contains(mode) == true) {
                parameters.focusMode = mode
                camera.parameters = parameters
            }
        }
    }

    /**
     * x and y are view fractions (0..1); the focus area is 10% of the frame around them.
     */
    override fun focus(x: Float, y: Float) {
        // Maps 0..1 onto the camera's -1000..1000 area space and clamps the centre to ±900, so the
        // 200-wide box stays in range. x 0.5 gives centre 0 and a box from -100 to 100. x 0.98
        // gives 960, which is clamped to 900, for a box from 800 to 1000.
        val camera = mCamera ?: return
        val parameters = camera.parameters
        if (parameters.maxNumFocusAreas <= 0) return
        val cx = (x * 2000 - 1000).toInt().coerceIn(-900, 900)
        val cy = (y * 2000 - 1000).toInt().coerceIn(-900, 900)
        parameters.focusAreas = listOf(Camera.Area(Rect(cx - 100, cy - 100, cx + 100, cy + 100), 1000))
        // Triggers one auto scan with no completion callback. The mode stays AUTO until
        // setAutoFocusOpened changes it.
        parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        camera.parameters = parameters
        camera.autoFocus(null)
    }

    override fun getCamera(): CameraFacingId = mCameraId

    override fun toggleCamera() {
        // Flips between back and front through setCamera, so the camera reopens only if one is
        // open.
        setCamera(
            if (mCameraId == CameraFacingId.CAMERA_FACING_BACK) CameraFacingId.CAMERA_FACING_FRONT
            else CameraFacingId.CAMERA_FACING_BACK
        )
    }

    override fun torchOn() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
    }

    override fun torchOff() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF)
    }

    /**
     * Applies only modes the camera lists. A null list, an unsupported mode or no camera leaves
     * the flash unchanged.
     */
    private fun setFlashMode(mode: String) {
        val camera = mCamera ?: return
        val parameters = camera.parameters
        if (parameters.supportedFlashModes?.contains(mode) == true) {
            parameters.flashMode = mode
            camera.parameters = parameters
        }
    }

    /**
     * value runs from 0 to 1 over the camera's exposure compensation range.
     */
    override fun iso(value: Float) {
        // With min -12 and max 12, value 0.5 gives 0, and value 0.3 gives -4.8, which truncates
        // toward zero to -4. Equal bounds mean there is no compensation range, so the method
        // returns early.
        val camera = mCamera ?: return
        val parameters = camera.parameters
        val min = parameters.minExposureCompensation
        val max = parameters.maxExposureCompensation
        if (min == max) return
        parameters.exposureCompensation = (min + (max - min) * value).toInt()
        camera.parameters = parameters
    }

    /**
     * value runs from 0 to 1 over the camera's zoom range.
     */
    override fun zoom(value: Float) {
        // Scales linearly and truncates: maxZoom 30 and value 0.5 give zoom step 15.
        val camera = mCamera ?: return
        val parameters = camera.parameters
        if (!parameters.isZoomSupported) return
        parameters.zoom = (parameters.maxZoom * value).toInt()
        camera.parameters = parameters
    }

    override fun setFilter(filterInfo: SVFilterInfo?) {
        // The old action is deleted first, so this method leaves at most one filter action. A null
        // info, or one without a colorImage buffer, leaves none, and mFilterActionId stays -1.
        if (mFilterActionId != -1) {
            mImageEngine.deleteAction(mFilterActionId)
            mFilterActionId = -1
        }
        val action = filterInfo?.let { createFilterAction(it) } ?: return
        mFilterActionId = mImageEngine.addAction(action)
        filterInfo.actionId = mFilterActionId
    }

    /**
     * Returns null when the colorImage option is missing or is not a ByteBuffer. Intensity
     * defaults to 1.0. Width and height default to the side of a square image at four bytes per
     * pixel: 1,048,576 bytes give sqrt(262,144) = 512.
     */
    private fun createFilterAction(filterInfo: SVFilterInfo): ActionParameters? {
        val image = filterInfo.options[SVFilterInfo.SVFilterOptionKey.colorImage] as? ByteBuffer ?: return null
        val action = ActionParameters()
        action.actionType = 11
        action.filterImage = image.array()
        action.filterIntensity = filterInfo.options[SVFilterInfo.SVFilterOptionKey.intensity] as? Float ?: 1.0f
        val side = Math.sqrt(image.array().size / 4.0).toInt()
        action.filterImageWidth = filterInfo.options[SVFilterInfo.SVFilterOptionKey.width] as? Int ?: side
        action.filterImageHeight = filterInfo.options[SVFilterInfo.SVFilterOptionKey.height] as? Int ?: side
        return action
    }

    override fun setFilterWithControl(info: SVFilterInfo?, type: SVDirectionType?): SVSwitchFilterControl? {
        // The incoming filter is added with blend ratio 0 and uses the direction's ordinal as
        // blend type, or the first SVDirectionType when the direction is null. The current action
        // stays in place. The control gets both ids, and its completion makes the finishing id the
        // current filter.
        val action = info?.let { createFilterAction(it) } ?: return null
        action.filterColorPlusOptBlendType = (type ?: SVDirectionType.values()[0]).ordinal
        action.filterColorPlusOptRatio = 0f
        val nextId = mImageEngine.addAction(action)
        info.actionId = nextId
        return SVSwitchFilterControlImpl(mImageEngine, mFilterActionId, nextId,
            object : SVSwitchFilterControlImpl.Callback {
                override fun completionHandler(filterId: Int) {
                    mFilterActionId = filterId
                }
            })
    }

    override fun addCombinedShoot(combinedShootInfo: SVCombinedShootInfo?): Int {
        // Uses the view last given to setView.
        return addCombinedShoot(mView, combinedShootInfo)
    }

    override fun addCombinedShoot(surfaceView: Any?, combinedShootInfo: SVCombinedShootInfo?): Int {
        // Needs both info and a listener set beforehand, else returns -1. Any previous combined
        // shoot is released and replaced, with an external OES texture id from OpenGLUtils.
        val info = combinedShootInfo ?: return -1
        val listener = mCombinedShootListener ?: return -1
        mCombinedShoot?.release()
        mCombinedShoot = SVCombinedShoot(surfaceView, listener, null, OpenGLUtils.getExternalOESTextureID(), info)
        return 0
    }

    override fun setOnCombinedShootListener(combinedShootListener: OnCombinedShootListener?) {
        mCombinedShootListener = combinedShootListener
    }

    override fun setFuFaceBeauty(fuFaceBeautyInfo: FuFaceBeautyInfo?) {
        mImageEngine.setFuFaceBeauty(fuFaceBeautyInfo)
    }

    override fun setFuEffect(url: String?) {
        url?.let { mImageEngine.setEffect(it) }
    }

    override fun setFuFilter(url: String?) {
        url?.let { mImageEngine.setFilter(it) }
    }

    override fun setFaceBeauty(faceBeautyInfo: SVFaceBeautyInfo?) {
        // Same replace pattern as setFilter: the old action goes first, and null info leaves no
        // action installed.
        if (mFaceBeautyActionId != -1) {
            mImageEngine.deleteAction(mFaceBeautyActionId)
            mFaceBeautyActionId = -1
        }
        val info = faceBeautyInfo ?: return
        val action = ActionParameters()
        action.actionType = 15
        action.faceBeautySmooth = info.faceBeautySmooth
        action.faceBeautyBrightness = info.faceBeautyBrightness
        action.faceBeautyTone = info.faceBeautyTone
        mFaceBeautyActionId = mImageEngine.addAction(action)
    }

    override fun openFuFaceBeauty(state: Boolean) {
        mImageEngine.setFaceBeauty(state)
    }

    override fun openFuMode(state: Boolean) {
        // Acts only when the state changes. Turning on creates the engine and its surface, turning
        // off destroys the surface, and a repeated value does nothing.
        if (state == mFuMode) return
        mFuMode = state
        if (state) {
            mImageEngine.createFUImageEngine()
            mImageEngine.onSurfaceCreated()
        } else {
            mImageEngine.onSurfaceDestroy()
        }
    }

    /**
     * Microphone PCM of the coming recording is also written as MP3 to filePathPCM.
     */
    override fun startMp3Enc(filePathPCM: String): Int? {
        // Each call creates a new encoder with the microphone's sample rate, channel count and bit
        // rate; the result is whatever open returns.
        mMp3Enc = Mp3Enc()
        return mMp3Enc?.open(mAudioSetting.sampleRate, mAudioSetting.channelCount, 16, mAudioSetting.bitRate, filePathPCM)
    }

    override fun stopMp3Enc() {
        // With no encoder every step is skipped. Afterwards mMp3Enc is null, so a later
        // startMp3Enc starts fresh.
        mMp3Enc?.stop()
        mMp3Enc?.release()
        mMp3Enc = null
    }

    override fun setView(surfaceView: Any?) {
        mView = surfaceView
    }

    /**
     * The view resumes before the camera opens. A view that is not a SureTextureView is skipped,
     * and only the camera opens.
     */
    override fun startPreview() {
        (mView as? SureTextureView)?.onResume()
        openCamera()
    }

    override fun stopPreview() {
        (mView as? SureTextureView)?.onPause()
        // Reverse order of startPreview: the view pauses, then the camera closes.
        closeCamera()
    }

    private fun openCamera() {
        // An already open camera is kept as it is.
        if (mCamera != null) return
        val facing = if (mCameraId == CameraFacingId.CAMERA_FACING_FRONT) Camera.CameraInfo.CAMERA_FACING_FRONT
        else Camera.CameraInfo.CAMERA_FACING_BACK
        // Picks the first camera with the requested facing. When none matches, id stays 0 and the
        // first camera is opened.
        var id = 0
        val cameraInfo = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == facing) {
                id = i
                break
            }
        }
        // Camera.open throws a RuntimeException when the camera cannot be opened; that becomes
        // null and an onOpenCameraError report.
        val camera = try {
            Camera.open(id)
        } catch (e: RuntimeException) {
            null
        }
        if (camera == null) {
            mOnRecordingListener?.let { l -> BrivaNo.callback { l.onOpenCameraError() } }
            return
        }
        mCamera = camera
        val parameters = camera.parameters
        // The display size is requested, then the actual size is read back. The configured size is
        // used only when previewSize is null.
        parameters.setPreviewSize(mVideoConfiguration.displayWidth, mVideoConfiguration.displayHeight)
        camera.parameters = parameters
        mPreviewWidth = camera.parameters.previewSize?.width ?: mVideoConfiguration.displayWidth
        mPreviewHeight = camera.parameters.previewSize?.height ?: mVideoConfiguration.displayHeight
        mImageEngine.onCameraChange(facing, cameraInfo.orientation)
        // With buffer callbacks the camera fills only buffers it has been given. One NV21 buffer
        // of w×h×3/2 bytes is queued here (1280×720 gives 1,382,400), and onPreviewFrame hands it
        // back after each frame.
        camera.setPreviewCallbackWithBuffer(this)
        camera.addCallbackBuffer(ByteArray(mPreviewWidth * mPreviewHeight * 3 / 2))
        camera.startPreview()
        // Applies the remembered focus choice to the new camera.
        setAutoFocusOpened(mAutoFocus)
        // Feature flags are read once after preview starts. The size is copied into locals, so the
        // posted callbacks report the values of this open.
        val p = camera.parameters
        mOnRecordingListener?.let { l ->
            val w = mPreviewWidth
            val h = mPreviewHeight
            BrivaNo.callback { l.onCameraOpened(w, h) }
            BrivaNo.callback(
                CameraFeatureSupported(
                    l, p.isAutoExposureLockSupported, p.supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) == true,
                    p.isZoomSupported, p.supportedFlashModes != null, p.supportedSceneModes?.contains(Camera.Parameters.SCENE_MODE_HDR) == true,
                    p.maxNumFocusAreas > 0, p.isAutoWhiteBalanceLockSupported, p.focalLength > 0
                )
            )
        }
    }

    private fun closeCamera() {
        // mCamera is nulled first, so later calls see no camera. The callback is detached before
        // stopPreview, so no more frames reach onPreviewFrame.
        val camera = mCamera ?: return
        mCamera = null
        camera.setPreviewCallbackWithBuffer(null)
        camera.stopPreview()
        camera.release()
        mOnRecordingListener?.let { l -> BrivaNo.callback { l.onCameraClose() } }
    }

    /**
     * One NV21 preview frame: while recording it goes, through the image engine when actions are
     * set, to the video encoder at its time since the recording started.
     */
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        if (data == null) return
        // Frames are dropped when not recording or before mStartTime is set; the buffer is still
        // handed back below.
        if (mIsRecording && mStartTime != 0L) {
            // The FU engine gets the raw frame first, before the action pass.
            if (mFuMode) mImageEngine.FuDrawFrame(data, mPreviewWidth, mPreviewHeight, 0)
            var frame: ByteArray? = data
            // Without actions the raw NV21 frame goes straight to the encoder. With actions, their
            // time is set to the elapsed recording time and the frame is converted to the video
            // size. A null result skips the frame.
            if (mImageEngine.getActions().isNotEmpty()) {
                mImageEngine.updateActionWithTime(System.currentTimeMillis() - mStartTime)
                frame = mImageEngine.processToBuffer(
                    data, mPreviewWidth, mPreviewHeight, mVideoSetting.videoWidth, mVideoSetting.videoHeight,
                    ColorType.YUV, ColorType.YUV
                )
            }
            if (frame != null) {
                // Timestamps are scaled by speed: 2000 ms elapsed at speed 0.5 gives 1000.
                mVideoEncoder?.encodeVideo(frame, ((System.currentTimeMillis() - mStartTime) * mVideoSpeed).toLong())
            }
        }
        // Handing the single buffer back lets the camera deliver the next frame; without this,
        // buffered preview stops after one frame.
        camera?.addCallbackBuffer(data)
    }

    /**
     * Square and round frames record a centred square (crop action).
     */
    override fun setFps(fps: SVVideoConfiguration.FPS) {
        // Stores the rate in the shared configuration object.
        mVideoConfiguration.fps = fps
    }

    override fun setFrame(frame: SVVideoConfiguration.Frame) {
        mVideoConfiguration.frame = frame
        // Any previous crop is removed first, and other frames install none. The square is centred
        // and given as fractions: 720×1280 gives side 720, left 0, right 1, top 280/1280 = 0.21875
        // and bottom 1000/1280 = 0.78125.
        if (mCropActionId != -1) {
            mImageEngine.deleteAction(mCropActionId)
            mCropActionId = -1
        }
        if (frame == SVVideoConfiguration.Frame.SQUARE || frame == SVVideoConfiguration.Frame.ROUND) {
            val w = mVideoConfiguration.videoWidth.toFloat()
            val h = mVideoConfiguration.videoHeight.toFloat()
            val side = Math.min(w, h)
            val action = ActionParameters()
            action.actionType = 3
            action.cropLeft = (w - side) / 2 / w
            action.cropRight = (w + side) / 2 / w
            action.cropTop = (h - side) / 2 / h
            action.cropBottom = (h + side) / 2 / h
            mCropActionId = mImageEngine.addAction(action)
        }
    }

    override fun setEncodeType(encType: SVEncodeType) {
        // Only stored here.
        mEncodeType = encType
    }

    override fun setVideoSpeed(speed: Float) {
        // The audio time-stretcher follows the same speed, and frame timestamps and the muxer
        // duration read mVideoSpeed. Background music picks up the speed when it next starts.
        mVideoSpeed = speed
        mSonic.setSpeed(speed)
    }

    override fun getVideoSpeed(): Float = mVideoSpeed

    override fun setOnRecordingListener(onRecordingListener: OnRecordingListener?) {
        mOnRecordingListener = onRecordingListener
    }

    override fun setBackgroundMusic(musicPath: String?, isMusicLoop: Boolean) {
        // A null path clears the music. Otherwise a new SVAudioInfo with the loop flag replaces
        // it, without checking that the file exists.
        mMusicInfo = musicPath?.let { SVAudioInfo(it).apply { looping = isMusicLoop } }
    }

    override fun setBackgroundMusic(audioInfo: SVAudioInfo): Int {
        // Returns -1 and keeps the previous music when the path is null or the file is missing.
        if (audioInfo.audioPath == null || !File(audioInfo.audioPath).exists()) return -1
        mMusicInfo = audioInfo
        return 0
    }

    override fun startRecording(videoPath: String, time: Long): Int {
        // While already recording it returns -1 at once. The task's run is called directly, and
        // mIsRecording is read right after it returns: the result is 0 only if the task turned
        // recording on.
        if (mIsRecording) return -1
        mRecordingUrl = videoPath
        mRecDuration = time
        StartRecordingTask(this).run()
        return if (mIsRecording) 0 else -1
    }

    override fun startRecording(videoPath: String, time: Long, textTypeJsonStr: String): Int {
        return startRecording(videoPath, time)
    }

    /**
     * Stops capture and the timer, lets the encode thread drain the audio already captured, then
     * closes the encoders and the muxer: the clip is complete when didStopRecording is reported.
     */
    override fun stopRecording() {
        // Does nothing unless recording. RecordTimer also calls this on the main thread when the
        // duration is reached.
        if (!mIsRecording) return
        mOnRecordingListener?.let { BrivaNo.callback(WillStopRecording(it)) }
        finishRecording(true)
    }

    override fun cancelRecording() {
        // Same path as stop, except that the clip file is deleted instead of kept.
        if (!mIsRecording) return
        mOnRecordingListener?.let { BrivaNo.callback(WillCancelRecording(it)) }
        finishRecording(false)
    }

    private fun finishRecording(keep: Boolean) {
        // mIsRecording goes false first, so onPreviewFrame stops feeding the encoder. The timer,
        // microphone and music stop on the calling thread.
        mIsRecording = false
        mTimer?.stop()
        mAudioRecord.stop()
        mMusicPlay?.stop()
        // Fields are copied into locals, so the teardown acts on this recording's objects even if
        // a new recording replaces the fields before it runs.
        val url = mRecordingUrl
        val thread = mEncodeAudioThread
        val audioEncoder = mAudioEncoder
        val videoEncoder = mVideoEncoder
        val mux = mMux
        val pcmQueue = mPcmQueue
        val startTime = mStartTime
        val stopTime = mStopTime
        val speed = mVideoSpeed
        val done = Runnable {
            audioEncoder?.stopEncode()
            videoEncoder?.stopEncode()
            audioEncoder?.release()
            videoEncoder?.release()
            // A field is cleared only if it still holds this recording's object, not one that a
            // newer recording installed.
            if (mAudioEncoder === audioEncoder) mAudioEncoder = null
            if (mVideoEncoder === videoEncoder) mVideoEncoder = null
            // The muxer duration uses the same speed scaling as frame timestamps: start 1000, stop
            // 6000 and speed 2 give 10000.
            mux?.stop(((stopTime - startTime) * speed).toLong())
            mux?.release()
            if (mMux === mux) mMux = null
            pcmQueue?.release()
            thread?.quitSafely()
            // Kept clips are appended to mClips; cancelled clips have their file deleted.
            if (keep) {
                url?.let { mClips.add(it) }
            } else {
                url?.let { File(it).delete() }
            }
            mOnRecordingListener?.let {
                BrivaNo.callback(if (keep) DidStopRecording(it) else DidCancelRecording(it))
            }
        }
        // Posting queues the teardown behind audio work already on the encode thread. With no
        // handler, or when post returns false because the looper is exiting, it runs here on the
        // calling thread.
        if (mEncodeAudioHandler?.post(done) != true) done.run()
        // Cleared at once, so the next recording sets up its own thread and handler.
        mEncodeAudioHandler = null
        mEncodeAudioThread = null
    }

    /**
     * Deletes the file of the recorded clip at index (in recording order).
     */
    override fun deleteRecord(index: Int) {
        // Out-of-range indices are ignored. A valid index removes the path, shifting later clips
        // down by one, and deletes the file.
        if (index in mClips.indices) {
            File(mClips.removeAt(index)).delete()
        }
    }

    override fun release() {
        // An active recording is cancelled first, so its clip is deleted and its teardown posted;
        // then the camera, players, MP3 encoder, sonic, engine and microphone are freed in turn.
        if (mIsRecording) cancelRecording()
        closeCamera()
        mMusicPlay?.release()
        mMusicPlay = null
        mCombinedShoot?.release()
        mCombinedShoot = null
        stopMp3Enc()
        mSonic.release()
        // The engine's surface is destroyed before the engine itself is released.
        mImageEngine.onSurfaceDestroy()
        mImageEngine.release()
        mAudioRecord.release()
    }

    override fun reset() {
        // Forgets the kept clip paths without deleting their files, clears the music, and returns
        // the speed to 1 for both video and sonic.
        if (mIsRecording) cancelRecording()
        mClips.clear()
        mMusicInfo = null
        mVideoSpeed = 1.0f
        mSonic.setSpeed(1.0f)
    }

    override fun enableDeviceOrientation() {
        // Reads the orientation of camera 0 whatever camera is in use; with no cameras the value
        // stays unchanged.
        val camera = Camera.CameraInfo()
        if (Camera.getNumberOfCameras() > 0) {
            Camera.getCameraInfo(0, camera)
            mDeviceOrientation = camera.orientation
        }
    }

    override fun isRecording(): Boolean = mIsRecording

    override fun audioEncodeCallback(bytes: ByteArray?) {
        // Audio chunks go to mux track 1. Once finishRecording has nulled mMux, late chunks are
        // dropped.
        bytes?.let { mMux?.writeSimpleData(1, it) }
    }

    override fun videoEncodeCallback(data: ByteArray?) {
        // Called from encodeVideo, on the thread that feeds preview frames; video chunks go to
        // track 0.
        data?.let { mMux?.writeSimpleData(0, it) }
    }
}
