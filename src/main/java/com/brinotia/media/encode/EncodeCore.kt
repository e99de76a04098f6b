/*
 * Both factory methods return software encoders that wrap a native handle from the JNI classes,
 * whatever type or shader is requested. Each encoder runs startEncode, then one encode call per
 * chunk, then stopEncode and release. Every encode call hands its non-empty output to the creation
 * callback on the caller's thread.
 */
package com.brinotia.media.encode

import com.brivano.core.jni.SVAudioEncodeJni
import com.brivano.core.jni.SVVideoEncodeJni
import java.nio.ByteBuffer
import android.opengl.GLES20

/**
 * Creates the encoders. Both kinds go through the native encoders: the hardware (MediaCodec)
 * encoders of the engine are not in the tree.
 */
object EncodeCore {

    @JvmStatic
    fun createAudioEncode(type: EncodeType, callback: AudioCallback?): SVAudioEncode {
        return SVAudioEncodeSw(callback)
    }

    @JvmStatic
    fun createVideoEncode(orientation: Int, type: EncodeType, shaderType: ShaderType, callback: VideoCallback?): SVVideoEncode {
        return SVVideoEncodeSw(callback)
    }
}

internal class SVAudioEncodeSw(private val mCallback: AudioCallback?) : SVAudioEncode {
    /**
     * Native handle from create; release sets it to 0.
     */
    private var mId = SVAudioEncodeJni.create()

    override fun startEncode(sampleRate: Int, channelCount: Int, bitRate: Int): Int {
        return SVAudioEncodeJni.start(mId, sampleRate, channelCount, bitRate)
    }

    override fun encodeAudio(data: ByteArray?, size: Int, timestamp: Long): Int {
        // Null data or a non-positive size returns -1. A smaller size trims the input: 4096 bytes
        // with size 1024 sends a 1024-byte copy, and a size at or above the array length sends the
        // array itself.
        if (data == null || size <= 0) return -1
        val input = if (size < data.size) data.copyOf(size) else data
        val out = SVAudioEncodeJni.encode(mId, input)
        if (out.isNotEmpty()) mCallback?.audioEncodeCallback(out)
        return 0
    }

    override fun stopEncode() {
        SVAudioEncodeJni.stop(mId)
    }

    override fun release() {
        SVAudioEncodeJni.release(mId)
        mId = 0
    }
}

internal class SVVideoEncodeSw(private val mCallback: VideoCallback?) : SVVideoEncode {
    private var mId = SVVideoEncodeJni.create()
    private var mWidth = 0
    private var mHeight = 0

    override fun startEncode(sourceWidth: Int, sourceHeight: Int, outWidth: Int, outHeight: Int, fps: Int, frameInterval: Int, bitrate: Int): Int {
        // The output size is kept so that a texture frame is read back at that size.
        mWidth = outWidth
        mHeight = outHeight
        return SVVideoEncodeJni.start(mId, outWidth, outHeight, bitrate, frameInterval, fps)
    }

    /**
     * A texture is read back from the frame buffer it is drawn in as RGBA.
     */
    override fun encodeVideo(inputData: Any, timestamp: Long): Int {
        val frame = when (inputData) {
            is ByteArray -> inputData
            is Int -> {
                // RGBA is four bytes per pixel, so 720×1280 gives 3,686,400 bytes, read from the
                // bound frame buffer on the GL thread.
                val buffer = ByteBuffer.allocate(mWidth * mHeight * 4)
                GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
                buffer.array()
            }
            else -> return -1
        }
        val out = SVVideoEncodeJni.encode(mId, frame)
        if (out.isNotEmpty()) mCallback?.videoEncodeCallback(out)
        return 0
    }

    override fun stopEncode() {
        SVVideoEncodeJni.stop(mId)
    }

    override fun release() {
        SVVideoEncodeJni.release(mId)
        mId = 0
    }
}
