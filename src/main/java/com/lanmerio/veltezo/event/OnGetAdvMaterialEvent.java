/*
 * Describes ad material obtained for one slot: its list position, a request id, a view id and an
 * AdMaterialReporter. Every field also has a setter, so one instance can be refilled with new
 * values after it is built.
 */
package com.lanmerio.veltezo.event;

import com.lanmerio.veltezo.detail.video.adv.AdMaterialReporter;

public class OnGetAdvMaterialEvent {
    private int position;
    private String reqId;
    private String viewId;
    private AdMaterialReporter advMaterialInfo;

    /**
     * Sets all four fields at once; the setters below overwrite them one at a time.
     */
    public OnGetAdvMaterialEvent(final int position, final String reqId, final String viewId, final AdMaterialReporter advMaterialInfo) {
        this.position = position;
        this.reqId = reqId;
        this.viewId = viewId;
        this.advMaterialInfo = advMaterialInfo;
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

    public AdMaterialReporter getAdvMaterialInfo() {
        return advMaterialInfo;
    }

    public void setAdvMaterialInfo(final AdMaterialReporter advMaterialInfo) {
        this.advMaterialInfo = advMaterialInfo;
    }
}
