/*
 * Carries a native ad response together with where it belongs: list position, request id and view
 * id, plus two id strings, bdAppId and bdAdvId. All six fields are mutable through setters.
 */
package com.lanmerio.veltezo.event;

import com.lanmerio.veltezo.NativeAdResponse;

public class OnGetNativeResponseEvent {
    private int position;
    private String reqId;
    private String viewId;
    /**
     * bdAppId and bdAdvId are plain strings passed through unchanged; nothing here checks or
     * parses them.
     */
    private String bdAppId;
    private String bdAdvId;
    private NativeAdResponse nativeResponse;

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

    public String getBdAppId() {
        return bdAppId;
    }

    public void setBdAppId(final String bdAppId) {
        this.bdAppId = bdAppId;
    }

    public String getBdAdvId() {
        return bdAdvId;
    }

    public void setBdAdvId(final String bdAdvId) {
        this.bdAdvId = bdAdvId;
    }

    public NativeAdResponse getNativeResponse() {
        return nativeResponse;
    }

    public void setNativeResponse(final NativeAdResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    /**
     * Fills all six fields in declaration order; no argument is checked, so null strings or a null
     * response pass straight through.
     */
    public OnGetNativeResponseEvent(final int position, final String reqId, final String viewId, final String bdAppId, final String bdAdvId, final NativeAdResponse nativeResponse) {
        this.position = position;
        this.reqId = reqId;
        this.viewId = viewId;
        this.bdAppId = bdAppId;
        this.bdAdvId = bdAdvId;
        this.nativeResponse = nativeResponse;
    }
}
