/*
 * Mutable holder of the four crop edges of a CROP action. The constructor fixes the action type
 * through ActionInfo, and each edge can be changed later by its setter. The edges are stored
 * exactly as passed, with no range or ordering check between left and right or top and bottom.
 */
package com.brinotia.image.engine;

/**
 * Crop action; the edges are fractions of the frame.
 */
public class CropActionInfo extends ActionInfo {
    private float left;
    private float right;
    private float top;
    private float bottom;

    public CropActionInfo(float left, float right, float top, float bottom) {
        super(ActionType.CROP);
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }
}
