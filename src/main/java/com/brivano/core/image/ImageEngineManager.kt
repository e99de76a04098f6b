/*
 * Wraps a native ImageEngine and keeps a Kotlin-side list of the actions added to it, each pairing
 * the engine's action info object, the id the engine returned and the caller's ActionParameters.
 * setup must run first: until then the core object id is 0, and check() makes adding, modifying,
 * deleting and process return early. addAction turns an actionType number into the matching engine
 * action info and records it. updateActionWithTime then clears the engine's actions and re-adds
 * each recorded one, with values taken or interpolated from its parameters for one time index. A
 * separate FUImageEngine, built from the weakly held Context, receives the effect, filter, beauty,
 * camera and surface calls, which do nothing while it is null.
 */
package com.brivano.core.image

import android.content.Context
import com.brinotia.image.engine.CircularMaskActionInfo
import com.brinotia.image.engine.ColorType
import com.brinotia.image.engine.CropActionInfo
import com.brinotia.image.engine.DarkCornerActionInfo
import com.brinotia.image.engine.FaceBeautyActionInfo
import com.brinotia.image.engine.FilterActionInfo
import com.brinotia.image.engine.ImageEngine
import com.brinotia.image.engine.ImageEngineCore
import com.brinotia.image.engine.MirrorActionInfo
import com.brinotia.image.engine.MoveActionInfo
import com.brinotia.image.engine.RotateActionInfo
import com.brinotia.image.engine.StickerActionInfo
import com.brinotia.image.engine.TransitionActionInfo
import com.brinotia.image.engine.ZoomActionInfo
import com.brivano.core.FuFaceBeautyInfo
import com.brivano.core.SVTransitionInfo.SVTransitionType
import com.brivano.core.jni.ActionParameters
import com.brivano.core.view.GLContext
import java.lang.ref.WeakReference

/**
 * When createGlContext is true, a GLContext is built and its context created during construction,
 * so getGLContext returns non-null only in that case.
 */
class ImageEngineManager constructor(createGlContext:Boolean = false)
{
    /**
     * Null until setup runs and null again after release; every engine call goes through ?. so it
     * is skipped while null.
     */
    private var mImageEngine: ImageEngine? = null
    /**
     * Registry of added actions in insertion order, which is also the order updateActionWithTime
     * re-adds them in. An entry is added only when the engine returned an id other than -1.
     */
    private val mActions = ArrayList<Action>()
    /**
     * Held weakly so the manager does not keep the Context alive; if it has been collected,
     * createFUImageEngine passes null.
     */
    private var mContext:WeakReference<Context>? = null
    /**
     * Set only by createFUImageEngine and cleared by onSurfaceDestroy; the forwarding methods at
     * the end of the class do nothing while it is null.
     */
    private var mFUImageEngine:FUImageEngine?= null
    private var mGLContext:GLContext? = null

    init {
        if(createGlContext) {
            mGLContext = GLContext()
            mGLContext?.createContext()
        }
    }

    /**
     * 创建ImageEngine对象
     */
    fun setup() {
        // Must run before addAction, process and the delete calls, because check() treats a
        // missing engine as object id 0 and those calls then return early.
        mImageEngine = ImageEngineCore.createImageEngine(false)
    }

    /**
     * 获取GLContext
     */
    fun getGLContext(): GLContext? {
        return mGLContext
    }

    fun setContext(context: Context) {
        mContext = WeakReference<Context>(context)
    }

    fun createFUImageEngine()
    {
        // If setContext was never called, or the Context was collected, FUImageEngine receives
        // null.
        mFUImageEngine = FUImageEngine(mContext?.get())
    }

    /**
     * C核心层对象id
     */
    fun getProcessCoreObject(): Long {
        // Falls back to 0 when no engine exists; check() relies on this value to detect a missing
        // engine.
        return mImageEngine?.getObjectId() ?: 0
    }

    /**
     * 设置处理的宽度
     */
    fun setProcessWidth(width: Int) {
        // Silently ignored before setup or after release.
        mImageEngine?.setProcessWidth(width)
    }

    /**
     * 根据id获取action的参数实体类
     * @param actionId 添加时的id
     */
    @Synchronized
    fun getAction(actionId: Int): ActionParameters? {
        // Linear scan that returns the parameters of the first entry with this id, or null when
        // none matches, including ids whose add failed and were never recorded.
        for (action in mActions) {
            if (actionId == action.actionId) {
                return action.parameters
            }
        }
        return null
    }

    /**
     * 获取当前所包含的所有的action
     */
    fun getActions(): List<Action> {
        // Returns the registry list itself, not a copy, so it reflects later adds and deletes.
        return mActions
    }

    /**
     * 添加多个action
     */
    @Synchronized
    fun addActions(actions: List<Action>) {
        // addAction's return values are discarded, so duplicates and failed adds are skipped
        // silently. Each added entry gets a new engine id but keeps the same parameters object.
        for (action in actions) {
            addAction(action.parameters)
        }
    }

    /**
     * 添加一个action
     */
    @Synchronized
    fun addAction(parameters: ActionParameters): Int {
        // Returns -1 when no engine exists.
        if (check()) {
            return -1
        }
        // Duplicates are found with ==, that is equals on ActionParameters; a match returns -1
        // without touching the engine.
        for (action in mActions) {
            if (action.parameters == parameters) {
                return -1
            }
        }
        // Each branch builds the engine info for one actionType, adds it to the engine, records
        // the entry only when the id is not -1 and returns that id. An actionType matched by no
        // branch, such as 8, falls through to return 0 and nothing is recorded.
        if (parameters.actionType == 12) {
            // The mirror is always horizontal; no field of parameters chooses the direction.
            val mirrorActionInfo = MirrorActionInfo(MirrorActionInfo.MirrorType.MIRROR_HORIZONTAL)
            // The elvis fallback gives -1 when the engine is null, which also keeps the action out
            // of mActions.
            val actionId = mImageEngine?.addAction(mirrorActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(mirrorActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.actionType == 10) {
            val circularMaskActionInfo = CircularMaskActionInfo()
            val actionId = mImageEngine?.addAction(circularMaskActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(circularMaskActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.actionType == 3) {
            // Crop edges are passed in left, right, top, bottom order; updateActionWithTime sets
            // them again on each call.
            val cropActionInfo = CropActionInfo(
                parameters.cropLeft,
                parameters.cropRight,
                parameters.cropTop,
                parameters.cropBottom
            )
            val actionId = mImageEngine?.addAction(cropActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(cropActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.actionType == 7) {
            val rotateActionInfo = RotateActionInfo(parameters.rotate)
            val actionId = mImageEngine?.addAction(rotateActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(rotateActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.actionType == 0) {
            // Zoom and move are created with defaults. Their factor and position are only set by
            // updateActionWithTime, which interpolates them from the start and end fields.
            val zoomActionInfo = ZoomActionInfo()
            val actionId = mImageEngine?.addAction(zoomActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(zoomActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.actionType == 1) {
            val moveActionInfo = MoveActionInfo()
            val actionId = mImageEngine?.addAction(moveActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(moveActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.actionType == 6) {
            // Blur transition starts at strength 1.0f. updateActionWithTime replaces the strength
            // with a value interpolated between startStrength and endStrength.
            val transitionActionInfo = TransitionActionInfo(
                parameters.blurLeft,
                parameters.blurRight,
                parameters.blurTop,
                parameters.blurBottom,
                1.0f
            )
            val actionId = mImageEngine?.addAction(transitionActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(transitionActionInfo, actionId, parameters))
            }
            return actionId
        } else if(parameters.actionType == 9)
        {
            val darkCornerInfo = DarkCornerActionInfo()
            val actionId = mImageEngine?.addAction(darkCornerInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(darkCornerInfo, actionId, parameters))
            }
            return actionId
        } else if(parameters.actionType == 11)
        {
            // The filter image is declared as RGBA. Blend type, ratio and intensity are applied
            // only in updateActionWithTime.
            val filterActionInfo = FilterActionInfo(
                parameters.filterImageWidth,parameters.filterImageHeight,parameters.filterImage,
                ColorType.RGBA)
            val actionId = mImageEngine?.addAction(filterActionInfo) ?: -1
            if(actionId != -1) {
                mActions.add(Action(filterActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.actionType == 5) {
            // Maps the overlapChangeType ordinal to an engine transition type; any ordinal other
            // than fade or from-right falls back to fade.
            val transitionType = when (parameters.overlapChangeType) {
                SVTransitionType.overlapChangeFade.ordinal -> TransitionActionInfo.TransitionType.OVERLAP_CHANGE_FADE
                SVTransitionType.overlapChangeFromRight.ordinal -> TransitionActionInfo.TransitionType.OVERLAP_CHANGE_FROM_RIGHT
                else -> TransitionActionInfo.TransitionType.OVERLAP_CHANGE_FADE
            }

            // The engine action below is always created with ColorType.YUV, so an RGBA overlay
            // image is converted first.
            var changeImage: ByteArray? = parameters.overlapChangeImage
            // The condition compares the jni ColorType, which differs from the engine ColorType
            // used elsewhere. Any other color type passes the image through unchanged while it is
            // still labelled YUV.
            if(parameters.colorType == com.brivano.core.jni.ColorType.RGBA && changeImage != null)
            {
                // Converts at the same width and height with no vertical flip. If no engine exists
                // this returns null, so changeImage becomes null.
                changeImage = processToBuffer(changeImage,
                    parameters.overlapChangeImageWidth,parameters.overlapChangeImageHeight,
                    parameters.overlapChangeImageWidth,parameters.overlapChangeImageHeight,
                    ColorType.RGBA,ColorType.YUV,false)
            }

            val transitionActionInfo = TransitionActionInfo(1f, changeImage,
                parameters.overlapChangeImageWidth,parameters.overlapChangeImageHeight,
                ColorType.YUV,transitionType)
            val actionId = mImageEngine?.addAction(transitionActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(transitionActionInfo, actionId, parameters))
            }
            return actionId

        } else if (parameters.actionType == 4) {
            // Color overlay defaults to black. Only the overlapWhite ordinal selects white; any
            // other value stays black.
            var transitionType = TransitionActionInfo.TransitionType.OVERLAP_BLACK
            if (parameters.overlapChangeType == SVTransitionType.overlapBlack.ordinal) {
                transitionType = TransitionActionInfo.TransitionType.OVERLAP_BLACK
            } else if (parameters.overlapChangeType == SVTransitionType.overlapWhite.ordinal) {
                transitionType = TransitionActionInfo.TransitionType.OVERLAP_WHITE
            }
            val transitionActionInfo = TransitionActionInfo(1f, transitionType)
            val actionId = mImageEngine?.addAction(transitionActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(transitionActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.actionType == 2) {
            // Sticker image, its size and its vertex come straight from parameters; the vertex is
            // set again on each updateActionWithTime.
            val stickActionInfo = StickerActionInfo(
                parameters.strickerImage,
                parameters.strickerImageWidth,
                parameters.strickerImageHeight,
                parameters.stickerVertex,
                ColorType.RGBA
            )
            val actionId = mImageEngine?.addAction(stickActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(stickActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.actionType == 15)
        {
            // Smooth, brightness and tone are set here and again on each updateActionWithTime call
            // inside the time window.
            val beautyInfo = FaceBeautyActionInfo(parameters.faceBeautySmooth,parameters.faceBeautyBrightness,
                parameters.faceBeautyTone)
            val actionId = mImageEngine?.addAction(beautyInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(beautyInfo, actionId, parameters))
            }
            return actionId
        }
        // Reached only for an unmatched actionType; 0 is returned with no engine call made.
        return 0
    }

    /**
     * Replaces the parameters of each entry with this id and leaves the engine info alone. The
     * change is therefore seen only at the next updateActionWithTime, and only in fields that
     * method reads. For example, a new mirror direction or overlay image has no effect. Returns 0
     * whether or not any id matched.
     */
    fun modifyAction(actionId: Int,parameters:ActionParameters):Int
    {
        if(check())
        {
            return -1
        }

        for (action in mActions) {
            if(action.actionId == actionId)
            {
                action.parameters = parameters
            }
        }

        return 0
    }

    /**
     * 处理图片的接口
     * @param inTexId:输入纹理id，format:RGBA
     * @param outTexId:输出纹理id，format:RGBA
     * @param texWidth: 纹理的宽度
     * @param texHeight:纹理的高度
     * @param rotation: 需要处理的旋转角度
     * @param source: 输入的图片格式
     * @param output: 输出的目标格式
     * @param flipOrientation:输出是否需要垂直翻转
     */
    fun process(
        inTexId: Int, outTexId: Int, texWidth: Int, texHeight: Int, rotation: Int,
        source: ColorType, output: ColorType, flipOrientation: Boolean = true
    ): Int {
        // Returns -1 before setup; otherwise it returns the engine's own result.
        if (check()) {
            return -1
        }
        return mImageEngine?.process(
            inTexId, outTexId, texWidth, texHeight, rotation, source, output,
            flipOrientation
        ) ?: -1
    }

    /**
     * 处理图片的接口
     * @param inTexId:输入纹理id，即输入格式为 RGBA
     * @param outTexId:输出纹理id
     * @param texWidth: 纹理的宽度
     * @param texHeight:纹理的高度
     * @param rotation: 需要处理的旋转角度
     * @param source: 输入的图片格式
     * @param output: 输出的目标格式
     * @param flipOrientation:输出是否需要垂直翻转
     */
    fun processToBuffer(
        inTexId: Int, outTexId: Int, texWidth: Int, texHeight: Int, rotation: Int,
        source: ColorType, output: ColorType, flipOrientation: Boolean = true
    ): ByteArray? {
        // There is no check() here; the result is null when no engine exists.
        return mImageEngine?.processToBuffer(
            inTexId, outTexId, texWidth,
            texHeight, rotation, source, output, flipOrientation
        )
    }

    /**
     *处理图片的接口
     * @param yuv: 输入的图片数据
     * @param source: 输入的图片格式
     * @param output: 输出的目标格式
     * @param flipOrientation:输出是否需要垂直翻转
     */
    fun processToBuffer(
        yuv: ByteArray, inwidth: Int, inheight: Int,
        outwidth: Int, outheight: Int, source: ColorType,
        output: ColorType, flipOrientation: Boolean = true
    ): ByteArray? {
        // Also used by addAction for actionType 5 to convert an RGBA overlay to YUV; returns null
        // without an engine.
        return mImageEngine?.processToBuffer(
            yuv, inwidth,
            inheight, outwidth, outheight, source, output, flipOrientation
        )
    }

    /**
     * 删除一个action
     */
    @Synchronized
    fun deleteAction(parameters: ActionParameters?) {
        if (check()) {
            return
        }
        // The loop keeps the last match. addAction rejects equal parameters, so at most one entry
        // should match. A null argument matches nothing because stored parameters are never null.
        var deleteAction: Action? = null
        for (action in mActions) {
            if (action.parameters == parameters) {
                deleteAction = action
            }
        }
        if (deleteAction != null) {
            // The engine is told first, then the registry entry is removed. Nothing happens when
            // no entry matched.
            mImageEngine?.deleteAction(deleteAction.actionId)
            mActions.remove(deleteAction)
        }
    }

    /**
     * 根据id删除一个action
     */
    @Synchronized
    fun deleteAction(actionId: Int) {
        if (check()) {
            return
        }
        // Unlike the parameters overload, the engine delete below runs even when no registry entry
        // has this id.
        var deleteAction: Action? = null
        for (action in mActions) {
            if (actionId == action.actionId) {
                deleteAction = action
            }
        }
        if (deleteAction != null) {
            mActions.remove(deleteAction)
        }
        mImageEngine?.deleteAction(actionId)
    }

    /**
     * 根据时间更新action参数
     * @param timeIndex
     */
    @Synchronized
    fun updateActionWithTime(timeIndex: Long) {
        // Clears every action in the engine so that after the loop it holds only the actions
        // re-added for this time index, in mActions order. Engine ids stored in mActions are not
        // updated, and the return values of these addAction calls are ignored.
        mImageEngine?.cleanAction()
        for (action in mActions) {
            val parameters = action.parameters
            val startTime = parameters.startTime
            val endTime = parameters.endTime
            if (parameters.actionType == 0) {
                val zoomActionInfo = action.actionInfo as ZoomActionInfo
                // Time window is half-open, startTime inclusive and endTime exclusive; outside it
                // the zoom is simply not re-added this frame.
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                val startFactor = parameters.zoomStartFactor
                val factorDistance = parameters.zoomEndFactor - parameters.zoomStartFactor
                // Linear ramp using step count (endTime - startTime + 1). Example: startTime 0,
                // endTime 9, factors 1.0 to 2.0 give 1.1 at timeIndex 0 and 1.9 at timeIndex 8.
                // Since endTime itself is excluded, the end factor is never reached.
                val zoomFactor =
                    startFactor + (timeIndex - startTime + 1) * factorDistance / (endTime - startTime + 1)
                zoomActionInfo.setZoomFactor(zoomFactor)
                mImageEngine?.addAction(zoomActionInfo)
            } else if (parameters.actionType == 1) {
                val moveActionInfo = action.actionInfo as MoveActionInfo
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                // X and Y use the same ramp as zoom. With moveStartX 0, moveEndX 100, startTime 0
                // and endTime 4, timeIndex 1 gives 100 * 2 / 5 = 40.
                moveActionInfo.setPosX(
                    parameters.moveStartX + (parameters.moveEndX - parameters.moveStartX
                            ) * (timeIndex - startTime + 1) / (endTime - startTime + 1)
                )
                moveActionInfo.setPosY(
                    parameters.moveStartY + (parameters.moveEndY - parameters.moveStartY
                            ) * (timeIndex - startTime + 1) / (endTime - startTime + 1)
                )
                mImageEngine?.addAction(moveActionInfo)
            } else if (parameters.actionType == 6) {
                val info = action.actionInfo as TransitionActionInfo
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                // Blur edges are re-read from parameters, so values changed through modifyAction
                // apply from this call on.
                info.setBlurLeft(parameters.blurLeft)
                info.setBlurRight(parameters.blurRight)
                info.setBlurTop(parameters.blurTop)
                info.setBlurBottom(parameters.blurBottom)
                // Same ramp as zoom, from startStrength toward endStrength.
                val strength =
                    parameters.startStrength + (timeIndex - startTime + 1) * (parameters.endStrength - parameters.startStrength) / (endTime - startTime + 1)
                info.setStrength(strength)
                mImageEngine?.addAction(info)
            } else if (parameters.actionType == 5) {
                val info = action.actionInfo as TransitionActionInfo
                if(timeIndex < startTime || timeIndex >=endTime)
                    continue

                val startStrength = parameters.overlapChangeStartStrength
                val endStrength = parameters.overlapChangeEndStrength

                // Fade ramps between the overlap start and end strengths. For any other type the
                // strength is left as it was, but the action is still re-added.
                if (parameters.overlapChangeType == SVTransitionType.overlapChangeFade.ordinal)
                {
                    val strength = startStrength + (timeIndex - startTime + 1) * (endStrength - startStrength) / (endTime - startTime + 1)
                    info.setStrength(strength)
                }else if (parameters.overlapChangeType == SVTransitionType.overlapChangeFromRight.ordinal)
                {
                    // From-right ignores the start and end strengths and ramps from 0 toward 1.
                    // Example: startTime 0, endTime 4 gives 0.2 at timeIndex 0 and 0.8 at
                    // timeIndex 3.
                    val strength = (timeIndex - startTime + 1) * 1.0f / (endTime - startTime + 1)
                    info.setStrength(strength)
                }

                mImageEngine?.addAction(info)

            }  else if (parameters.actionType == 4) {
                val info = action.actionInfo as TransitionActionInfo
                // Unlike the other types, endTime is inclusive here. At timeIndex == endTime the
                // ramp factor is (n)/(n) = 1, so overlapColorEndStrength is reached exactly.
                if (timeIndex < startTime || timeIndex > endTime) {
                    continue
                }
                var transitionType = TransitionActionInfo.TransitionType.OVERLAP_BLACK
                if (parameters.overlapChangeType == SVTransitionType.overlapBlack.ordinal) {
                    transitionType = TransitionActionInfo.TransitionType.OVERLAP_BLACK
                } else if (parameters.overlapChangeType == SVTransitionType.overlapWhite.ordinal) {
                    transitionType = TransitionActionInfo.TransitionType.OVERLAP_WHITE
                }
                // Black or white is re-applied every call, so a changed overlapChangeType takes
                // effect through modifyAction.
                info.setOverlapChangeType(transitionType)
                val strength =
                    parameters.overlapColorStartStrength + (timeIndex - startTime + 1) * (parameters.overlapColorEndStrength - parameters.overlapColorStartStrength) / (endTime - startTime + 1)
                info.setStrength(strength)
                mImageEngine?.addAction(info)
            } else if (parameters.actionType == 2) {
                // Only the vertex is refreshed; the sticker image stays the one given at
                // addAction.
                val stickerActionInfo = action.actionInfo as StickerActionInfo
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                stickerActionInfo.setVertex(parameters.stickerVertex)
                mImageEngine?.addAction(stickerActionInfo)
            }else if (parameters.actionType == 10)
            {
                val circularMaskActionInfo = action.actionInfo as CircularMaskActionInfo
                // The circular mask has no time window. It is re-added after cleanAction on every
                // call.
                mImageEngine?.addAction(circularMaskActionInfo)
            }else if (parameters.actionType == 3) {
                val actionInfo = action.actionInfo as CropActionInfo
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                // Crop edges are re-read from parameters on every call inside the window.
                actionInfo.setLeft(parameters.cropLeft)
                actionInfo.setRight(parameters.cropRight)
                actionInfo.setTop(parameters.cropTop)
                actionInfo.setBottom(parameters.cropBottom)
                mImageEngine?.addAction(actionInfo)
            } else if (parameters.actionType == 7) {
                val actionInfo = action.actionInfo as RotateActionInfo
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                // addAction passes parameters.rotate as is, while here it is converted to Float
                // before being set.
                actionInfo.setRotate(parameters.rotate.toFloat())
                mImageEngine?.addAction(actionInfo)
            } else if (parameters.actionType == 9)
            {
                // dark corner has no per-frame parameters; it is re-added after cleanAction
                mImageEngine?.addAction(action.actionInfo as DarkCornerActionInfo)
            } else if (parameters.actionType == 12)
            {
                // Mirror has no time window, so it is re-added on every call just like the dark
                // corner and circular mask.
                mImageEngine?.addAction(action.actionInfo as MirrorActionInfo)
            } else if(parameters.actionType == 11)
            {
                val actionInfo = action.actionInfo as FilterActionInfo

                if(timeIndex < startTime || timeIndex >= endTime)
                    continue

                // Values 0 to 3 select LEFT, RIGHT, TOP and BOTTOM; any other value keeps LEFT.
                var blendType = FilterActionInfo.BlendType.LEFT

                if(parameters.filterColorPlusOptBlendType == 0)
                {
                    blendType = FilterActionInfo.BlendType.LEFT
                }else if(parameters.filterColorPlusOptBlendType == 1)
                {
                    blendType = FilterActionInfo.BlendType.RIGHT
                }else if(parameters.filterColorPlusOptBlendType == 2)
                {
                    blendType = FilterActionInfo.BlendType.TOP
                } else if(parameters.filterColorPlusOptBlendType == 3)
                {
                    blendType = FilterActionInfo.BlendType.BOTTOM
                }

                actionInfo.setBlendType(blendType)

                // Ratio and intensity are copied as they stand, with no interpolation over the
                // window.
                val ratio = parameters.filterColorPlusOptRatio
                val filterIntensity = parameters.filterIntensity
                actionInfo.setRatio(ratio)
                actionInfo.setIntensity(filterIntensity)

                mImageEngine?.addAction(actionInfo)
            } else if(parameters.actionType == 15)
            {
                // Face beauty is re-added only inside its half-open time window, with its three
                // values re-read from parameters.
                val actionInfo = action.actionInfo as FaceBeautyActionInfo

                if(timeIndex < startTime || timeIndex >= endTime)
                    continue

                actionInfo.setFaceBeautySmooth(parameters.faceBeautySmooth)
                actionInfo.setFaceBeautyBrightness(parameters.faceBeautyBrightness)
                actionInfo.setFaceBeautyTone(parameters.faceBeautyTone)
                mImageEngine?.addAction(actionInfo)
            }
        }
    }

    /**
     * True means no engine exists, because getProcessCoreObject reports 0 in that case.
     */
    private fun check(): Boolean {
        return getProcessCoreObject() == 0L
    }

    /**
     * 释放ImageEngine对象
     */
    fun release() {
        // mActions is not cleared here, so its entries survive a release and any later setup.
        mImageEngine?.release()
        mImageEngine = null
    }

    fun setEffect(effectPath: String)
    {
        // Effect, filter and beauty calls are forwarded only when createFUImageEngine has run and
        // onSurfaceDestroy has not cleared it.
        mFUImageEngine?.setEffect(effectPath)
    }

    fun setFilter(filterName: String){
        mFUImageEngine?.setFilter(filterName)
    }

    fun setFaceBeauty(enabled:Boolean)
    {
        mFUImageEngine?.setFaceBeauty(enabled)
    }

    fun setFuFaceBeauty(info: FuFaceBeautyInfo?)
    {
        mFUImageEngine?.setFuFaceBeauty(info)
    }

    fun onCameraChange(currentCameraType: Int, cameraOrientation: Int)
    {
        // Forwards the camera type and orientation to FUImageEngine; does nothing while it is
        // null.
        mFUImageEngine?.onCameraChange(currentCameraType,cameraOrientation)
    }

    fun onSurfaceCreated()
    {
        // Does nothing unless createFUImageEngine ran first.
        mFUImageEngine?.onSurfaceCreated()
    }

    fun FuDrawFrame(cameraNV21Byte: ByteArray, w: Int, h: Int, frameID: Int):Int
    {
        // Returns -1 when no FUImageEngine exists; otherwise it returns what onDrawFrame returns.
        return mFUImageEngine?.onDrawFrame(cameraNV21Byte,w,h,frameID) ?: -1
    }

    fun onSurfaceDestroy()
    {
        // After this, createFUImageEngine must be called again before the forwarding methods have
        // any effect.
        mFUImageEngine?.onSurfaceDestroy()
        mFUImageEngine = null
    }
}
