/*
 * Zoom action holding one factor; both constructors tag it ActionType.ZOOM, and the no-argument
 * one leaves the factor at 0.
 */
package com.brinotia.image.engine;

public class ZoomActionInfo extends ActionInfo {
    private float zoomFactor;

    public ZoomActionInfo() {
        super(ActionType.ZOOM);
    }

    public ZoomActionInfo(float zoomFactor) {
        super(ActionType.ZOOM);
        this.zoomFactor = zoomFactor;
    }
    public float getZoomFactor() {
        return zoomFactor;
    }

    public void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }
}
