/*
 * Signals that no ad material came back for a slot, identified by the same position, request id
 * and view id used by the material and bundle events.
 */
package com.lanmerio.veltezo.event;

public class OnGetNoAdMaterialEvent {
    private int position;
    private String reqId;
    private String viewId;

    /**
     * Only the identifiers are kept; there is no payload to read.
     */
    public OnGetNoAdMaterialEvent(final int position, final String reqId, final String viewId) {
        this.position = position;
        this.reqId = reqId;
        this.viewId = viewId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(final String reqId) {
        this.reqId = reqId;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(final String viewId) {
        this.viewId = viewId;
    }
}
