/*
 * Same shape as OnGetAdvMaterialEvent but carrying an ICliBundle instead of material, with
 * position, request id and view id telling receivers which slot it belongs to.
 */
package com.lanmerio.veltezo.event;

import com.elvenor.advlib.core.ICliBundle;

public class OnGetICLIBundleEvent {
    private int position;
    private String reqId;
    private String viewId;
    private ICliBundle iCliBundle;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public ICliBundle getiCliBundle() {
        return iCliBundle;
    }

    public void setiCliBundle(ICliBundle iCliBundle) {
        this.iCliBundle = iCliBundle;
    }

    /**
     * The constructor fills all four fields; each setter can later change one of them on the same
     * instance.
     */
    public OnGetICLIBundleEvent(final int position, final String reqId, final String viewId, final ICliBundle iCliBundle) {
        this.position = position;
        this.reqId = reqId;
        this.viewId = viewId;
        this.iCliBundle = iCliBundle;
    }
}
