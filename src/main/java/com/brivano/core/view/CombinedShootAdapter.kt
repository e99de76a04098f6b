/*
 * Composites two textures side by side into one offscreen framebuffer texture. The input texture
 * is external OES, YUV or RGBA, chosen at construction, and fills the left half of clip space. A
 * 2D play texture fills the right half, and each quad is shrunk to keep its aspect ratio inside a
 * view whose width setViewSize halves. drawCombinedShoot drives each frame in a fixed order:
 * rebuild the vertex quads when the play or view size changed, compile the program once, create or
 * recreate the framebuffer at the input size, then draw both quads through one program with the
 * sampler moved from unit 0 to unit 1. All calls need a current GL context on the calling thread,
 * and destroy releases the program and framebuffer so the next draw rebuilds them.
 */
package com.brivano.core.view

import android.opengl.GLES11Ext
import android.opengl.GLES20
import com.brivano.core.SVRect
import com.brivano.core.SVSize
import com.brinotia.media.encode.ShaderSource
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.max
import kotlin.math.min

class CombinedShootAdapter {

    /**
     * Texture target the first layer binds. init sets it to the external OES target for OES and to
     * GL_TEXTURE_2D for YUV and RGBA.
     */
    private var target: Int = 0
    private val type: Type

    /**
     * -1 means no framebuffer exists; initFboTexture and destroyFboTexture use it as the sentinel.
     */
    private var mFboId = -1

    private var mFboTextureId = -1

    /**
     * -1 until init loads the program; init only runs while it is -1, and destroy does nothing
     * while it is -1.
     */
    private var mProgramId = -1

    /**
     * Half the width passed to setViewSize, since each layer gets half the view.
     */
    private var mViewWidth = 0
    private var mViewHeight = 0

    /**
     * Play size of the last quad rebuild; setting it to zero makes the next draw with a nonzero
     * play width rebuild the quads.
     */
    private var mPlayWidth = 0
    private var mPlayHeight = 0

    /**
     * Size of the framebuffer texture and of the viewport used when drawing into it.
     */
    private var mInputWidth = 0
    private var mInputHeight = 0

    private var mPosition = 0
    private var mTextureCoordinate = 0
    private var mTextureMatrix = 0
    private var mTextureLocation = 0

    constructor() {
        this.type = Type.OES
    }

    constructor(type: Type) {
        this.type = type
    }

    /**
     * Left half of clip space as a triangle strip, x from -1 to 0, used for the input texture.
     */
    val CUBE = floatArrayOf(
        -1.0f, -1.0f,
        0.0f, -1.0f,
        -1.0f, 1.0f,
        0.0f, 1.0f,
    )

    /**
     * Right half of clip space, x from 0 to 1, used for the play texture.
     */
    val CUBE2 = floatArrayOf(
        0.0f, -1.0f,
        1.0f, -1.0f,
        0.0f, 1.0f,
        1.0f, 1.0f,
    )

    /**
     * Maps the lower vertices to v=1 and the upper ones to v=0.
     */
    val TEXTURE_180 = floatArrayOf(
        0.0f, 1.0f,
        1.0f, 1.0f,
        0.0f, 0.0f,
        1.0f, 0.0f
    )

    /**
     * Direct native-order buffers are needed because glVertexAttribPointer reads client memory
     * from the buffer's current position, hence position(0) after each put.
     */
    private val mCubeBuffer = ByteBuffer.allocateDirect(CUBE.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
        put(CUBE)
        position(0)
    }

    private val mCubeBuffer2 = ByteBuffer.allocateDirect(CUBE2.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
        put(CUBE2)
        position(0)
    }

    /**
     * A var because setTextureCoordinate swaps in a new buffer holding cropped coordinates.
     */
    private var mTextureBuffer = ByteBuffer.allocateDirect(OpenGLUtils.TEXTURE.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
        put(OpenGLUtils.TEXTURE)
        position(0)
    }

    private val mPlayTextureBuffer = ByteBuffer.allocateDirect(OpenGLUtils.TEXTURE.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
        put(OpenGLUtils.TEXTURE)
        position(0)
    }

    private fun init() {
        mProgramId.takeIf { it == -1 } ?: return
        var fragmentShader = ShaderSource.oesFragmentShader
        if (this.type == Type.OES) {
            target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
            fragmentShader = ShaderSource.oesFragmentShader
        } else if (this.type == Type.YUV) {
            target = GLES20.GL_TEXTURE_2D
            fragmentShader = ShaderSource.defaultYuvFragmentShader
        } else if (this.type == Type.RGBA) {
            target = GLES20.GL_TEXTURE_2D
            fragmentShader = ShaderSource.defaultFragmentShader
        }
        // glGetAttribLocation and glGetUniformLocation return -1 for names the linked program
        // lacks.
        mProgramId = OpenGLUtils.loadProgram(ShaderSource.defaultVertexShader, fragmentShader)
        mPosition = GLES20.glGetAttribLocation(mProgramId, "position")
        mTextureCoordinate = GLES20.glGetAttribLocation(mProgramId, "inputTextureCoordinate")
        mTextureMatrix = GLES20.glGetUniformLocation(mProgramId, "textureMatrix")
        mTextureLocation = GLES20.glGetUniformLocation(mProgramId, "sTexture")
    }

    private fun initFboTexture(width: Int, height: Int, playWidth: Int, playHeight: Int) {
        // drawCombinedShoot calls renderAspectRatio first, which already stores the play size, so
        // the play-size test here matches and only a new input width or height rebuilds the
        // framebuffer.
        if (this.mFboId != -1) {
            if (width != this.mInputWidth || height != this.mInputHeight || playWidth != this.mPlayWidth || playHeight != this.mPlayHeight) {
                destroyFboTexture()
            } else {
                return
            }
        }
        this.mInputWidth = width
        this.mInputHeight = height
        val fboIds = IntArray(1)
        val textureIds = IntArray(1)
        GLES20.glGenFramebuffers(1, fboIds, 0)
        GLES20.glGenTextures(1, textureIds, 0)
        mFboId = fboIds[0]
        mFboTextureId = textureIds[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFboTextureId)
        // Allocates an empty RGBA texture of the input size; null data leaves its contents
        // undefined until drawn.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mFboTextureId, 0)
        // Unbinds both objects so later GL calls by the caller don't write into this framebuffer
        // or texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    private fun renderPreviewAspectRatio() {
        mCubeBuffer.clear()
        mCubeBuffer2.clear()
        // Integer math: width 540 gives 540*2/9 = 120, times 8 is 960, a 540x960 target;
        // truncation means width 541 also gives 960.
        val originSize = SVSize(mViewWidth.toFloat(), (mViewWidth * 2 / 9).toFloat() * 8)
        val diplayRect = SVRect(0f, 0f, mViewWidth.toFloat(), mViewHeight.toFloat())
        val fitRect = diplayRect.getRectWithAspectRatio(originSize)
        // Fractions of the display rect that the fitted rect covers; they scale the quad's x and
        // y.
        val ratio1 = fitRect.width / diplayRect.width
        val ratio2 = fitRect.height / diplayRect.height
        val cube = FloatArray(CUBE.size)
        var i = 0
        // Scaling keeps x=0 fixed, so ratio1 0.8 makes the quad span x from -0.8 to 0 against the
        // centre line, and ratio2 0.5 makes y run from -0.5 to 0.5.
        while (i < 4) {
            cube[i * 2] = CUBE[i * 2] * ratio1
            cube[i * 2 + 1] = CUBE[i * 2 + 1] * ratio2
            i++
        }
        mCubeBuffer.put(cube).position(0)
    }

    private fun renderPlayAspectRatio(playWidth: Int, playHeight: Int) {
        val originSize = SVSize(playWidth.toFloat(), playHeight.toFloat())
        val diplayRect = SVRect(0f, 0f, mViewWidth.toFloat(), mViewHeight.toFloat())
        val fitRect = diplayRect.getRectWithAspectRatio(originSize)
        val ratio1 = fitRect.width / diplayRect.width
        val ratio2 = fitRect.height / diplayRect.height
        val cube = FloatArray(CUBE2.size)
        var i = 0
        while (i < 4) {
            // Mirror of the preview case: x runs from 0 to ratio1, so the play quad also starts at
            // the centre line.
            cube[i * 2] = CUBE2[i * 2] * ratio1
            cube[i * 2 + 1] = CUBE2[i * 2 + 1] * ratio2
            i++
        }
        mCubeBuffer2.put(cube).position(0)
    }

    private fun renderAspectRatio(playWidth: Int, playHeight: Int) {
        // Vertex quads are rebuilt only when the play size differs from the last call or the view
        // size has changed.
        val isChange = playWidth != mPlayWidth || playHeight != mPlayHeight
        if (isChange) {
            mPlayWidth = playWidth
            mPlayHeight = playHeight
            mCubeBuffer.clear()
            mCubeBuffer2.clear()
            renderPreviewAspectRatio()
            renderPlayAspectRatio(playWidth, playHeight)
        }
    }

    fun drawCombinedShoot(
        textureId: Int,
        width: Int,
        height: Int,
        matrix: FloatArray?,
        playTextureId: Int,
        playWidth: Int,
        playHeight: Int
    ): Int {
        // Order matters: the play size is stored before initFboTexture compares sizes, and init
        // must run before the program and locations are used.
        renderAspectRatio(playWidth, playHeight)
        init()
        initFboTexture(width, height, playWidth, playHeight)
        GLES20.glUseProgram(mProgramId)
        GLES20.glEnableVertexAttribArray(mPosition)
        GLES20.glVertexAttribPointer(mPosition, 2, GLES20.GL_FLOAT, false, 2 * 4, mCubeBuffer)
        GLES20.glEnableVertexAttribArray(mTextureCoordinate)
        GLES20.glVertexAttribPointer(mTextureCoordinate, 2, GLES20.GL_FLOAT, false, 2 * 4, mTextureBuffer)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, textureId)
        GLES20.glUniform1i(mTextureLocation, 0)
        // Viewport covers the whole framebuffer texture, so the clip-space halves map to its left
        // and right halves.
        GLES20.glViewport(0, 0, mInputWidth, mInputHeight)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glBindTexture(target, 0)
        // 第二个预览图层
        GLES20.glEnableVertexAttribArray(mPosition)
        GLES20.glVertexAttribPointer(mPosition, 2, GLES20.GL_FLOAT, false, 2 * 4, mCubeBuffer2)
        GLES20.glEnableVertexAttribArray(mTextureCoordinate)
        GLES20.glVertexAttribPointer(mTextureCoordinate, 2, GLES20.GL_FLOAT, false, 2 * 4, mPlayTextureBuffer)
        // The second layer always binds GL_TEXTURE_2D on unit 1 and repoints the same sampler
        // uniform there, after the vertex pointers were redirected to the right-hand quad.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, playTextureId)
        GLES20.glUniform1i(mTextureLocation, 1)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        // The returned texture holds both layers; it stays owned by this adapter and is deleted by
        // destroyFboTexture on resize or destroy.
        return mFboTextureId
    }

    private fun destroyFboTexture() {
        // Each id is reset to -1 after deletion so initFboTexture treats the framebuffer as
        // missing.
        if (mFboId != -1) {
            val ids = intArrayOf(mFboId)
            GLES20.glDeleteFramebuffers(1, ids, 0)
            mFboId = -1
        }
        if (mFboTextureId != -1) {
            val ids = intArrayOf(mFboTextureId)
            GLES20.glDeleteTextures(1, ids, 0)
            mFboTextureId = -1
        }
    }

    fun setViewSize(width: Int, height: Int) {
        // Integer halving: 1080 wide gives 540, and 1081 also gives 540; resetting mPlayWidth
        // makes the next draw rebuild both quads for the new view.
        if ((width / 2) != mViewWidth || mViewHeight != height) {
            mViewWidth = width / 2
            mViewHeight = height
            mPlayWidth = 0
        }
    }

    private fun setTextureCoordinate() {
        // Skips while any of the view or input sizes is still zero.
        if (mViewWidth != 0 && mViewHeight != 0 && mInputWidth != 0 && mInputHeight != 0) {
            mTextureBuffer.clear()
            val min = min(mInputWidth, mInputHeight)
            val max = max(mInputWidth, mInputHeight)
            val ratio1 = mViewWidth.toFloat() / min
            val ratio2 = mViewHeight.toFloat() / max
            // Example: view 540x1920 and input 720x1280 give ratio1 0.75 and ratio2 1.5, so the
            // else branch runs: scaleX = 270 / 1080 = 0.25, and u spans 0.375 to 0.625.
            if (ratio1 > ratio2) {
                // mViewHeight / 2 is integer division before the float divide; the cropped band is
                // centred on v=0.5.
                val scaleY = mViewHeight / 2 / (max * ratio1)
                val textureCords = floatArrayOf(
                    0.0f, 0.5f - scaleY / 2,
                    1.0f, 0.5f - scaleY / 2,
                    0.0f, 0.5f + scaleY / 2,
                    1.0f, 0.5f + scaleY/ 2,
                )
                mTextureBuffer = ByteBuffer.allocateDirect(textureCords.size * 4).apply {
                    order(ByteOrder.nativeOrder())
                }.asFloatBuffer()
                mTextureBuffer.put(textureCords)
                mTextureBuffer.position(0)
            } else {
                val scaleX = mViewWidth / 2 / (min * ratio2)
                val textureCords = floatArrayOf(
                    0.5f - scaleX / 2, 0.0f,
                    0.5f + scaleX / 2, 0.0f,
                    0.5f - scaleX / 2, 1.0f,
                    0.5f + scaleX / 2, 1.0f,
                )
                mTextureBuffer = ByteBuffer.allocateDirect(textureCords.size * 4).apply {
                    order(ByteOrder.nativeOrder())
                }.asFloatBuffer()
                mTextureBuffer.put(textureCords)
                mTextureBuffer.position(0)
            }
        }
    }

    fun destroy() {
        // The zeroed sizes make the next draw rebuild the quads, program and framebuffer.
        if (mProgramId == -1) return
        mViewWidth = 0
        mViewHeight = 0
        mPlayWidth = 0
        mPlayHeight = 0
        mInputWidth = 0
        mInputHeight = 0
        destroyFboTexture()
        GLES20.glDeleteProgram(mProgramId)
        mProgramId = -1
    }

    /**
     * Selects, in init, the fragment shader and texture target for the first layer.
     */
    enum class Type {
        OES, YUV, RGBA
    }

}
