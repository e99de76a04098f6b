/*
 * Renders a source texture (an external OES texture, a 2D YUV or RGBA texture, or an uploaded
 * Bitmap) as a quad into an offscreen framebuffer whose color texture is the output, and can read
 * that result back as RGBA bytes. Each public draw or read method runs the same chain: set texture
 * coordinates for the rotation, build the shader program if the source type changed, allocate or
 * reuse the framebuffer at view size, then draw. setViewSize must come first, since the
 * framebuffer, viewport and aspect-ratio math all use the view size. setTextureAspectRatio and
 * setAspectRatio reshape the coordinate buffers that the draws read. State is held in plain fields
 * with no locking, so every call belongs on the GL thread.
 */
package com.brivano.core.view

import android.graphics.Bitmap
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLUtils
import com.brinotia.media.decode.Log
import com.brivano.core.SVRect
import com.brivano.core.SVSize
import com.brivano.core.view.OpenGLUtils.CUBE
import com.brivano.core.view.OpenGLUtils.TEXTURE
import com.brivano.core.view.OpenGLUtils.TEXTURE_180
import com.brivano.core.view.OpenGLUtils.TEXTURE_270
import com.brivano.core.view.OpenGLUtils.TEXTURE_90
import com.brinotia.media.encode.ShaderSource.defaultFragmentShader
import com.brinotia.media.encode.ShaderSource.defaultVertexMatrixShader
import com.brinotia.media.encode.ShaderSource.defaultVertexShader
import com.brinotia.media.encode.ShaderSource.defaultYuvFragmentShader
import com.brinotia.media.encode.ShaderSource.oesFragmentShader
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws an external (OES), YUV or RGBA texture, or a bitmap, into an FBO texture.
 * All methods must be called on the GL thread.
 */
class ExternalTextureAdapter constructor(
    private val type: Type = Type.OES,
    private val rotate: Int = 0
) {
    /**
     * GL target the source texture is bound to: GL_TEXTURE_EXTERNAL_OES for OES, GL_TEXTURE_2D for
     * YUV and RGBA; set by init together with the program.
     */
    private var target = 0
    // fbo's id
    private var mFboId = -1
    // fbo's texture id
    private var mFboTextureId = -1
    // frame buffer width
    private var mViewWidth = 0
    // frame buffer height
    private var mViewHeight = 0
    // fbo's texture width
    private var mInputWidth = 0
    // fbo's texture height
    private var mInputHeight = 0
    /**
     * Quad vertex positions, two floats per vertex (4 bytes per float, hence size * 4). It starts
     * as CUBE and is scaled by setAspectRatio; it is direct and in native order so
     * glVertexAttribPointer can read it.
     */
    private val mCubeBuffer = ByteBuffer.allocateDirect(CUBE.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    /**
     * Texture coordinates matching mCubeBuffer vertex by vertex. Every write resets position to 0,
     * because GL reads from the buffer's current position.
     */
    private var mTextureBuffer = ByteBuffer.allocateDirect(TEXTURE.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    /**
     * Attribute and uniform locations looked up each time init builds mProgramId; they are valid
     * only for that program.
     */
    private var mPosition = 0
    private var mTextureCoordinate = 0
    private var mTextureMatrix = 0
    private var mTextureUniform = 0
    /**
     * Weak so the caller's Bitmap is not kept alive; it is used only to tell whether the bitmap
     * passed in was already uploaded.
     */
    private var mBitmap: WeakReference<Bitmap>? = null
    private var mProgramId = -1
    private var mTextureWidth = 0
    private var mTextureHeight = 0
    /**
     * Requested aspect ratio from setAspectRatio, with 0 replaced by the view size on that axis.
     */
    private var mRatioWidth = 0F
    private var mRatioHeight = 0F
    private var mBitmapTextureId = -1
    /**
     * Rotation last written into mTextureBuffer; -1 means none, so the next
     * getTextureBufferWithRotate call rewrites the buffer for any value.
     */
    private var mRotate = -1
    /**
     * NEON is the "no program built" value: it differs from OES, YUV and RGBA, so the first init
     * with any of them builds a program.
     */
    private var mType = Type.NEON
    init {
        mCubeBuffer.put(CUBE).position(0)
        mTextureBuffer.put(TEXTURE).position(0)
        // With rotate 0 the buffer already holds TEXTURE, so no rewrite is needed and mRotate
        // stays -1.
        if (rotate != 0) {
            getTextureBufferWithRotate(rotate)
        }
    }

    private fun getTextureBufferWithRotate(rotate: Int) {
        // Skipping equal rotations keeps coordinates written by setTextureAspectRatio, which
        // stores its own rotate in mRotate; a draw with a different rotation replaces that crop
        // with a full-frame set.
        if (mRotate != rotate) {
            mRotate = rotate
            // clear() only resets position and limit. For a rotate other than 0, 90, 180 or 270,
            // mRotate still changes but no branch writes, so the previous coordinates stay.
            mTextureBuffer.clear()
            when (rotate) {
                0 -> {
                    mTextureBuffer.put(TEXTURE).position(0)
                }
                90 -> {
                    mTextureBuffer.put(TEXTURE_90).position(0)
                }
                180 -> {
                    mTextureBuffer.put(TEXTURE_180).position(0)
                }
                270 -> {
                    mTextureBuffer.put(TEXTURE_270).position(0)
                }
            }
        }
    }

    private fun init(fs: FloatArray?, type: Type) {
        // The program is rebuilt only when the type changes, so the vertex shader chosen from fs
        // at that call stays. A later non-null fs for the same type then goes to a program without
        // textureMatrix, whose location is -1, and GL ignores that upload.
        if (type != mType) {
            if (mProgramId != -1) {
                GLES20.glDeleteProgram(mProgramId)
                mProgramId = -1
            }
            mType = type
            // For a type with no branch (NEON), the OES shader is used and target keeps its
            // previous value.
            var fragment = oesFragmentShader
            when (type) {
                Type.OES -> {
                    target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
                    fragment = oesFragmentShader
                }
                Type.YUV -> {
                    target = GLES20.GL_TEXTURE_2D
                    fragment = defaultYuvFragmentShader
                }
                Type.RGBA -> {
                    target = GLES20.GL_TEXTURE_2D
                    fragment = defaultFragmentShader
                }
                else -> {}
            }
            // A non-null fs selects the vertex shader with a texture matrix; the draw methods
            // upload fs to textureMatrix on each call.
            mProgramId = OpenGLUtils.loadProgram(if (fs != null) defaultVertexMatrixShader else defaultVertexShader, fragment)
            mPosition = GLES20.glGetAttribLocation(mProgramId, "position")
            mTextureCoordinate = GLES20.glGetAttribLocation(mProgramId, "inputTextureCoordinate")
            mTextureMatrix = GLES20.glGetUniformLocation(mProgramId, "textureMatrix")
            mTextureUniform = GLES20.glGetUniformLocation(mProgramId, "sTexture")
        }
    }

    /**
     * Set the view size.
     * @param viewWidth the view's width
     * @param viewHeight the view's height
     */
    fun setViewSize(viewWidth: Int, viewHeight: Int) {
        // Only records the size; the framebuffer is reallocated at the next draw, when
        // initFboTexture sees a size different from the one it allocated.
        if (mViewWidth != viewWidth || mViewHeight != viewHeight) {
            mViewWidth = viewWidth
            mViewHeight = viewHeight
        }
    }

    /**
     * <p> Set the texture coordinates with the inputWidth and the inputHeight.
     *
     * <p> If you change the inputWidth or the inputHeight,
     * you must reset the texture coordinates by calling the [setTextureAspectRatio] method.
     *
     * @param inputWidth The image width to display,
     * such as the width of the texture.
     * @param inputHeight The image height to display,
     * such as the height of the texture.
     */
    fun setTextureAspectRatio(inputWidth: Int, inputHeight: Int, rotate: Int = -1) {
        // All four sizes must be nonzero, so setViewSize has to come first; otherwise nothing
        // changes and an error is logged.
        if (mViewWidth != 0 && mViewHeight != 0 && inputWidth != 0 && inputHeight != 0) {
            // A call with an unchanged input size returns without change, even if rotate differs.
            if (mTextureWidth != inputWidth || mTextureHeight != inputHeight) {
                // Storing rotate here lets draws with the same rotation keep these coordinates,
                // since getTextureBufferWithRotate skips equal values; with the default -1, the
                // next draw with 0, 90, 180 or 270 replaces them.
                mRotate = rotate
                mTextureWidth = inputWidth
                mTextureHeight = inputHeight
                mTextureBuffer.clear()
                // Each ratio is the scale that fits the input to one view dimension; the larger
                // one fills the view on its axis and the other axis is center-cropped.
                val hRatio = (mViewWidth / inputWidth.toFloat())
                val vRatio = (mViewHeight / inputHeight.toFloat())
                Log.i("TextureAdapter mViewWidth = $mViewWidth mViewHeight = $mViewHeight inputWidth = $inputWidth inputHeight = $inputHeight hRatio = $hRatio vRatio = $vRatio")
                if (hRatio > vRatio) {
                    // t is the fraction of the texture's height left visible. Example: view
                    // 1920x1080, input 1080x1080 gives hRatio 1.78, vRatio 1, t = 1080 / (1080 *
                    // 1.78) = 0.5625, so v runs from 0.21875 to 0.78125.
                    val t = mViewHeight / (inputHeight * hRatio)
                    // Only 0, 90 and 180 have coordinate sets here; for other values the cleared
                    // buffer keeps its previous contents while the new size is still recorded.
                    when (mRotate) {
                        0 -> {
                            val textures = floatArrayOf(0F,0.5f-t/2,1F,0.5f-t/2,0F,0.5f+t/2,1F,0.5f+t/2)
                            mTextureBuffer.put(textures)
                            mTextureBuffer.position(0)
                        }
                        90 -> {
                            // Same vertical crop with the corner coordinates reordered for a
                            // 90-degree rotation.
                            val textures = floatArrayOf(1F, 0.5f+t/2, 1F, 0.5f-t/2, 0F, 0.5f+t/2, 0F, 0.5f-t/2)
                            mTextureBuffer.put(textures)
                            mTextureBuffer.position(0)
                        }
                        180 -> {
                            val textures = floatArrayOf(0F, 0.5f+t/2, 1F, 0.5f+t/2, 0F, 0.5f-t/2, 1F, 0.5f-t/2)
                            mTextureBuffer.put(textures)
                            mTextureBuffer.position(0)
                        }
                    }
                } else {
                    // t is the fraction of the texture's width left visible. Example: view
                    // 1080x1920, input 1080x1080 gives hRatio 1, vRatio 1.78, t = 0.5625, so u
                    // runs from 0.21875 to 0.78125.
                    val t = mViewWidth / (inputWidth * vRatio)
                    when (mRotate) {
                        0 -> {
                            val textures = floatArrayOf(0.5f-t/2, 0F, 0.5f+t/2, 0F, 0.5f-t/2, 1F, 0.5f+t/2, 1F)
                            mTextureBuffer.put(textures)
                            mTextureBuffer.position(0)
                        }
                        90 -> {
                            val textures = floatArrayOf(0.5f+t/2, 1F, 0.5f+t/2, 0F, 0.5f-t/2, 1F, 0.5f-t/2, 0F)
                            mTextureBuffer.put(textures)
                            mTextureBuffer.position(0)
                        }
                        180 -> {
                            val textures = floatArrayOf(0.5f-t/2, 1F, 0.5f+t/2, 1F, 0.5f-t/2, 0F, 0.5f+t/2, 0F)
                            mTextureBuffer.put(textures)
                            mTextureBuffer.position(0)
                        }
                    }
                }
            }
        } else {
            Log.e("TextureAdapter setTextureCoordinate mViewWidth = $mViewWidth mViewHeight = $mViewHeight mInputWidth = $mInputWidth mInputHeight = $mInputHeight")
        }
    }

    fun setAspectRatio(ratioWidth: Float, ratioHeight: Float) {
        if (mRatioWidth != ratioWidth || mRatioHeight != ratioHeight) {
            // Zero for either ratio stands for the view size on that axis. The change test
            // compares the raw arguments, so passing 0 again differs from the stored view size and
            // recomputes.
            mRatioWidth = if (ratioWidth == 0F) mViewWidth.toFloat() else ratioWidth
            mRatioHeight = if (ratioHeight == 0F) mViewHeight.toFloat() else ratioHeight
            val size = SVSize(mRatioWidth, mRatioHeight)
            mCubeBuffer.clear()
            // Needs a nonzero view size, because rw and rh divide by the view's width and height.
            val rect = SVRect(0F, 0F, mViewWidth.toFloat(), mViewHeight.toFloat())
            val rectWithAspectRatio = rect.getRectWithAspectRatio(size)
            // rw and rh are the fractions of the view's width and height that the rect from
            // getRectWithAspectRatio covers; CUBE's x and y are scaled by them.
            val rw = rectWithAspectRatio.width / rect.width
            val rh = rectWithAspectRatio.height / rect.height
            val array = FloatArray(8)
            // CUBE is read as four x, y pairs, so it must hold at least eight floats.
            for (i in 0..3) {
                array[i * 2] = CUBE[i * 2] * rw
                array[i * 2 + 1] = CUBE[i * 2 + 1] * rh
            }
            mCubeBuffer.put(array).position(0)
        }
    }

    private fun initFboTexture(inputWidth: Int, inputHeight: Int) {
        // The framebuffer is reused while the size matches. A new size deletes it, its texture and
        // the bitmap texture, and resets mRotate so the next draw rewrites the texture
        // coordinates.
        if (mFboId != -1) {
            if (inputWidth == mInputWidth && inputHeight == mInputHeight) {
                return
            }
            destroyFboTexture()
        }
        // Records the allocated size for the reuse check; callers pass the view size.
        mInputWidth = inputWidth
        mInputHeight = inputHeight
        val fbo = IntArray(1)
        val texture = IntArray(1)
        // create fbo and texture
        GLES20.glGenFramebuffers(1, fbo, 0)
        GLES20.glGenTextures(1, texture, 0)
        mFboId = fbo[0]
        mFboTextureId = texture[0]
        // The texture must be bound for glTexImage2D and the framebuffer bound for
        // glFramebufferTexture2D; null data allocates RGBA storage without uploading pixels.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFboTextureId)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId)
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, inputWidth, inputHeight, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE.toFloat()
        )
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE.toFloat()
        )
        // As color attachment 0, the texture receives every draw into mFboId; its id is what the
        // draw methods return.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D, mFboTextureId, 0)
        // unbind
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    private fun createBitmapTexture(bitmap: Bitmap) {
        // Uploads only when the bitmap differs from the weakly held one; once that Bitmap is
        // collected, get() returns null and the next call uploads again. New pixels drawn into the
        // same Bitmap object are not re-uploaded.
        if (mBitmap?.get() != bitmap) {
            if (mBitmapTextureId != -1) {
                GLES20.glDeleteTextures(1, intArrayOf(mBitmapTextureId), 0)
                mBitmapTextureId = -1
            }
            mBitmap = WeakReference(bitmap)
            val buffer = IntArray(1)
            GLES20.glGenTextures(1, buffer, 0)
            mBitmapTextureId = buffer[0]
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBitmapTextureId)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            )
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
            )
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
            )
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
            )
            // Uploads the bitmap's pixels as mip level 0 while the new texture is bound.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }
    }

    private fun destroyFboTexture() {
        if (mFboId != -1) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(mFboId), 0)
            mFboId = -1
        }
        if (mFboTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(mFboTextureId), 0)
            mFboTextureId = -1
        }
        // The bitmap texture is dropped with the framebuffer and mBitmap cleared, so
        // createBitmapTexture uploads afresh on the next drawBufferToFboTexture.
        if (mBitmapTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(mBitmapTextureId), 0)
            mBitmapTextureId = -1
            mBitmap = null
        }
        // -1 forces the next getTextureBufferWithRotate call to rewrite the coordinates.
        mRotate = -1
    }

    /**
     * Builds nothing: init and initFboTexture must already have run, since it uses the current
     * program, mFboId, locations and target. Stride 8 is two floats per vertex. Returns the
     * framebuffer texture, which this adapter owns and deletes when the size changes or destroy
     * runs.
     */
    fun drawToFboTexture(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer, fs: FloatArray?): Int {
        // bind
        GLES20.glUseProgram(mProgramId)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId)
        // draw
        GLES20.glEnableVertexAttribArray(mPosition)
        GLES20.glVertexAttribPointer(mPosition, 2, GLES20.GL_FLOAT, false, 8, cubeBuffer)
        if (fs != null) {
            GLES20.glUniformMatrix4fv(mTextureMatrix, 1, false, fs, 0)
        }
        GLES20.glEnableVertexAttribArray(mTextureCoordinate)
        GLES20.glVertexAttribPointer(mTextureCoordinate, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, textureId)
        //设置视口
        GLES20.glViewport(0, 0, mViewWidth, mViewHeight)
        // Clearing to opaque black first makes any area not covered by a quad shrunk by
        // setAspectRatio black.
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // unbind
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glBindTexture(target, 0)
        GLES20.glDisableVertexAttribArray(mPosition)
        GLES20.glDisableVertexAttribArray(mTextureCoordinate)
        return mFboTextureId
    }

    /**
     * Renders like the draw methods with no texture matrix, then reads the result back. frame
     * needs room for mViewWidth * mViewHeight * 4 bytes; for 720x1280 that is 3,686,400.
     */
    fun readTexture(textureId: Int, rotate: Int, type: Type, frame: ByteBuffer) {
        getTextureBufferWithRotate(rotate)
        init(null, type)
        initFboTexture(mViewWidth, mViewHeight)
        // bind
        GLES20.glUseProgram(mProgramId)
        // draw
        GLES20.glEnableVertexAttribArray(mPosition)
        GLES20.glVertexAttribPointer(mPosition, 2, GLES20.GL_FLOAT, false, 8, mCubeBuffer)
        GLES20.glEnableVertexAttribArray(mTextureCoordinate)
        GLES20.glVertexAttribPointer(mTextureCoordinate, 2, GLES20.GL_FLOAT, false, 8, mTextureBuffer)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, textureId)
        //设置视口
        GLES20.glViewport(0, 0, mViewWidth, mViewHeight)
        // There is no clear here, so pixels outside the quad keep what the framebuffer held
        // before.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // Runs while mFboId is still bound, so it reads the framebuffer's pixels, in GL's
        // bottom-row-first order.
        GLES20.glReadPixels(0, 0, mViewWidth, mViewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frame)
        // unbind
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glBindTexture(target, 0)
        GLES20.glDisableVertexAttribArray(mPosition)
        GLES20.glDisableVertexAttribArray(mTextureCoordinate)
    }

    fun drawToFboTexture(textureId: Int, rotate: Int, fs: FloatArray? = null): Int {
        // Uses the type given to the constructor.
        return drawToFboTexture(textureId, rotate, fs, type)
    }

    fun drawToFboTexture(textureId: Int, rotate: Int, fs: FloatArray?, type: Type): Int {
        // Coordinates, program and framebuffer are prepared in this order; a resize inside
        // initFboTexture resets mRotate after the coordinates were set, so they are rewritten on
        // the next call.
        getTextureBufferWithRotate(rotate)
        init(fs, type)
        initFboTexture(mViewWidth, mViewHeight)
        return drawToFboTexture(textureId, mCubeBuffer, mTextureBuffer, fs)
    }

    fun drawBufferToFboTexture(bitmap: Bitmap, rotate: Int, fs: FloatArray? = null): Int {
        getTextureBufferWithRotate(rotate)
        // Bitmaps are drawn with the RGBA program and a GL_TEXTURE_2D target.
        init(fs, Type.RGBA)
        initFboTexture(mViewWidth, mViewHeight)
        // Comes after initFboTexture because a resize there deletes the bitmap texture; this order
        // recreates it in the same call.
        createBitmapTexture(bitmap)
        // bind
        GLES20.glUseProgram(mProgramId)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId)
        // draw
        GLES20.glEnableVertexAttribArray(mPosition)
        GLES20.glVertexAttribPointer(mPosition, 2, GLES20.GL_FLOAT, false, 8, mCubeBuffer)
        if (fs != null) {
            GLES20.glUniformMatrix4fv(mTextureMatrix, 1, false, fs, 0)
        }
        GLES20.glEnableVertexAttribArray(mTextureCoordinate)
        GLES20.glVertexAttribPointer(mTextureCoordinate, 2, GLES20.GL_FLOAT, false,
            8, mTextureBuffer)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, mBitmapTextureId)
        // 设置视口
        GLES20.glViewport(0, 0, mViewWidth, mViewHeight)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // unbind
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glBindTexture(target, 0)
        GLES20.glDisableVertexAttribArray(mPosition)
        GLES20.glDisableVertexAttribArray(mTextureCoordinate)
        return mFboTextureId
    }

    /**
     * Disposes the GLES20 resources; call it on the GL thread.
     */
    fun destroy() {
        // Acts only once a program exists; the framebuffer and bitmap texture are created only by
        // calls that run init first.
        if (mProgramId != -1) {
            // After the reset, setViewSize, the aspect-ratio setters and a program rebuild are
            // needed again before drawing; the coordinate buffers keep their contents.
            mType = Type.NEON
            mViewWidth = 0
            mViewHeight = 0
            mInputWidth = 0
            mInputHeight = 0
            mBitmap = null
            mTextureWidth = 0
            mTextureHeight = 0
            mRatioWidth = 0F
            mRatioHeight = 0F
            // also resets mFboId after deleting the framebuffer
            destroyFboTexture()
            GLES20.glDeleteProgram(mProgramId)
            mProgramId = -1
        }
    }

    /**
     * NEON has no branch in init.
     */
    enum class Type {
        OES, YUV, RGBA, NEON
    }
}
