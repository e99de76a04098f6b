/*
 * Holds the settings for one transition between images. Each constructor fills a subset of fields
 * and also fixes the ActionType tag passed to ActionInfo. The no-argument form tags OVERLAP_CHANGE
 * and leaves every field at its default, with a null transition type. The strength-and-type form
 * tags OVERLAP_COLOR, the four-edge form tags BLUR and sets the type to BLUR, and the image form
 * tags OVERLAP_CHANGE. The setters change only fields, so the tag chosen at construction stays the
 * same whatever setters are called later.
 */
package com.brinotia.image.engine;

public class TransitionActionInfo extends ActionInfo {
    /**
     * Transition kinds kept apart from the ActionType tag, and the two are set separately; for
     * example, BLUR passed to the two-argument constructor still gets the OVERLAP_COLOR tag with
     * all blur edges at 0.
     */
    public enum TransitionType {
        OVERLAP_BLACK,
        OVERLAP_WHITE,
        BLUR,
        OVERLAP_CHANGE_FADE,
        OVERLAP_CHANGE_FROM_RIGHT
    }
    private float strength;
    private TransitionType overlapChangeType;
    /**
     * Raw image bytes, kept with their width, height and colour type. The array is stored by
     * reference rather than copied, so later writes by the caller show through the getter.
     */
    private byte[] overlapChangeImage;
    private int overlapChangeImageWidth;
    private int overlapChangeImageHeight;
    private ColorType colorType;
    /**
     * Blur amounts for the four edges; only the blur constructor or these setters change them,
     * otherwise they stay 0.
     */
    private float blurLeft;
    private float blurRight;
    private float blurTop;
    private float blurBottom;

    public TransitionActionInfo() {
        super(ActionType.OVERLAP_CHANGE);
    }

    public TransitionActionInfo(float strength, TransitionType type) {
        super(ActionType.OVERLAP_COLOR);
        this.strength = strength;
        this.overlapChangeType = type;
    }

    public TransitionActionInfo(float left, float right, float top, float bottom, float strength) {
        super(ActionType.BLUR);
        this.blurLeft = left;
        this.blurRight = right;
        this.blurTop = top;
        this.blurBottom = bottom;
        this.strength = strength;
        this.overlapChangeType = TransitionType.BLUR;
    }

    public TransitionActionInfo(float strength, byte[] overlapChangeImage, int overlapChangeImageWidth,
            int overlapChangeImageHeight, ColorType colorType, TransitionType overlapChangeType) {
        super(ActionType.OVERLAP_CHANGE);
        this.strength = strength;
        this.overlapChangeImage = overlapChangeImage;
        this.overlapChangeImageWidth = overlapChangeImageWidth;
        this.overlapChangeImageHeight = overlapChangeImageHeight;
        this.colorType = colorType;
        this.overlapChangeType = overlapChangeType;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public TransitionType getOverlapChangeType() {
        return overlapChangeType;
    }

    public void setOverlapChangeType(TransitionType overlapChangeType) {
        this.overlapChangeType = overlapChangeType;
    }

    public byte[] getOverlapChangeImage() {
        return overlapChangeImage;
    }

    public void setOverlapChangeImage(byte[] overlapChangeImage) {
        this.overlapChangeImage = overlapChangeImage;
    }

    public int getOverlapChangeImageWidth() {
        return overlapChangeImageWidth;
    }

    public void setOverlapChangeImageWidth(int overlapChangeImageWidth) {
        this.overlapChangeImageWidth = overlapChangeImageWidth;
    }

    public int getOverlapChangeImageHeight() {
        return overlapChangeImageHeight;
    }

    public void setOverlapChangeImageHeight(int overlapChangeImageHeight) {
        this.overlapChangeImageHeight = overlapChangeImageHeight;
    }

    public ColorType getColorType() {
        return colorType;
    }

    public void setColorType(ColorType colorType) {
        this.colorType = colorType;
    }

    public float getBlurLeft() {
        return blurLeft;
    }

    public void setBlurLeft(float blurLeft) {
        this.blurLeft = blurLeft;
    }

    public float getBlurRight() {
        return blurRight;
    }

    public void setBlurRight(float blurRight) {
        this.blurRight = blurRight;
    }

    public float getBlurTop() {
        return blurTop;
    }

    public void setBlurTop(float blurTop) {
        this.blurTop = blurTop;
    }

    public float getBlurBottom() {
        return blurBottom;
    }

    public void setBlurBottom(float blurBottom) {
        this.blurBottom = blurBottom;
    }
}
