package com.brinotia.image.engine;

/**
 * A static image sticker: even-sized pixel bytes, a quad of at least 8 vertex floats, and a color
 * type sent as an ordinal.
 */
public class StickerActionInfo extends ActionInfo {

    private byte[] image;
    private int imageWidth;
    private int imageHeight;
    private float[] vertex;
    private ColorType colorType;

    public StickerActionInfo() {
        super(ActionType.STICKER);
    }

    /**
     * Every check throws IllegalArgumentException. Width and height must be even, the image
     * non-empty and vertex at least 8 floats long.
     */
    public StickerActionInfo(byte[] image, int imageWidth, int imageHeight, float[] vertex, ColorType colorType) {
        super(ActionType.STICKER);

        if (imageWidth % 2 != 0) {
            throw new IllegalArgumentException("image width must be divisible by 2");
        }

        if (imageHeight % 2 != 0) {
            throw new IllegalArgumentException("image height must be divisible by 2");
        }

        if (image == null || image.length == 0) {
            throw new IllegalArgumentException("image can't be null");
        }

        if (vertex == null || vertex.length < 8) {
            throw new IllegalArgumentException("vertex can't be null");
        }

        this.image = image;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.vertex = vertex;
        // colorType is not checked, but ImageProcessCore calls ordinal() on it, so it must be
        // non-null.
        this.colorType = colorType;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        if (image == null || image.length == 0) {
            throw new IllegalArgumentException("image can't be null");
        }
        this.image = image;
    }

    public int getImageWidth() {
        return imageWidth;
    }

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
        if (imageHeight % 2 != 0) {
            throw new IllegalArgumentException("image height must be divisible by 2");
        }
        this.imageHeight = imageHeight;
    }

    public float[] getVertex() {
        return vertex;
    }

    /**
     * Keeps the same 8-float minimum as the constructor, so a later update cannot shrink the quad.
     */
    public void setVertex(float[] vertex) {
        if (vertex == null || vertex.length < 8) {
            throw new IllegalArgumentException("vertex can't be null");
        }
        this.vertex = vertex;
    }

    public ColorType getColorType() {
        return colorType;
    }

    public void setColorType(ColorType colorType) {
        this.colorType = colorType;
    }
}
