package com.brinotia.image.engine;

import com.brinotia.image.engine.TransitionActionInfo.TransitionType;

/**
 * Thin wrapper around a native handle; every call forwards mProcessCoreId, and enums cross the
 * boundary as ordinals.
 */
class ImageProcessCore implements ImageEngine {
    /**
     * Passed as actionId to ask the native side for a new action, and returned when no action was
     * created.
     */
    private static final int NO_ACTION = -1;
    
    static {
        // Loaded once per class, before any native method can run.
        System.loadLibrary("image-engine");
    }

    /**
     * Creates the native core with face support enabled.
     */
    ImageProcessCore() {
        mProcessCoreId = create(true);
    }

    ImageProcessCore(boolean haveFace) {
        mProcessCoreId = create(haveFace);
    }

    /**
     * Volatile so a release on one thread is seen by callers on others; a value of 0 means
     * released.
     */
    private volatile long mProcessCoreId = 0;

    @Override
    public long getObjectId() {
        return mProcessCoreId;
    }

    @Override
    public int addAction(ActionInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info can't be null");
        }

        // NO_ACTION tells the native side to create a new action rather than update an existing
        // one.
        return createAction(NO_ACTION, info);
    }


    @Override
    public void setProcessWidth(int targetWidth) {
        setProcessWidth(mProcessCoreId, targetWidth);
    }

    @Override
    public void modifyAction(int actionId, ActionInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info can't be null");
        }
        // Reuses the create path with the existing id. The returned id is dropped, so a rejected
        // info is not reported to the caller.
        createAction(actionId, info);
    }

    /**
     * Returns NO_ACTION when the info type is unhandled or its image or buffer checks fail; the
     * native call is skipped in those cases.
     */
    private int createAction(int actionId, ActionInfo info) {
        int actionIdRet = NO_ACTION;

        if (info instanceof RotateActionInfo) {
            RotateActionInfo actionInfo = (RotateActionInfo) info;
            actionIdRet = createRotateAction(mProcessCoreId, actionInfo.getRotate(), actionId);
        } else if (info instanceof CropActionInfo) {
            CropActionInfo actionInfo = (CropActionInfo) info;
            actionIdRet = createCropAction(mProcessCoreId, actionInfo.getLeft(), actionInfo.getRight(), actionInfo.getTop(), actionInfo.getBottom(), actionId);
        }  else if (info instanceof StickerActionInfo) {
            StickerActionInfo actionInfo = (StickerActionInfo) info;
            // Repeats the even-size rule here because the no-argument constructor lets those
            // fields stay unset.
            if (actionInfo.getImage() != null && actionInfo.getImageWidth() % 2 == 0 && actionInfo.getImageHeight() % 2 == 0) {
                actionIdRet = createStickerAction(mProcessCoreId, actionInfo.getImage(), actionInfo.getImageWidth(), actionInfo.getImageHeight(), actionInfo.getVertex(), actionInfo.getColorType().ordinal(), actionId);
            }
        } else if (info instanceof FaceBeautyActionInfo) {
            FaceBeautyActionInfo actionInfo = (FaceBeautyActionInfo) info;
            actionIdRet = createFaceBeautyAction(mProcessCoreId, actionInfo.getFaceBeautySmooth(), actionInfo.getFaceBeautyBrightness(), actionInfo.getFaceBeautyTone(), actionId);
        } else if (info instanceof MosaicActionInfo) {
            MosaicActionInfo actionInfo = (MosaicActionInfo) info;
            // The point count may come from the buffer length; see
            // MosaicActionInfo.getMosaicPointsCnt.
            if (actionInfo.getMosaicPointsBuffer() != null) {
                actionIdRet = createMosaicAction(mProcessCoreId, actionInfo.getMosaicPointSize(), actionInfo.getMosaicPointsCnt(), actionInfo.getMosaicPointsBuffer(), actionId);
            }
        } else if (info instanceof FilterActionInfo) {
            FilterActionInfo actionInfo = (FilterActionInfo) info;
            // The ordinals of blend type and color type are sent, so both must be non-null at this
            // point.
            if (actionInfo.getImage() != null && actionInfo.getImage().length != 0 && actionInfo.getImageWidth() % 2 == 0 && actionInfo.getImageHeight() % 2 == 0) {
                actionIdRet = createFilterAction(mProcessCoreId, actionInfo.getImage(), actionInfo.getImageWidth(), actionInfo.getImageHeight(), actionInfo.getBlendType().ordinal(), actionInfo.getRatio(), actionInfo.getIntensity(), actionInfo.getType().ordinal(), actionId);
            }
        } else if (info instanceof TransitionActionInfo) {
            TransitionActionInfo actionInfo = (TransitionActionInfo) info;
            if (actionInfo.getOverlapChangeType() == TransitionType.OVERLAP_BLACK || actionInfo.getOverlapChangeType() == TransitionType.OVERLAP_WHITE) {
                // These are opaque ARGB colours: 0xFFFFFFFF is white and 0xFF000000 is black.
                int color = 0xFFFFFFFF;
                if (actionInfo.getOverlapChangeType() == TransitionType.OVERLAP_BLACK) {
                    color = 0xFF000000;
                }
                actionIdRet = createOverlapColorAction(mProcessCoreId, color, actionInfo.getStrength(), actionId);
            } else if (actionInfo.getOverlapChangeType() == TransitionType.BLUR) {
                actionIdRet = createOverlapBlurAction(mProcessCoreId, actionInfo.getBlurLeft(), actionInfo.getBlurRight(), actionInfo.getBlurTop(), actionInfo.getBlurBottom(), actionInfo.getStrength(), actionId);
            } else if (actionInfo.getOverlapChangeType() == TransitionType.OVERLAP_CHANGE_FADE) {
                // Mode 0 is used for fade and mode 2 for from-right; other transition types create
                // nothing and return NO_ACTION.
                actionIdRet = createOverlapChangeAction(mProcessCoreId, 0, actionInfo.getOverlapChangeImage(), actionInfo.getOverlapChangeImageWidth(), actionInfo.getOverlapChangeImageHeight(), actionInfo.getColorType().ordinal(), actionInfo.getStrength(), actionId);
            } else if (actionInfo.getOverlapChangeType() == TransitionType.OVERLAP_CHANGE_FROM_RIGHT) {
                actionIdRet = createOverlapChangeAction(mProcessCoreId, 2, actionInfo.getOverlapChangeImage(), actionInfo.getOverlapChangeImageWidth(), actionInfo.getOverlapChangeImageHeight(), actionInfo.getColorType().ordinal(), actionInfo.getStrength(), actionId);
            }
        } else if (info instanceof MoveActionInfo) {
            MoveActionInfo actionInfo = (MoveActionInfo) info;
            actionIdRet = createMoveAction(mProcessCoreId, actionInfo.getPosX(), actionInfo.getPosY(), actionInfo.getZoomFactor(), actionId);
        } else if (info instanceof ZoomActionInfo) {
            ZoomActionInfo actionInfo = (ZoomActionInfo) info;
            actionIdRet = createZoomAction(mProcessCoreId, actionInfo.getZoomFactor(), actionId);
        } else if (info instanceof DarkCornerActionInfo) {
            DarkCornerActionInfo actionInfo = (DarkCornerActionInfo) info;
            actionIdRet = createDarkCornerAction(mProcessCoreId, actionId);
        } else if (info instanceof CircularMaskActionInfo) {
            // No parameters are sent beyond the target id.
            actionIdRet = createCircularMaskAction(mProcessCoreId, actionId);
        } else if (info instanceof MirrorActionInfo) {
            MirrorActionInfo actionInfo = (MirrorActionInfo) info;
            actionIdRet = createMirrorAction(mProcessCoreId, actionInfo.getType().ordinal(), actionId);
        } else if (info instanceof AnimationStickerActionInfo) {
            AnimationStickerActionInfo actionInfo = (AnimationStickerActionInfo) info;
            // The type ordinal is sent, so GIF=0 and MP4=1 follow the enum order.
            actionIdRet = createAnimationStickerAction(mProcessCoreId, actionInfo.getFile(), actionInfo.getVertex(), actionInfo.getType().ordinal(), actionInfo.getAnimationStartTime(), actionId);
        }

        return actionIdRet;
    }

    @Override
    public void deleteAction(int actionId) {
        deleteAction(mProcessCoreId, actionId);
    }

    @Override
    public void cleanAction() {
        cleanAction(mProcessCoreId);
    }

    @Override
    public int process(int textureId, int width, int height, int timestampUs, int flip, ColorType inputType, ColorType outputType, boolean invertY) {
        // inputType and outputType must be non-null, because their ordinals are taken here.
        return process(mProcessCoreId, textureId, width, height, timestampUs, flip, inputType.ordinal(), outputType.ordinal(), invertY);
    }

    @Override
    public int process(byte[] buffer, int width, int height, int timestampUs, int flip, ColorType inputType, ColorType outputType, boolean invertY) {
        return process(mProcessCoreId, buffer, width, height, timestampUs, flip, inputType.ordinal(), outputType.ordinal(), invertY);
    }

    @Override
    public byte[] processToBuffer(int textureId, int width, int height, int timestampUs, int flip, ColorType inputType, ColorType outputType, boolean invertY) {
        return processToBuffer(mProcessCoreId, textureId, width, height, timestampUs, flip, inputType.ordinal(), outputType.ordinal(), invertY);
    }

    @Override
    public byte[] processToBuffer(byte[] buffer, int width, int height, int timestampUs, int flip, ColorType inputType, ColorType outputType, boolean invertY) {
        return processToBuffer(mProcessCoreId, buffer, width, height, timestampUs, flip, inputType.ordinal(), outputType.ordinal(), invertY);
    }

    @Override
    public void release() {
        // The lock keeps two concurrent releases from freeing the same handle; zeroing it makes
        // repeat calls do nothing.
        synchronized (this) {
            if (mProcessCoreId != 0) {
                release(mProcessCoreId);
                mProcessCoreId = 0;
            }
        }
    }

    /**
     * Returns the native handle; the returned value is stored as mProcessCoreId.
     */
    private native long create(boolean haveFace);

    private native void release(long actionCoreId);

    private native void setProcessWidth(long actionCoreId, int targetWidth);

    private native int createRotateAction(long actionCoreId, float rotate, int actionId);

    private native int createCropAction(long actionCoreId, float left, float right, float top, float bottom, int actionId);

    private native int createMoveAction(long actionCoreId, float posX, float posY, float scale, int actionId);

    private native int createStickerAction(long actionCoreId, byte[] buffer, int width, int height, float[] vertex, int colorType, int actionId);

    private native int createAnimationStickerAction(long actionCoreId, String file, float[] vertex, int type, long animationStartTime, int actionId);

    private native int createOverlapColorAction(long actionCoreId, int color, float strength, int actionId);

    private native int createOverlapBlurAction(long actionCoreId, float blurLeft, float blurRight, float blurTop, float blurBottom, float strength, int actionId);

    private native int createOverlapChangeAction(long actionCoreId, int mode, byte[] imageBuffer, int width, int height, int colorType, float strength, int actionId);

    private native int createZoomAction(long actionCoreId, float zoom, int actionId);

    private native int createDarkCornerAction(long actionCoreId, int actionId);

    private native int createCircularMaskAction(long actionCoreId,  int actionId);

    private native int createFaceBeautyAction(long actionCoreId, float smooth, float brightness, float tone, int actionId);


    private native int createFilterAction(long actionCoreId, byte[] buffer, int width, int height, int blend, float ratio, float intensity, int type, int actionId);

    private native int createMosaicAction(long actionCoreId, int pixel, int points_cnt, int[] pointsBuffer, int actionId);

    private native int createMirrorAction(long actionCoreId, int flip, int actionId);

    private native void cleanAction(long actionCoreId);

    private native void deleteAction(long actionCoreId, int actionId);

    private native int process(long actionCoreId, int textureId, int width, int height, int timestampUs, int flip, int inputType, int outputType, boolean invertY);

    private native int process(long actionCoreId, byte[] buffer, int width, int height, int timestampUs, int flip, int inputType, int outputType, boolean invertY);
    
    private native byte[] processToBuffer(long actionCoreId, int textureId, int width, int height, int timestampUs, int flip, int inputType, int outputType, boolean invertY);

    private native byte[] processToBuffer(long actionCoreId, byte[] buffer, int width, int height, int timestampUs, int flip, int inputType, int outputType, boolean invertY);
}
