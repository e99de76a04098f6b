/*
 * Holds everything known about one ad slot request: the ad library's request object, the banner
 * bound to it, and whichever material arrived, either a library bundle or a native response, with
 * the ids later sent in reports. AdRequestCache creates each entry and fills it in stages, so any
 * field may still be null when read.
 */
package com.lanmerio.veltezo.detail.video.adv;

import com.elvenor.advlib.core.AdRequest;
import com.elvenor.advlib.core.ICliBundle;
import com.elvenor.advlib.ui.banner.ADBanner;
import com.lanmerio.veltezo.NativeAdResponse;

public class AdCacheEntry {

    private AdRequest adRequest;
    private ICliBundle bundle;
    /**
     * Filled from the request id passed to requestAdvList, not from the cache key the entry is
     * stored under.
     */
    private String reqId;
    private String slotId;
    private String appId;
    private NativeAdResponse material;
    private ADBanner banner;

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public ICliBundle getBundle() {
        return bundle;
    }

    public void setBundle(ICliBundle bundle) {
        this.bundle = bundle;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public NativeAdResponse getMaterial() {
        return material;
    }

    public void setMaterial(NativeAdResponse material) {
        this.material = material;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public ADBanner getBanner() {
        return banner;
    }

    public void setBanner(ADBanner banner) {
        this.banner = banner;
    }
}
