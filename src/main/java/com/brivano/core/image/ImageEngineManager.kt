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

class ImageEngineManager constructor(createGlContext:Boolean = false)
{
    private var mImageEngine: ImageEngine? = null
    private val mActions = ArrayList<Action>()
    /**
     * Held weakly so this manager does not keep the Context alive. createFUImageEngine passes null
     * once it has been collected.
     */
    private var mContext:WeakReference<Context>? = null
    private var mFUImageEngine:FUImageEngine?= null
    private var mGLContext:GLContext? = null

    /**
     * With createGlContext, the GL context is created before any engine, so later GL work has a
     * current context.
     */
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
        mFUImageEngine = FUImageEngine(mContext?.get())
    }

    /**
     * C核心层对象id
     */
    fun getProcessCoreObject(): Long {
        // Zero means no native engine. check() relies on this value.
        return mImageEngine?.getObjectId() ?: 0
    }

    /**
     * 设置处理的宽度
     */
    fun setProcessWidth(width: Int) {
        mImageEngine?.setProcessWidth(width)
    }

    /**
     * 根据id获取action的参数实体类
     * @param actionId 添加时的id
     */
    @Synchronized
    fun getAction(actionId: Int): ActionParameters? {
        for (action in mActions) {
            if (actionId == action.getActionId()) {
                return action.getParameters()
            }
        }
        return null
    }

    /**
     * 获取当前所包含的所有的action
     */
    fun getActions(): List<Action> {
        // Returns the live internal list rather than a copy, read without the lock that guards
        // additions and removals.
        return mActions
    }

    /**
     * 添加多个action
     */
    @Synchronized
    fun addActions(actions: List<Action>) {
        for (action in actions) {
            addAction(action.getParameters())
        }
    }

    /**
     * 添加一个action
     */
    @Synchronized
    fun addAction(parameters: ActionParameters): Int {
        // No native engine exists when setup() was not called or release() has run; every mutating
        // call then returns -1 or does nothing.
        if (check()) {
            return -1
        }
        // Parameters are compared with ==, so adding an equal parameter object a second time is
        // rejected with -1 instead of creating a duplicate action.
        for (action in mActions) {
            if (action.getParameters() == parameters) {
                return -1
            }
        }
        if (parameters.getActionType() == 12) {
            val mirrorActionInfo = MirrorActionInfo(MirrorActionInfo.MirrorType.MIRROR_HORIZONTAL)
            // Each branch records the Action only when the engine returned a real id, so mActions
            // never holds an id of -1.
            val actionId = mImageEngine?.addAction(mirrorActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(mirrorActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.getActionType() == 10) {
            val circularMaskActionInfo = CircularMaskActionInfo()
            val actionId = mImageEngine?.addAction(circularMaskActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(circularMaskActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.getActionType() == 3) {
            val cropActionInfo = CropActionInfo(
                parameters.getCropLeft(),
                parameters.getCropRight(),
                parameters.getCropTop(),
                parameters.getCropBottom()
            )
            val actionId = mImageEngine?.addAction(cropActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(cropActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.getActionType() == 7) {
            val rotateActionInfo = RotateActionInfo(parameters.getRotate())
            val actionId = mImageEngine?.addAction(rotateActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(rotateActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.getActionType() == 0) {
            val zoomActionInfo = ZoomActionInfo()
            val actionId = mImageEngine?.addAction(zoomActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(zoomActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.getActionType() == 1) {
            val moveActionInfo = MoveActionInfo()
            val actionId = mImageEngine?.addAction(moveActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(moveActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.getActionType() == 6) {
            val transitionActionInfo = TransitionActionInfo(
                parameters.getBlurLeft(),
                parameters.getBlurRight(),
                parameters.getBlurTop(),
                parameters.getBlurBottom(),
                1.0f
            )
            val actionId = mImageEngine?.addAction(transitionActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(transitionActionInfo, actionId, parameters))
            }
            return actionId
        } else if(parameters.getActionType() == 9)
        {
            val darkCornerInfo = DarkCornerActionInfo()
            val actionId = mImageEngine?.addAction(darkCornerInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(darkCornerInfo, actionId, parameters))
            }
            return actionId
        } else if(parameters.getActionType() == 11)
        {
            val filterActionInfo = FilterActionInfo(
                parameters.getFilterImageWidth(),parameters.getFilterImageHeight(),parameters.getFilterImage(),
                ColorType.RGBA)
            val actionId = mImageEngine?.addAction(filterActionInfo) ?: -1
            if(actionId != -1) {
                mActions.add(Action(filterActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.getActionType() == 5) {
            // Overlap types other than fade and slide-from-right fall back to fade.
            val transitionType = when (parameters.getOverlapChangeType()) {
                SVTransitionType.overlapChangeFade.ordinal -> TransitionActionInfo.TransitionType.OVERLAP_CHANGE_FADE
                SVTransitionType.overlapChangeFromRight.ordinal -> TransitionActionInfo.TransitionType.OVERLAP_CHANGE_FROM_RIGHT
                else -> TransitionActionInfo.TransitionType.OVERLAP_CHANGE_FADE
            }

            var changeImage: ByteArray? = parameters.getOverlapChangeImage()
            // RGBA overlap images are converted to YUV here through the same engine before the
            // transition is built, using the image's own width and height as both input and output
            // size.
            if(parameters.getColorType() == com.brivano.core.jni.ColorType.RGBA && changeImage != null)
            {
                changeImage = processToBuffer(changeImage,
                    parameters.getOverlapChangeImageWidth(),parameters.getOverlapChangeImageHeight(),
                    parameters.getOverlapChangeImageWidth(),parameters.getOverlapChangeImageHeight(),
                    ColorType.RGBA,ColorType.YUV,false)
            }

            val transitionActionInfo = TransitionActionInfo(1f, changeImage,
                parameters.getOverlapChangeImageWidth(),parameters.getOverlapChangeImageHeight(),
                if(parameters.getColorType() == com.brivano.core.jni.ColorType.RGBA) ColorType.RGBA else ColorType.YUV,transitionType)
            val actionId = mImageEngine?.addAction(transitionActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(transitionActionInfo, actionId, parameters))
            }
            return actionId

        } else if (parameters.getActionType() == 4) {
            // Types other than black and white keep the black default. The same mapping is
            // repeated per frame in updateActionWithTime.
            var transitionType = TransitionActionInfo.TransitionType.OVERLAP_BLACK
            if (parameters.getOverlapChangeType() == SVTransitionType.overlapBlack.ordinal) {
                transitionType = TransitionActionInfo.TransitionType.OVERLAP_BLACK
            } else if (parameters.getOverlapChangeType() == SVTransitionType.overlapWhite.ordinal) {
                transitionType = TransitionActionInfo.TransitionType.OVERLAP_WHITE
            }
            val transitionActionInfo = TransitionActionInfo(1f, transitionType)
            val actionId = mImageEngine?.addAction(transitionActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(transitionActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.getActionType() == 2) {
            val stickActionInfo = StickerActionInfo(
                parameters.getStrickerImage(),
                parameters.getStrickerImageWidth(),
                parameters.getStrickerImageHeight(),
                parameters.getStickerVertex(),
                ColorType.RGBA
            )
            val actionId = mImageEngine?.addAction(stickActionInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(stickActionInfo, actionId, parameters))
            }
            return actionId
        } else if (parameters.getActionType() == 15)
        {
            val beautyInfo = FaceBeautyActionInfo(parameters.getFaceBeautySmooth(),parameters.getFaceBeautyBrightness(),
                parameters.getFaceBeautyTone())
            val actionId = mImageEngine?.addAction(beautyInfo) ?: -1
            if (actionId != -1) {
                mActions.add(Action(beautyInfo, actionId, parameters))
            }
            return actionId
        }
        // An action type not matched above returns 0, unlike the -1 failures. Nothing is
        // registered with the engine or recorded in mActions in that case.
        return 0
    }

    fun modifyAction(actionId: Int,parameters:ActionParameters):Int
    {
        if(check())
        {
            return -1
        }

        // Only the stored parameters are swapped. The engine sees the new values on the next
        // updateActionWithTime call, which re-reads them each frame. Unknown ids are ignored and
        // still return 0.
        for (action in mActions) {
            if(action.getActionId() == actionId)
            {
                action.setParameters(parameters)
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
        var deleteAction: Action? = null
        for (action in mActions) {
            // No break, so if several stored actions match, the last match is the one deleted.
            if (action.getParameters() == parameters) {
                deleteAction = action
            }
        }
        if (deleteAction != null) {
            mImageEngine?.deleteAction(deleteAction.getActionId())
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
        var deleteAction: Action? = null
        for (action in mActions) {
            if (actionId == action.getActionId()) {
                deleteAction = action
            }
        }
        if (deleteAction != null) {
            mActions.remove(deleteAction)
        }
        // The engine is asked to delete this id even when no local Action matched it.
        mImageEngine?.deleteAction(actionId)
    }

    /**
     * 根据时间更新action参数
     * @param timeIndex
     */
    @Synchronized
    fun updateActionWithTime(timeIndex: Long) {
        // The engine's action list is cleared on every call and rebuilt below only from actions
        // whose window contains timeIndex. An action outside its window is therefore absent for
        // this frame, not frozen at its last value.
        mImageEngine?.cleanAction()
        for (action in mActions) {
            val parameters = action.getParameters()
            val startTime = parameters.getStartTime()
            val endTime = parameters.getEndTime()
            if (parameters.getActionType() == 0) {
                val zoomActionInfo = action.getActionInfo() as ZoomActionInfo
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                val startFactor = parameters.getZoomStartFactor()
                val factorDistance = parameters.getZoomEndFactor() - parameters.getZoomStartFactor()
                // Linear interpolation over the inclusive frame span [startTime, endTime], counted
                // from 1 so the first frame already moves off the start value. Example: start 1.0,
                // end 2.0, startTime 0, endTime 9 gives a span of 10, so at timeIndex 0 the factor
                // is 1.1. At 8, the last frame accepted by the >= check above, it is 1.9. The end
                // value itself is never reached.
                val zoomFactor =
                    startFactor + (timeIndex - startTime + 1) * factorDistance / (endTime - startTime + 1)
                zoomActionInfo.setZoomFactor(zoomFactor)
                mImageEngine?.addAction(zoomActionInfo)
            } else if (parameters.getActionType() == 1) {
                val moveActionInfo = action.getActionInfo() as MoveActionInfo
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                // The move is interpolated the same way as the zoom: (index - start + 1) / (end -
                // start + 1) of the way from start to end, for X and Y separately.
                moveActionInfo.setPosX(
                    parameters.getMoveStartX() + (parameters.getMoveEndX() - parameters.getMoveStartX()
                            ) * (timeIndex - startTime + 1) / (endTime - startTime + 1)
                )
                moveActionInfo.setPosY(
                    parameters.getMoveStartY() + (parameters.getMoveEndY() - parameters.getMoveStartY()
                            ) * (timeIndex - startTime + 1) / (endTime - startTime + 1)
                )
                mImageEngine?.addAction(moveActionInfo)
            } else if (parameters.getActionType() == 6) {
                val info = action.getActionInfo() as TransitionActionInfo
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                info.setBlurLeft(parameters.getBlurLeft())
                info.setBlurRight(parameters.getBlurRight())
                info.setBlurTop(parameters.getBlurTop())
                info.setBlurBottom(parameters.getBlurBottom())
                val strength =
                    parameters.getStartStrength() + (timeIndex - startTime + 1) * (parameters.getEndStrength() - parameters.getStartStrength()) / (endTime - startTime + 1)
                info.setStrength(strength)
                mImageEngine?.addAction(info)
            } else if (parameters.getActionType() == 5) {
                val info = action.getActionInfo() as TransitionActionInfo
                if(timeIndex < startTime || timeIndex >=endTime)
                    continue

                val startStrength = parameters.getOverlapChangeStartStrength()
                val endStrength = parameters.getOverlapChangeEndStrength()

                if (parameters.getOverlapChangeType() == SVTransitionType.overlapChangeFade.ordinal)
                {
                    val strength = startStrength + (timeIndex - startTime + 1) * (endStrength - startStrength) / (endTime - startTime + 1)
                    info.setStrength(strength)
                }else if (parameters.getOverlapChangeType() == SVTransitionType.overlapChangeFromRight.ordinal)
                {
                    // Slide-in strength ignores the start and end strengths and always runs from
                    // 1/span up to (span-1)/span. Example: span 0..3 gives 0.25, 0.5, 0.75 for
                    // timeIndex 0, 1, 2.
                    val strength = (timeIndex - startTime + 1) * 1.0f / (endTime - startTime + 1)
                    info.setStrength(strength)
                }

                mImageEngine?.addAction(info)

            }  else if (parameters.getActionType() == 4) {
                val info = action.getActionInfo() as TransitionActionInfo
                // This window uses > rather than >=, so the colour overlap is also applied on the
                // endTime frame itself. There the interpolated strength goes slightly past the end
                // strength. Example: start 0, end 1, span 0..9 gives 11/10 = 1.1 at timeIndex 10.
                if (timeIndex < startTime || timeIndex > endTime) {
                    continue
                }
                var transitionType = TransitionActionInfo.TransitionType.OVERLAP_BLACK
                if (parameters.getOverlapChangeType() == SVTransitionType.overlapBlack.ordinal) {
                    transitionType = TransitionActionInfo.TransitionType.OVERLAP_BLACK
                } else if (parameters.getOverlapChangeType() == SVTransitionType.overlapWhite.ordinal) {
                    transitionType = TransitionActionInfo.TransitionType.OVERLAP_WHITE
                }
                info.setOverlapChangeType(transitionType)
                val strength =
                    parameters.getOverlapColorStartStrength() + (timeIndex - startTime + 1) * (parameters.getOverlapColorEndStrength() - parameters.getOverlapColorStartStrength()) / (endTime - startTime + 1)
                info.setStrength(strength)
                mImageEngine?.addAction(info)
            } else if (parameters.getActionType() == 2) {
                val stickerActionInfo = action.getActionInfo() as StickerActionInfo
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                stickerActionInfo.setVertex(parameters.getStickerVertex())
                mImageEngine?.addAction(stickerActionInfo)
            }else if (parameters.getActionType() == 10)
            {
                val circularMaskActionInfo = action.getActionInfo() as CircularMaskActionInfo
                // The circular mask has no time window. It is modified in place by its stored id
                // on every call rather than re-added after cleanAction, and that id is the one
                // returned by addAction.
                mImageEngine?.modifyAction(action.getActionId(),circularMaskActionInfo)
            }else if (parameters.getActionType() == 3) {
                val actionInfo = action.getActionInfo() as CropActionInfo
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                actionInfo.setLeft(parameters.getCropLeft())
                actionInfo.setRight(parameters.getCropRight())
                actionInfo.setTop(parameters.getCropTop())
                actionInfo.setBottom(parameters.getCropBottom())
                mImageEngine?.addAction(actionInfo)
            } else if (parameters.getActionType() == 7) {
                val actionInfo = action.getActionInfo() as RotateActionInfo
                if (timeIndex < startTime || timeIndex >= endTime) {
                    continue
                }
                actionInfo.setRotate(parameters.getRotate())
                mImageEngine?.addAction(actionInfo)
            } else if (parameters.getActionType() == 9)
            {
                // dark corner needs no per-frame update
            } else if(parameters.getActionType() == 11)
            {
                val actionInfo = action.getActionInfo() as FilterActionInfo

                if(timeIndex < startTime || timeIndex >= endTime)
                    continue

                // Blend codes 0 to 3 map to LEFT, RIGHT, TOP and BOTTOM. Any other code keeps
                // LEFT.
                var blendType = FilterActionInfo.BlendType.LEFT

                if(parameters.getFilterColorPlusOptBlendType() == 0)
                {
                    blendType = FilterActionInfo.BlendType.LEFT
                }else if(parameters.getFilterColorPlusOptBlendType() == 1)
                {
                    blendType = FilterActionInfo.BlendType.RIGHT
                }else if(parameters.getFilterColorPlusOptBlendType() == 2)
                {
                    blendType = FilterActionInfo.BlendType.TOP
                } else if(parameters.getFilterColorPlusOptBlendType() == 3)
                {
                    blendType = FilterActionInfo.BlendType.BOTTOM
                }

                actionInfo.setBlendType(blendType)

                val ratio = parameters.getFilterColorPlusOptRatio()
                val filterIntensity = parameters.getFilterIntensity()
                actionInfo.setRatio(ratio)
                actionInfo.setIntensity(filterIntensity)

                mImageEngine?.addAction(actionInfo)
            } else if(parameters.getActionType() == 15)
            {
                val actionInfo = action.getActionInfo() as FaceBeautyActionInfo

                if(timeIndex < startTime || timeIndex >= endTime)
                    continue

                actionInfo.setFaceBeautySmooth(parameters.getFaceBeautySmooth())
                actionInfo.setFaceBeautyBrightness(parameters.getFaceBeautyBrightness())
                actionInfo.setFaceBeautyTone(parameters.getFaceBeautyTone())
                mImageEngine?.addAction(actionInfo)
            }
        }
    }

    private fun check(): Boolean {
        return getProcessCoreObject() == 0L
    }

    /**
     * 释放ImageEngine对象
     */
    fun release() {
        // The engine is released and then cleared, so check() makes later calls no-ops. The GL
        // context and FU engine are not touched here.
        mImageEngine?.release()
        mImageEngine = null
    }

    fun setEffect(effectPath: String)
    {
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
        mFUImageEngine?.onCameraChange(currentCameraType,cameraOrientation)
    }

    fun onSurfaceCreated()
    {
        mFUImageEngine?.onSurfaceCreated()
    }

    fun FuDrawFrame(cameraNV21Byte: ByteArray, w: Int, h: Int, frameID: Int):Int
    {
        // Returns -1 when no FU engine exists.
        return mFUImageEngine?.onDrawFrame(cameraNV21Byte,w,h,frameID) ?: -1
    }

    fun onSurfaceDestroy()
    {
        mFUImageEngine?.onSurfaceDestroy()
        // The FU engine is dropped after its surface is destroyed; a new one needs
        // createFUImageEngine again.
        mFUImageEngine = null
    }
}
