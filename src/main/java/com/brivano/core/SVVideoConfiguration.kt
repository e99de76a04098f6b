/*
 * Recording and preview settings whose dimensions come from a shared resolution table unless the
 * chosen resolution is Customized, in which case the stored custom values apply instead. The table
 * is indexed first by a resolution enum ordinal, then by a Frame ordinal, so the order of the enum
 * constants must stay aligned with its rows and columns. The bit rate getter checks the stored
 * rate against the current video size, and the encode type is forced to software below API 18.
 */
package com.brivano.core

import android.os.Build

// 相机参数配置
class SVVideoConfiguration {
    var displayResolution: DisplayResolution = SVVideoConfiguration.DisplayResolution.DisplayResolution720P
    var videoResolution: VideoResolution = SVVideoConfiguration.VideoResolution.DisplayResolution480P

    /**
     * Below API 18, reads return SW and writes store SW, whatever was requested.
     */
    var encodeType: SVEncodeType = SVEncodeType.HW
        get() = if (Build.VERSION.SDK_INT < 18) SVEncodeType.SW else field
        set(value) {
            field = if (Build.VERSION.SDK_INT < 18) SVEncodeType.SW else value
        }

    var muxType: MuxType = SVVideoConfiguration.MuxType.NORMAL
    var frame: Frame = SVVideoConfiguration.Frame.VERTICAL
    var fps: FPS = SVVideoConfiguration.FPS.FPS25
    var scaleType: ScaleType = SVVideoConfiguration.ScaleType.CROP

    /**
     * Custom sizes, read only while the matching resolution is Customized.
     */
    private var mDisplayWidth: Int = 1280
    private var mDisplayHeight: Int = 720
    private var mVideoWidth = 480
    private var mVideoHeight = 854


    /**
     * Example: 480P (row 3) with HORIZONTAL (column 1) gives 854; Customized skips the table and
     * returns mVideoWidth.
     */
    var videoWidth: Int
        get() = if (videoResolution !== SVVideoConfiguration.VideoResolution.DisplayResolutionCustomized) mResolution[videoResolution.ordinal][frame.ordinal].width else mVideoWidth
        set(mVideoWidth) {
            // Stored even while a preset is selected, but only read once videoResolution is
            // Customized.
            if (this.mVideoWidth != mVideoWidth)
                this.mVideoWidth = mVideoWidth
        }

    var videoHeight: Int
        get() = if (videoResolution !== SVVideoConfiguration.VideoResolution.DisplayResolutionCustomized) mResolution[videoResolution.ordinal][frame.ordinal].height else mVideoHeight
        set(mVideoHeight) {
            if (this.mVideoHeight != mVideoHeight)
                this.mVideoHeight = mVideoHeight
        }

    /**
     * Presets always read column 1 whatever the frame, so 720P gives 1280x720.
     */
    var displayWidth: Int
        get() = if (displayResolution !== SVVideoConfiguration.DisplayResolution.DisplayResolutionCustomized) mResolution[displayResolution.ordinal][1].width else mDisplayWidth
        set(value) {
            if (mDisplayWidth != value)
                mDisplayWidth = value
        }

    var displayHeight: Int
        get() = if (displayResolution !== SVVideoConfiguration.DisplayResolution.DisplayResolutionCustomized) mResolution[displayResolution.ordinal][1].height else mDisplayHeight
        set(value) {
            if (mDisplayHeight != value)
                mDisplayHeight = value
        }


    private var mVideoBitRate = 4800000
    /**
     * Returns the stored rate only within [w*h*3/10, w*h*30], else w*h*3. Example: 480x854 is
     * 409920 pixels, so the range is 122976 to 12297600 and the default 4800000 passes.
     */
    var videoBitRate: Int
        get() {
            return if (this.mVideoBitRate >= videoWidth * videoHeight * 3 / 10 && this.mVideoBitRate <= videoWidth * videoHeight * 30)
                this.mVideoBitRate
            else
                videoWidth * videoHeight * 3
        }
        set(mVideoBitRate) {
            this.mVideoBitRate = mVideoBitRate
        }

    enum class ScaleType {
        CROP,
        FIT_XY
    }

    enum class FPS(val value: Int) {
        FPS24(24),
        FPS25(25),
        FPS30(30)
    }

    class Size(width: Int, height: Int) {
        var width = 0
        var height = 0

        init {
            this.width = width
            this.height = height
        }
    }

    enum class DisplayResolution {
        DisplayResolutionCustomized,
        DisplayResolution1080p,
        DisplayResolution720P,
    }

    /**
     * Ordinals index the columns of each table row; ROUND has the same size as SQUARE.
     */
    enum class Frame {
        VERTICAL,
        HORIZONTAL,
        SQUARE,
        // 1:1 圆形
        ROUND,
    }

    enum class VideoResolution {
        DisplayResolutionCustomized,
        DisplayResolution1080p,
        DisplayResolution720P,
        DisplayResolution480P,
    }

    enum class MuxType {
        NORMAL,
        COPY
    }

    /**
     * Reads the preset row for displayResolution in the HORIZONTAL column, and never the custom
     * display values or the frame.
     */
    val size: Size
        get() = mResolution[displayResolution.ordinal][Frame.HORIZONTAL.ordinal]


    companion object {
        private val mResolution = ArrayList<Array<Size>>()

        init {
            // Placeholder row for ordinal 0, so that later rows line up with their resolution
            // ordinals.
            val sizes0 = arrayOf<Size>()
            mResolution.add(sizes0)

            val sizes1 = arrayOf(
                Size(1080, 1920),
                Size(1920, 1080),
                Size(1080, 1080),
                Size(1080, 1080),
                Size(1920, 1080)
            )

            mResolution.add(sizes1)

            val sizes2 = arrayOf(
                Size(720, 1280),
                Size(1280, 720),
                Size(720, 720),
                Size(720, 720),
                Size(1280, 720)
            )

            mResolution.add(sizes2)


            val sizes3 = arrayOf(
                Size(480, 854),
                Size(854, 480),
                Size(480, 480),
                Size(480, 480),
                Size(854, 480)
            )

            mResolution.add(sizes3)
        }
    }
}
