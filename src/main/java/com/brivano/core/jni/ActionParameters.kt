/*
 * Carries the settings for creating one image action as mutable fields. The actionType code, taken
 * from the companion constants, picks the effect, and the matching group of fields supplies its
 * values: filter, blur, sticker, crop, zoom, move, overlap or face beauty. Callers fill the fields
 * in and pass the object on. They can call reset to reuse it, which restores most fields to their
 * declared defaults but leaves some as they are.
 */
package com.brivano.core.jni

/**
 * Action创建需要的参数
 */
class ActionParameters {
    /**
     * 图像格式
     */
    var colorType = ColorType.RGBA

    /**
     * 特效类型
     */
    var actionType = 0

    /**
     * 滤镜贴图
     */
    var filterImage: ByteArray? = null

    /**
     * 饱和度亮度
     */
    var filterColorPlusOptRatio = 1.0f

    /**
     * 滤镜模式
     */
    var filterColorPlusOptBlendType = 0

    /**
     * 滤镜强度
     */
    var filterIntensity = 1.0f

    /**
     * 滤镜贴图宽度
     */
    var filterImageWidth = 0

    /**
     * 滤镜贴图高度
     */
    var filterImageHeight = 0

    /**
     * 滤镜图像数据Buffer
     */
    var filterColorPlusOptImageBuffer = "filterColorPlusOptImageBuffer"

    /**
     * 旋转90度的个数
     */
    var rotate = 0
    /**
     * The strength, zoom, move and overlap fields come in start and end pairs. All of them default
     * to 0, and reset sets them back to 0, so a pair left unset holds equal start and end values.
     */
    var startStrength = 0f
    var endStrength = 0f
    var blurLeft = 0f
    var blurRight = 0f
    var blurTop = 0f
    var blurBottom = 0f
    /**
     * Sticker image bytes with their width and height. Reset clears the bytes to null and both
     * sizes to 0, but leaves stickerVertex unchanged.
     */
    var strickerImage: ByteArray? = null
    var strickerImageWidth = 0
    var strickerImageHeight = 0

    /**
     * 贴纸顶点属性
     */
    var stickerVertex: FloatArray? = null
    var strickerLeft = 0f
    var strickerWidth = 0f
    var strickerTop = 0f
    var strickerHeight = 0f
    var cropLeft = 0f
    var cropRight = 0f
    var cropTop = 0f
    var cropBottom = 0f
    var zoomStartFactor = 0f
    var zoomEndFactor = 0f
    var moveStartX = 0f
    var moveEndX = 0f
    var moveStartY = 0f
    var moveEndY = 0f
    var overlapChangeStartStrength = 0f
    var overlapChangeEndStrength = 0f
    /**
     * Overlap change image bytes and their size. Reset clears the bytes to null and both sizes to
     * 0 in the same call.
     */
    var overlapChangeImageWidth = 0
    var overlapChangeImageHeight = 0
    var overlapChangeImage: ByteArray? = null
    var overlapChangeType = 0
    var overlapColorStartStrength = 0f
    var overlapColorEndStrength = 0f
    /**
     * A single Int holds the whole overlay color, and reset sets it back to 0.
     */
    var overlapColorRgba = 0
    /**
     * Reset does not touch the face beauty values, so they carry over when the object is reused.
     */
    var faceBeautySmooth = 0f
    var faceBeautyBrightness = 0f
    var faceBeautyTone = 0f
    /**
     * startTime is an Int while endTime is a Long, so the two differ in range.
     */
    var startTime = 0
    var endTime = Long.MAX_VALUE

    /**
     * 重置
     */
    fun reset() {
        // Reset leaves these fields unchanged: colorType, filterImage with its width and height,
        // filterColorPlusOptImageBuffer, stickerVertex and the face beauty values. Only the fields
        // assigned below are restored.
        actionType = 0

        // Resets to the declared default of 1.0, so a reset object matches a fresh one here.
        filterColorPlusOptRatio = 1.0f
        filterColorPlusOptBlendType = 0
        filterIntensity = 1.0f
        rotate = 0
        startStrength = 0f
        endStrength = 0f
        blurLeft = 0f
        blurRight = 0f
        blurTop = 0f
        blurBottom = 0f
        strickerImage = null
        strickerImageWidth = 0
        strickerImageHeight = 0
        strickerLeft = 0f
        strickerWidth = 0f
        strickerTop = 0f
        strickerHeight = 0f
        cropLeft = 0f
        cropRight = 0f
        cropTop = 0f
        cropBottom = 0f
        zoomStartFactor = 0f
        zoomEndFactor = 0f
        moveStartX = 0f
        moveEndX = 0f
        moveStartY = 0f
        moveEndY = 0f
        overlapChangeStartStrength = 0f
        overlapChangeEndStrength = 0f
        overlapChangeImageWidth = 0
        overlapChangeImageHeight = 0
        overlapChangeImage = null
        overlapChangeType = 0
        overlapColorStartStrength = 0f
        overlapColorEndStrength = 0f
        overlapColorRgba = 0
        startTime = 0
        // Reset sets endTime to Long.MAX_VALUE, as a fresh object starts, so the action never ends
        // unless a later time is set.
        endTime = Long.MAX_VALUE
    }

    /**
     * These are the codes 0 to 20 for actionType, one per effect and with no gaps. actionType is a
     * plain Int, so nothing here limits it to these values.
     */
    companion object {
        /**
         * 变焦
         */
        const val ZOOM = 0

        /**
         * 移动
         */
        const val MOVE = 1

        /**
         * 贴纸
         */
        const val STICKER = 2

        /**
         * 裁剪
         */
        const val CROP = 3

        /**
         * 叠加色彩
         */
        const val OVERLAP_COLOR = 4

        /**
         * 叠加变换
         */
        const val OVERLAP_CHANGE = 5

        /**
         * 局部模糊
         */
        const val BLUR = 6

        /**
         * 旋转
         */
        const val ROTATE = 7

        /**
         * 滤镜
         */
        const val FILTER_COLOR = 8

        /**
         * 暗角
         */
        const val DARK_CORNER = 9

        /**
         * 圆形阴影
         */
        const val CIRCULAR_MASK = 10

        /**
         * 饱和度亮度与彩色叠加
         */
        const val FILTER_COLOR_PLUS_OPT = 11

        /**
         * 镜像
         */
        const val MIRROR = 12

        /**
         * 调色
         */
        const val COLOR_PROCESS = 13

        /**
         * 锐化
         */
        const val USM = 14

        /**
         * 磨皮美白
         */
        const val FACE_BEAUTY = 15

        //----------------------------------------------------------------
        // 转场效果操作代码

        /**
         * 翻页
         */
        const val TRANSITION_TURN_PAGE = 16

        //----------------------------------------------------------------
        /**
         * 高光阴影
         */
        const val HIGHLIGHT_SHADOW = 17

        //----------------------------------------------------------------
        /**
         * 局部选择性模糊
         */
        const val BLUR_SELECTIVE = 18

        //----------------------------------------------------------------
        /**
         * 贴图动画
         */
        const val ANIMATION_STICKER = 19

        //----------------------------------------------------------------
        /**
         * 马赛克
         */
        const val MOSAIC = 20
    }
}
