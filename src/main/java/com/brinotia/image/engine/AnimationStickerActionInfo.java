package com.brinotia.image.engine;

/**
 * Describes an animated sticker read from a file and drawn inside a vertex quad.
 */
public class AnimationStickerActionInfo extends ActionInfo {
    public enum Type {
        GIF,
        MP4,
    }

    private String file;
    private float[] vertex;
    /**
     * Defaults to GIF when the no-argument constructor is used.
     */
    private Type type = Type.GIF;
    private long animationStartTime;

    public AnimationStickerActionInfo() {
        super(ActionType.ANIMATION_STICKER);
    }

    public AnimationStickerActionInfo(String file, float[] vertex, Type type, long animationStartTime) {
        super(ActionType.ANIMATION_STICKER);

        // At least 8 floats are required; the extra floats beyond 8 are kept but not checked. The
        // setter does no such check.
        if (vertex == null || vertex.length < 8) {
            throw new IllegalArgumentException("vertex length must be >= 8");
        }

        this.file = file;
        this.vertex = vertex;
        // A null type passes here but fails in ImageProcessCore, which calls type.ordinal().
        this.type = type;
        this.animationStartTime = animationStartTime;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public float[] getVertex() {
        return vertex;
    }

    public void setVertex(float[] vertex) {
        this.vertex = vertex;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public long getAnimationStartTime() {
        return animationStartTime;
    }

    public void setAnimationStartTime(long animationStartTime) {
        this.animationStartTime = animationStartTime;
    }
}
