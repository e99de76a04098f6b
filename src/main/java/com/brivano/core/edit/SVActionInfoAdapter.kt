/*
 * Translates editing descriptions (transitions, stickers, face beauty, color filters and
 * transforms) into ActionParameters records. Each record carries a numeric actionType, an Int
 * start time and a Long end time. Each createAction overload reads one description and fills only
 * the fields its kind of action uses. The filter overloads return null when there is no ByteBuffer
 * color image. Only the transition path reads the timeline in mSVVideo. Overlap and blur types are
 * split by createTransitionAction into a half before and a half after the cut. Every other type
 * becomes one action carrying a snapshot of the clip found at the cut time.
 */
package com.brivano.core.edit

import com.brivano.core.SVDirectionType
import com.brivano.core.SVFaceBeautyInfo
import com.brivano.core.SVFilterInfo
import com.brivano.core.SVStickerInfo
import com.brivano.core.SVTimeRange
import com.brivano.core.SVTransformInfo
import com.brivano.core.SVTransitionInfo
import com.brivano.core.SVVideo
import com.brivano.core.SVFilterInfo.SVFilterOptionKey
import com.brivano.core.SVTransformInfo.SVTransformType
import com.brivano.core.SVTransitionInfo.SVTransitionType
import com.brivano.core.jni.ActionParameters
import com.brivano.core.jni.ColorType
import com.brivano.core.jni.SVVideoInfo
import com.brivano.core.util.SVTimelineUtil
import com.brivano.core.util.Tuple2
import java.nio.ByteBuffer

class SVActionInfoAdapter constructor(private val mSVVideo: SVVideo) {

    /**
     * Tells createAction(transition) which halves of a split transition to build. head omits the
     * half before the cut, tail omits the half after it, and normal keeps both.
     */
    enum class SVTransitionPositionType {
        normal,
        head,
        tail,
    }

    /**
     * Returns (head, tail), and either may be null. For types other than overlapBlack,
     * overlapWhite and blur, the tail is always null and position is ignored.
     */
    fun createAction(
            transition: SVTransitionInfo,
            time: Long,
            position: SVTransitionPositionType,
    ): Tuple2<ActionParameters?, ActionParameters?> {
        var head: ActionParameters? = null
        var tail: ActionParameters? = null
        when (transition.type) {
            SVTransitionType.overlapBlack,
            SVTransitionType.overlapWhite,
            SVTransitionType.blur -> {
                // Each half gets half the duration. With duration 1000 and time 5000, the head
                // runs 4500–5000 and the tail 5000–5500. Integer division drops the remainder, so
                // 999 gives two halves of 499.
                val duration = transition.duration / 2
                if (position != SVTransitionPositionType.head) {
                    head = createTransitionAction(
                            transition.type,
                            time,
                            duration,
                            true
                    )
                }
                if (position != SVTransitionPositionType.tail) {
                    tail = createTransitionAction(
                            transition.type,
                            time,
                            duration,
                            false
                    )
                }
            }
            else -> {
                // A single action that ends at the cut, starts one full duration earlier and ramps
                // its strength from 0 to 1.
                val duration = transition.duration
                head = ActionParameters()
                head.actionType = 5
                head.startTime = time.toInt() - duration
                head.endTime = time
                head.overlapChangeStartStrength = 0f
                head.overlapChangeEndStrength = 1f
                // Uses the enum's ordinal, so reordering SVTransitionType changes the value sent.
                head.overlapChangeType = transition.type.ordinal
                // The clip at the cut time supplies the image. The cast throws ClassCastException
                // if that entry is not an SVVideoClip.
                val index = SVTimelineUtil.getClipIndex(mSVVideo.clips, time)
                val clip = mSVVideo.clips[index] as SVVideoClip
                val bmp = clip.bitmap
                // A null or recycled bitmap falls through to the type switch. There an IMAGE clip
                // matches nothing, so the image stays unset.
                if (clip.type == SVVideoClip.Type.IMAGE && bmp != null && !bmp.isRecycled) {
                    val width = clip.width
                    val height = clip.height
                    // The buffer is sized to the bitmap's full byteCount, so it holds every pixel
                    // in the bitmap's own layout. The reported width and height come from the
                    // clip, not the bitmap.
                    val buffer = ByteBuffer.allocate(bmp.byteCount)
                    bmp.copyPixelsToBuffer(buffer)
                    head.overlapChangeImage = buffer.array()
                    head.overlapChangeImageWidth = width
                    head.overlapChangeImageHeight = height
                    head.colorType = ColorType.RGBA
                } else {
                    when (clip.type) {
                        SVVideoClip.Type.MP4 -> {
                            val path = clip.path
                            val videoInfo = SVVideoInfo()
                            try {
                                // If openFile returns null, no field is set. If the frame is null,
                                // the size and YUV420 type are still recorded but the image stays
                                // unset.
                                videoInfo.openFile(path)?.let { previewInfo ->
                                    val width = previewInfo.width
                                    val height = previewInfo.height
                                    val yuv = videoInfo.decodeVideoFrame(0)
                                    yuv?.let {
                                        head.overlapChangeImage = it
                                    }
                                    head.overlapChangeImageWidth = width
                                    head.overlapChangeImageHeight = height
                                    head.colorType = ColorType.YUV420
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                // Runs whether opening succeeds, returns null or throws.
                                videoInfo.release()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        return Tuple2(head, tail)
    }

    /**
     * Converts a sticker into a display rectangle. top is clamped to 0–1, left is raised to at
     * least 0 and the width is capped at 1. The height shrinks by the part of stickerWidth − left
     * that exceeds 1. Example: stickerWidth 1.2, left 0 and stickerHeight 0.5 give an excess of
     * 0.2, so the height becomes 0.5 − 0.5×0.2 = 0.4 and the width 1.
     */
    fun createAction(sticker: SVStickerInfo): ActionParameters {
        var top = sticker.top
        var bottom = sticker.stickerHeight
        // 放大
        if (sticker.stickerWidth - sticker.left > 1f) {
            bottom -= sticker.stickerHeight * (sticker.stickerWidth - sticker.left - 1f)
        }
        var right = 1f
        if (sticker.stickerWidth > 1f) {
            right = 1f
        } else {
            right = sticker.stickerWidth
        }

        top = if (top < 0f) {
            0f
        } else if (top > 1f) {
            1f
        } else {
            top
        }
        val left = if (sticker.left < 0f) {
            0f
        } else {
            sticker.left
        }
        val action = ActionParameters()
        action.actionType = 2
        // Without a time range, the sticker starts at 0 and ends at Long.MAX_VALUE.
        action.startTime = sticker.timeRange?.start?.toInt() ?: 0
        action.endTime = sticker.timeRange?.end ?: Long.MAX_VALUE
        val buffer = sticker.stickerImage
        // ByteBuffer.array() throws unless the buffer has an accessible, writable backing array. A
        // null image leaves the field null.
        action.strickerImage = buffer?.array()
        // 实际图层的大小
        action.strickerImageWidth = sticker.imageWidth
        action.strickerImageHeight = sticker.imageHeight
        // 显示区域
        action.strickerLeft = left
        action.strickerWidth = right
        action.strickerTop = top
        action.strickerHeight = bottom
        // 贴纸顶点
        action.stickerVertex = sticker.stickerVertex
        return action
    }

    /**
     * Copies the three face beauty levels unchanged and takes the times from the given range, not
     * from the info.
     */
    fun createAction(faceBeautyActionInfo: SVFaceBeautyInfo, timeRange: SVTimeRange): ActionParameters {
        val action = ActionParameters()
        action.actionType = 15
        action.faceBeautyBrightness = faceBeautyActionInfo.faceBeautyBrightness
        action.faceBeautySmooth = faceBeautyActionInfo.faceBeautySmooth
        action.faceBeautyTone = faceBeautyActionInfo.faceBeautyTone
        action.startTime = timeRange.start.toInt()
        action.endTime = timeRange.end
        return action
    }

    /**
     * Returns null unless the options hold a colorImage that is a ByteBuffer. Intensity defaults
     * to 1.0 when it is missing or not a Float.
     */
    fun createAction(filter: SVFilterInfo, timeRange: SVTimeRange): ActionParameters? {
        if (filter.options.containsKey(SVFilterOptionKey.colorImage)) {
            filter.options[SVFilterOptionKey.colorImage]?.let {
                if (it is ByteBuffer) {
                    val colorFilterImage = it.array()
                    val action = ActionParameters()
                    action.actionType = 11
                    action.filterImage = colorFilterImage
                    action.filterIntensity = filter.options.get(SVFilterOptionKey.intensity) as? Float ?: 1.0f
                    action.startTime = timeRange.start.toInt()
                    action.endTime = timeRange.end
                    // A width or height that is missing or not an Int falls back to sqrt(size /
                    // 4), truncated. For example, 262144 bytes give sqrt(65536) = 256, and 1000
                    // bytes give sqrt(250) ≈ 15.8, so 15.
                    val width = filter.options.get(SVFilterOptionKey.width) as? Int ?: Math.sqrt(colorFilterImage.size / 4.0)
                            .toInt()
                    val height = filter.options.get(SVFilterOptionKey.height) as? Int ?: Math.sqrt(colorFilterImage.size / 4.0)
                            .toInt()
                    action.filterImageWidth = width
                    action.filterImageHeight = height
                    return action
                }
            }
        }
        return null
    }

    /**
     * Works like the overload above but without intensity; it records blendFrom's ordinal and
     * ratio instead. Both array() calls return the buffer's single backing array, so the image and
     * the size fallback use the same bytes.
     */
    fun createAction(
            filter: SVFilterInfo,
            timeRange: SVTimeRange,
            ratio: Float,
            blendFrom: SVDirectionType,
    ): ActionParameters? {
        if (filter.options.containsKey(SVFilterOptionKey.colorImage)) {
            filter.options[SVFilterOptionKey.colorImage]?.let {
                if (it is ByteBuffer) {
                    val action = ActionParameters()
                    action.actionType = 11
                    action.filterImage = it.array()
                    action.filterColorPlusOptBlendType = blendFrom.ordinal
                    action.filterColorPlusOptRatio = ratio
                    action.startTime = timeRange.start.toInt()
                    action.endTime = timeRange.end
                    val colorFilterImage = it.array()
                    val width = filter.options.get(SVFilterOptionKey.width) as? Int ?: Math.sqrt(colorFilterImage.size / 4.0).toInt()
                    val height = filter.options.get(SVFilterOptionKey.height) as? Int ?: Math.sqrt(colorFilterImage.size / 4.0).toInt()
                    action.filterImageWidth = width
                    action.filterImageHeight = height
                    return action
                }
            }
        }
        return null
    }

    /**
     * Zoom types get actionType 0 and move types get 1. Any other type sets only the times.
     */
    fun createAction(transform: SVTransformInfo): ActionParameters {
        val action = ActionParameters()
        when (transform.transformType) {
            SVTransformType.zoomIn,
            SVTransformType.zoomOut -> {
                action.actionType = 0
            }
            SVTransformType.moveLeft,
            SVTransformType.moveUp,
            SVTransformType.moveDown,
            SVTransformType.moveRight -> {
                action.actionType = 1
            }
            else -> {}
        }
        // Zooms scale between 1 and 1.3. Each move sweeps one axis from ±0.1 to ∓0.1 and holds the
        // other axis at 0; for example, moveLeft runs X from −0.1 to 0.1.
        when (transform.transformType) {
            SVTransformType.zoomIn -> {
                action.zoomStartFactor = 1f
                action.zoomEndFactor = 1.3f
            }
            SVTransformType.zoomOut -> {
                action.zoomStartFactor = 1.3f
                action.zoomEndFactor = 1f
            }
            SVTransformType.moveLeft -> {
                action.moveStartX = -0.1f
                action.moveEndX = 0.1f
                action.moveStartY = 0.0f
                action.moveEndY = 0.0f
            }
            SVTransformType.moveRight -> {
                action.moveStartX = 0.1f
                action.moveEndX = -0.1f
                action.moveStartY = 0.0f
                action.moveEndY = 0.0f
            }
            SVTransformType.moveUp -> {
                action.moveStartX = 0f
                action.moveEndX = 0f
                action.moveStartY = -0.1f
                action.moveEndY = 0.1f
            }
            SVTransformType.moveDown -> {
                action.moveStartX = 0f
                action.moveEndX = 0f
                action.moveStartY = 0.1f
                action.moveEndY = -0.1f
            }
            else -> {}
        }
        // With no range, the action starts at 0 and ends at Long.MAX_VALUE.
        action.startTime = transform.timeRange?.start?.toInt() ?: 0
        action.endTime = transform.timeRange?.end ?: Long.MAX_VALUE
        return action
    }

    /**
     * Builds one half of a split transition around the cut at position. The head half spans
     * position − duration to position and ramps 0→1. The tail half spans position to position +
     * duration and ramps 1→0, so the effect peaks exactly at the cut.
     */
    private fun createTransitionAction(
            type: SVTransitionType,
            position: Long,
            duration: Int,
            isHeadOfTransition: Boolean,
    ): ActionParameters {
        val action = ActionParameters()
        action.startTime = if (isHeadOfTransition) position.toInt() - duration else position.toInt()
        action.endTime = if (isHeadOfTransition) position else (position + duration)
        when (type) {
            SVTransitionType.overlapBlack,
            SVTransitionType.overlapWhite -> {
                action.actionType = 4
                action.overlapChangeType = type.ordinal
                // Uses 0xff000000 for overlapBlack and 0xffffffff for overlapWhite. Converting
                // these Long literals to Int makes the top bit the sign bit.
                action.overlapColorRgba = if (type == SVTransitionType.overlapBlack) {
                    0xff000000.toInt()
                } else {
                    0xffffffff.toInt()
                }
                action.overlapColorStartStrength = if (isHeadOfTransition) {
                    0f
                } else {
                    1f
                }
                action.overlapColorEndStrength = if (isHeadOfTransition) {
                    1f
                } else {
                    0f
                }
            }
            SVTransitionType.blur -> {
                action.actionType = 6
                action.startStrength = if (isHeadOfTransition) 0f else 1f
                action.endStrength = if (isHeadOfTransition) 1f else 0f
                // The blur rectangle covers the whole frame, 0 to 1 on both axes.
                action.blurLeft = 0f
                action.blurTop = 0f
                action.blurRight = 1f
                action.blurBottom = 1f
            }
            else -> {}
        }
        return action
    }
}
