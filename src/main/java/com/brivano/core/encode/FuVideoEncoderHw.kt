/*
 * Encodes OpenGL textures to H.264 with a hardware MediaCodec that takes its input from a Surface,
 * and hands SPS, PPS and encoded frames to a VideoCallback as byte arrays. startEncode starts a
 * dedicated handler thread and posts the crop setup and the codec and EGL creation to it, so GL
 * work runs on that one thread in post order. encodeVideo stores a texture id and posts a draw of
 * it followed by one drain of encoder output. stopEncode sets a stop flag that queued frames
 * check, then stops and releases the codec under the same lock those frames hold, and posts the
 * release of the GL objects.
 */
package com.brivano.core.encode

import android.annotation.TargetApi
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.opengl.EGLContext
import android.opengl.GLES20
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.brinotia.media.encode.InputSurface
import com.brinotia.media.encode.SVVideoEncode
import com.brinotia.media.encode.VideoCallback
import com.brivano.core.Log
import com.brivano.core.gles.EglCore
import com.brivano.core.gles.FullFrameRect
import com.brivano.core.gles.GlUtil
import com.brivano.core.gles.Texture2dProgram
import com.brivano.core.gles.WindowSurface
import com.brivano.core.view.OpenGLUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * mPreviewWidth and mPreviewHeight feed only the crop computed in setTextureCoordinate, and
 * mFuMode picks the shader program that draws each texture.
 */
@TargetApi(18)
class FuVideoEncoderHw(mVideoFormatType: Int, private val mPreviewWidth: Int, private val mPreviewHeight: Int, private val mVideoCallback: VideoCallback, private var mContext: EGLContext, private var mFuMode: Boolean) : SVVideoEncode{
	private var TAG = "FuVideoEncoderHw"

	private var mHandle: Handler? = null
	private var mHandlerThread: HandlerThread? = null
	private var mIsStop: Boolean = false
	private var mInputWindowSurface: WindowSurface? = null
	private var mFullScreen: FullFrameRect? = null
	/**
	 * Written on the caller's thread and read when the posted runnable runs, so a draw uses
	 * whichever id was stored last.
	 */
	private var mTextureId = -1
	private var mVideoMediaCodec: MediaCodec? = null
	private val mOutputBuffer = MediaCodec.BufferInfo()
	private var mVideoWidth: Int = 0
	private var mVideoHeight: Int = 0
	private var mInputSurface: InputSurface? = null
	/**
	 * Texture coordinates for the full-frame draw. They are direct and in native byte order (4
	 * bytes per float) so GL can read them, and they are replaced by a centered crop when the
	 * output aspect differs from the preview.
	 */
	private var mTextureBuffer: FloatBuffer = ByteBuffer.allocateDirect(OpenGLUtils.TEXTURE.size*4).order(ByteOrder.nativeOrder()).asFloatBuffer()
	private var mEglCore: EglCore? = null

	init {
		mTextureBuffer.put(OpenGLUtils.TEXTURE)
		// put() advances the position, so it is rewound for GL to read from the first coordinate.
		mTextureBuffer.position(0)
	}

	/**
	 * 视频编码的width和height需为16的倍数，这里向下取整对齐到16
	 */
	private fun getVideoSize(size: Int): Int {
		// Rounds down to a multiple of 16. For example 1080 gives floor(67.5) * 16 = 1072, and 720
		// stays 720.
		return (Math.floor(size / 16.0) * 16).toInt()
	}

	/**
	 * Treats the preview as portrait, with its shorter side as the width. It crops the axis that
	 * overflows once the preview is scaled to fit the output. For example, a 1280x720 preview and
	 * 720x720 output give widthScale 1 and heightScale 0.5625, so size = 720 / 1280 = 0.5625, and
	 * t runs from 0.21875 to 0.78125. Equal scales or any zero size leave the buffer unchanged.
	 */
	private fun setTextureCoordinate() {
		if (mPreviewWidth != 0 && mPreviewHeight != 0 && mVideoWidth != 0 && mVideoHeight != 0) {
			var previewWidth = Math.min(mPreviewWidth, mPreviewHeight)
			var previewHeight = Math.max(mPreviewWidth, mPreviewHeight)
			val widthScale = mVideoWidth.toFloat() / previewWidth
			val heightScale = mVideoHeight.toFloat() / previewHeight
			var coordinates: FloatArray
			if (widthScale != heightScale) {
				mTextureBuffer.clear()
				if (widthScale > heightScale) {
					val size = mVideoHeight / (previewHeight * widthScale)
					// Four (s, t) pairs: full width, with a vertical band of height size centered
					// on 0.5.
					coordinates = floatArrayOf(0.0f, 0.5f - size / 2, 1.0f, 0.5f - size / 2, 0.0f, size / 2 + 0.5f, 1.0f, size / 2 + 0.5f)
					mTextureBuffer = ByteBuffer.allocateDirect(coordinates.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
					mTextureBuffer.put(coordinates)
					mTextureBuffer.position(0)
				} else {
					val size = mVideoWidth / (previewWidth * heightScale)
					// Mirror case: full height, with a horizontal band of width size centered on
					// 0.5.
					coordinates = floatArrayOf(0.5f - size / 2, 0.0f, size / 2 + 0.5f, 0.0f, 0.5f - size / 2, 1.0f, size / 2 + 0.5f, 1.0f)
					mTextureBuffer = ByteBuffer.allocateDirect(coordinates.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
					mTextureBuffer.put(coordinates)
					mTextureBuffer.position(0)
				}
			}
		}
	}

	/**
	 * Runs on the encoder thread because makeCurrent binds the EGL context to the calling thread,
	 * and drawFrame later relies on it there. createInputSurface is called after configure and
	 * before start, as MediaCodec requires.
	 */
	private fun createVideoEncode(videoWidth: Int, videoHeight: Int, videoFrameRate: Int,
								  videoBitRate: Int, videoFrameInterval: Int) {
		Log.i("$TAG createVideoEncode, videoWidth:$videoWidth, videoHeight:$videoHeight"
			+ ", frameRate:$videoFrameRate, bitRate:$videoBitRate, frameInterval:$videoFrameInterval")

		/*********************video*****************/
		//编码器媒体格式信息，输入为Surface
		val encodeFormatVideo = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoWidth, videoHeight)
		// Surface color format: frames arrive through the input surface, so no input buffers are
		// ever queued.
		encodeFormatVideo.setInteger(MediaFormat.KEY_COLOR_FORMAT,
			MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
		encodeFormatVideo.setInteger(MediaFormat.KEY_BIT_RATE, videoBitRate)
		//h264 frame per second
		// 设置帧率
		encodeFormatVideo.setInteger(MediaFormat.KEY_FRAME_RATE, videoFrameRate)
		// 关键帧的间隔时间, 时间单位: s
		encodeFormatVideo.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, videoFrameInterval)
		// 码率模式与编码复杂度
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Variable-bitrate mode; on SDK levels below LOLLIPOP no bitrate mode or complexity is
			// set.
			encodeFormatVideo.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)
			encodeFormatVideo.setInteger(MediaFormat.KEY_COMPLEXITY, 0)
		}

		//通过类型创建一个编码器实例
		mVideoMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
		//处理器编码器配置（媒体描述，surface，加密，编码标志）
		mVideoMediaCodec?.configure(encodeFormatVideo, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

		// flag 1: recordable
		mEglCore = EglCore(mContext, 1)
		// Rendering into this EGL window surface and swapping buffers feeds frames to the codec.
		mInputWindowSurface = WindowSurface(mEglCore, mVideoMediaCodec?.createInputSurface(), true)
		mInputWindowSurface?.makeCurrent()
		if (mFuMode) {
			// Selects the program by mFuMode: plain TEXTURE_2D when true, TEXTURE_2D_YUV
			// otherwise.
			mFullScreen = FullFrameRect(Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D))
		} else {
			mFullScreen = FullFrameRect(Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D_YUV))
		}

		mVideoMediaCodec?.start()
	}

	/**
	 * A return of 0 means only that setup was queued. Codec creation runs later on the handler
	 * thread, outside this try.
	 */
	override fun startEncode(sourceWidth: Int, sourceHeight: Int, outWidth: Int, outHeight: Int, fps: Int, frameInterval: Int, bitrate: Int): Int {
		Log.i("$TAG startEncode, privewWidth:$sourceWidth, privewHeight:$sourceHeight, outWidth:$outWidth, outHeight:$outHeight")
		if (mContext == null) {
			Log.e("$TAG startEncode, eglGetCurrentContext is null")
			return -3000
		}

		mHandlerThread = HandlerThread("encode-video")
		mHandlerThread?.start()
		mHandle = Handler(mHandlerThread!!.looper)
		return try {
			mVideoWidth = getVideoSize(outWidth)
			mVideoHeight = getVideoSize(outHeight)
			// The crop is computed first, and both steps read the aligned sizes set just above.
			mHandle?.post {
				setTextureCoordinate()
				createVideoEncode(mVideoWidth, mVideoHeight, fps, bitrate, frameInterval) }
			0
		} catch (e: Exception) {
			e.printStackTrace()
			-3007
		}
	}

	override fun stopEncode() {
		Log.i(TAG + " stopEncode")
		// Set first so that frames already queued skip drawing and draining.
		mIsStop = true
		try {
			mVideoMediaCodec?.signalEndOfInputStream()
		} catch (e: IllegalStateException) {
			Log.w(TAG + " signal-end-of-input-stream")
		}

		try {
			mInputSurface?.release()
		} catch (e: IllegalStateException) {
			Log.w(TAG + " input-surface-release")
		}

		// Holds the same lock as the runnable in encodeVideo, so the codec cannot be stopped or
		// released partway through a drain.
		synchronized(this) {
			try {
				mVideoMediaCodec?.stop()
				mVideoMediaCodec?.release()
				mVideoMediaCodec = null
			} catch (e: IllegalStateException) {
				Log.w(TAG + " video-media-codec-release")
			}
		}

		// GL objects are released on the handler thread, where the EGL context is current.
		mHandle?.post {
			if (mInputWindowSurface != null) {
				mInputWindowSurface?.release()
				mInputWindowSurface = null
			}

			if (mFullScreen != null) {
				mFullScreen?.release(false)
				mFullScreen = null
			}

			if (mEglCore != null) {
				mEglCore?.release()
				mEglCore = null
			}
		}

		mHandlerThread?.quitSafely()
		mHandlerThread?.looper?.quit()
		mHandlerThread?.quit()
		mHandlerThread = null
	}

	override fun encodeVideo(inputData: Any, timestamp: Long): Int {
		// Only an Int texture id is accepted; anything else returns 1 without queuing work.
		if (inputData !is Int)
			return 1

		mTextureId = inputData
		mHandle?.post {
			// this here is the encoder instance, not the lambda, so this is the lock stopEncode
			// takes.
			synchronized(this) {
				if (!mIsStop) {
					drawFrame()
					doEncoding()
				}
			}
		}
		return 0
	}

	private fun drawFrame() {
		GLES20.glViewport(0, 0, mVideoWidth, mVideoHeight)
		mFullScreen?.drawFrame(mTextureId, GlUtil.IDENTITY_MATRIX, mTextureBuffer)
		// The presentation time comes from System.nanoTime at draw time; the timestamp passed to
		// encodeVideo is not used.
		mInputWindowSurface?.setPresentationTime(System.nanoTime())
		mInputWindowSurface?.swapBuffers()
	}

	/**
	 * Makes one dequeue per drawn frame, waiting up to 12000 µs, so each call yields at most one
	 * format change or one output buffer.
	 */
	private fun doEncoding() {
		try {
			//视频输出buff队列
			val outputBuffers = mVideoMediaCodec?.outputBuffers?: return
			//超时时间（微秒）
			//返回值：若有有效数据待处理，返回已填充（filled）的buff下标。或返回 INFO_TRY_AGAIN_LATER
			//INFO_OUTPUT_FORMAT_CHANGED 输出格式已改变
			//INFO_OUTPUT_BUFFERS_CHANGED 输出缓冲区已改变
			val outputBufferIndex = mVideoMediaCodec?.dequeueOutputBuffer(mOutputBuffer, 12000L) ?: return
			if(outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				val outputFormat = mVideoMediaCodec?.outputFormat ?: return
				// For AVC, csd-0 and csd-1 carry the SPS and PPS; each is sent as its own callback
				// before any frame data.
				val sps = outputFormat.getByteBuffer("csd-0")!!
				val pps = outputFormat.getByteBuffer("csd-1")!!
				val spsData = ByteArray(sps.limit())
				val ppsData = ByteArray(pps.limit())
				sps.get(spsData, 0, sps.limit())
				pps.get(ppsData, 0, pps.limit())
				mVideoCallback?.videoEncodeCallback(spsData)
				mVideoCallback?.videoEncodeCallback(ppsData)
			} else {
				if (outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
					if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
						mVideoMediaCodec?.outputBuffers
					} else if (outputBufferIndex >= 0) {
						val buf = outputBuffers[outputBufferIndex]

						// BUFFER_FLAG_CODEC_CONFIG (2) marks config data already delivered from
						// the output format, so its size is zeroed and it is skipped.
						if ((mOutputBuffer.flags and 2) != 0) {
							mOutputBuffer.size = 0
						}
						if(mOutputBuffer.size != 0)
						{
							// Narrows the buffer to the valid region reported in BufferInfo before
							// copying it out.
							buf.position(mOutputBuffer.offset)
							buf.limit(mOutputBuffer.offset + mOutputBuffer.size)
							var buff = ByteArray(buf.remaining())
							buf.get(buff)
							mVideoCallback?.videoEncodeCallback(buff)
						}
						// Released without rendering, since the output goes only to the callback.
						mVideoMediaCodec?.releaseOutputBuffer(outputBufferIndex, false)
					}
				}
			}
		} catch(e: Exception) {
			e.printStackTrace()
		}
	}

	override fun release() {

	}

}
