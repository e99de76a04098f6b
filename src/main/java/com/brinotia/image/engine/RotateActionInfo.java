package com.brinotia.image.engine;

/**
 * Rotation is stored as a float, and the value is forwarded unchanged.
 */
public class RotateActionInfo extends ActionInfo {
    private float rotate;

    public RotateActionInfo() {
        super(ActionType.ROTATE);
    }

    /**
     * This constructor accepts only whole numbers; use setRotate for fractional values.
     */
    public RotateActionInfo(int rotate) {
        super(ActionType.ROTATE);

        this.rotate = rotate;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
