/*
 * Mutable holder of a MOVE action's position and zoom. The no-argument constructor only sets the
 * type, so posX and posY also start at 0 until their setters run.
 */
package com.brinotia.image.engine;

/**
 * Move action: the frame's position, drawn at zoomFactor (0 until set).
 */
public class MoveActionInfo extends ActionInfo {
    private float posX;
    private float posY;
    private float zoomFactor;

    public MoveActionInfo() {
        super(ActionType.MOVE);
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public float getZoomFactor() {
        return zoomFactor;
    }

    public void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }
}
