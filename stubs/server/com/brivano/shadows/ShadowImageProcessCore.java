// Stand-in for the native image engine (image-engine, absent here; no GPU either): it hands out
// action ids, and processing passes the picture through at the size asked for (a texture id comes
// back as is; a buffer comes back as width x height in the output colour type, 4 bytes a pixel
// for RGBA, 1.5 for YUV). No filter or effect is drawn.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brinotia.image.engine.ImageProcessCore")
public class ShadowImageProcessCore {
    private static final AtomicLong sNext = new AtomicLong(1);
    private final AtomicInteger mNextAction = new AtomicInteger(1);

    /**
     * Robolectric runs this empty method in place of the class's own static initializer, so that
     * initializer never runs here.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long create(boolean haveFace) {
        return sNext.getAndIncrement();
    }

    private int id(int actionId) {
        return actionId >= 0 ? actionId : mNextAction.getAndIncrement();
    }

    @Implementation
    protected int createRotateAction(long core, float rotate, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createCropAction(long core, float left, float right, float top, float bottom, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createMoveAction(long core, float posX, float posY, float scale, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createStickerAction(long core, byte[] buffer, int width, int height, float[] vertex, int colorType, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createAnimationStickerAction(long core, String file, float[] vertex, int type, long animationStartTime, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createOverlapColorAction(long core, int color, float strength, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createOverlapBlurAction(long core, float l, float r, float t, float b, float strength, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createOverlapChangeAction(long core, int mode, byte[] image, int width, int height, int colorType, float strength, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createZoomAction(long core, float zoom, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createDarkCornerAction(long core, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createCircularMaskAction(long core, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createFaceBeautyAction(long core, float smooth, float brightness, float tone, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createFilterAction(long core, byte[] buffer, int width, int height, int blend, float ratio, float intensity, int type, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createMosaicAction(long core, int pixel, int pointsCount, int[] points, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int createMirrorAction(long core, int flip, int actionId) {
        return id(actionId);
    }

    @Implementation
    protected int process(long core, int textureId, int width, int height, int timestampUs, int flip, int inputType, int outputType, boolean invertY) {
        return textureId;
    }

    @Implementation
    protected byte[] processToBuffer(long core, int textureId, int width, int height, int timestampUs, int flip, int inputType, int outputType, boolean invertY) {
        return new byte[outputType == 0 ? width * height * 4 : width * height * 3 / 2];
    }

    @Implementation
    protected byte[] processToBuffer(long core, byte[] buffer, int width, int height, int timestampUs, int flip, int inputType, int outputType, boolean invertY) {
        byte[] out = new byte[outputType == 0 ? width * height * 4 : width * height * 3 / 2];
        if (buffer != null) System.arraycopy(buffer, 0, out, 0, Math.min(buffer.length, out.length));
        return out;
    }
}
