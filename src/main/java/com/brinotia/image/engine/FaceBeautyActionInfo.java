package com.brinotia.image.engine;

/**
 * Holds three face-beauty levels that are passed unchanged to the native action.
 */
public class FaceBeautyActionInfo extends ActionInfo {
    private float  faceBeautySmooth;
    private float  faceBeautyBrightness;
    private float  faceBeautyTone;

    /**
     * All three levels start at 0.0f when this constructor is used.
     */
    public FaceBeautyActionInfo() {
        super(ActionType.FACE_BEAUTY);
    }

    /**
     * Values are stored without range checks; the native side decides how to interpret them.
     */
    public FaceBeautyActionInfo(float smooth, float brightness, float tone) {
        super(ActionType.FACE_BEAUTY);
        this.faceBeautySmooth = smooth;
        this.faceBeautyBrightness = brightness;
        this.faceBeautyTone = tone;
    }

    public float getFaceBeautySmooth() {
        return faceBeautySmooth;
    }

    public void setFaceBeautySmooth(float faceBeautySmooth) {
        this.faceBeautySmooth = faceBeautySmooth;
    }

    public float getFaceBeautyBrightness() {
        return faceBeautyBrightness;
    }

    public void setFaceBeautyBrightness(float faceBeautyBrightness) {
        this.faceBeautyBrightness = faceBeautyBrightness;
    }

    public float getFaceBeautyTone() {
        return faceBeautyTone;
    }

    public void setFaceBeautyTone(float faceBeautyTone) {
        this.faceBeautyTone = faceBeautyTone;
    }
}
