package com.brinotia.image.engine;

public class MirrorActionInfo extends ActionInfo {
    public enum MirrorType {
        MIRROR_HORIZONTAL,
        MIRROR_VERTICAL,
    }

    /**
     * The field stays null after the no-argument constructor, and ImageProcessCore calls ordinal()
     * on it.
     */
    private MirrorType type;

    public MirrorActionInfo() {
        super(ActionType.MIRROR);
    }

    public MirrorActionInfo(MirrorType type) {
        super(ActionType.MIRROR);
        this.type = type;
    }

    public MirrorType getType() {
        return type;
    }

    public void setType(MirrorType type) {
        this.type = type;
    }
}
