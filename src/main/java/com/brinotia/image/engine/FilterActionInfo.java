package com.brinotia.image.engine;

/**
 * Describes an image-based filter; the native call receives the image bytes, size, blend type and
 * color type.
 */
public class FilterActionInfo extends ActionInfo {
    public enum BlendType {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
    }

    private int imageWidth;
    private int imageHeight;
    private byte[] image;
    /**
     * Intensity and ratio default to 1.0f, blend to LEFT and the color type to RGBA, when the
     * constructor does not set them.
     */
    private float intensity = 1.0f;
    private BlendType blendType = BlendType.LEFT;
    private float ratio = 1.0f;
    private ColorType type = ColorType.RGBA;

    public FilterActionInfo() {
        super(ActionType.FILTER_COLOR_PLUS_OPT);
    }

    /**
     * Width and height must be even and the image non-empty, otherwise this throws
     * IllegalArgumentException. Zero counts as even.
     */
    public FilterActionInfo(int imageWidth, int imageHeight, byte[] image, float intensity, BlendType blendType, float ratio) {
        super(ActionType.FILTER_COLOR_PLUS_OPT);

        if (imageWidth % 2 != 0) {
            throw new IllegalArgumentException("image width must be divisible by 2");
        }

        if (imageHeight % 2 != 0) {
            throw new IllegalArgumentException("image height must be divisible by 2");
        }

        if (image == null || image.length == 0) {
            throw new IllegalArgumentException("image can't be null");
        }

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.image = image;
        this.intensity = intensity;
        this.blendType = blendType;
        this.ratio = ratio;
    }

    /**
     * Takes the same checks as the other constructor, but sets the color type and keeps the
     * default intensity, blend and ratio.
     */
    public FilterActionInfo(int imageWidth, int imageHeight, byte[] image, ColorType type) {
        super(ActionType.FILTER_COLOR_PLUS_OPT);

        if (imageWidth % 2 != 0) {
            throw new IllegalArgumentException("image width must be divisible by 2");
        }

        if (imageHeight % 2 != 0) {
            throw new IllegalArgumentException("image height must be divisible by 2");
        }

        if (image == null || image.length == 0) {
            throw new IllegalArgumentException("image can't be null");
        }

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.image = image;
        this.type = type;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * Odd widths are rejected here, matching the even-width rule that ImageProcessCore enforces
     * again before its native call.
     */
    public void setImageWidth(int imageWidth) {
        if (imageWidth % 2 != 0) {
            throw new IllegalArgumentException("image width must be divisible by 2");
        }
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        if (imageWidth % 2 != 0) {
            throw new IllegalArgumentException("image width must be divisible by 2");
        }
        this.imageHeight = imageHeight;
    }

    public byte[] getImage() {
        return image;
    }

    /**
     * A null or zero-length array throws, so a valid image can never be replaced by an empty one.
     */
    public void setImage(byte[] image) {
        if (image == null || image.length == 0) {
            throw new IllegalArgumentException("image can't be null");
        }
        this.image = image;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public BlendType getBlendType() {
        return blendType;
    }

    public void setBlendType(BlendType blendType) {
        this.blendType = blendType;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public ColorType getType() {
        return type;
    }

    public void setType(ColorType type) {
        this.type = type;
    }
}
