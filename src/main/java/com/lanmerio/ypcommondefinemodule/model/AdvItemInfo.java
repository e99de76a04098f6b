/*
 * Mutable per-position ad state: whether an ad is enabled, which ad id to request, its position,
 * the show and close timing values, and whether it may expand.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class AdvItemInfo {

    public AdvItemInfo(boolean enableAd, String requestAdId, int position, int adShowAfterPlay, int adCloseAfterShow, boolean couldExpand) {
        this.enableAd = enableAd;
        this.requestAdId = requestAdId;
        this.position = position;
        this.adShowAfterPlay = adShowAfterPlay;
        this.adCloseAfterShow = adCloseAfterShow;
        this.couldExpand = couldExpand;
    }
    /**
     * Marks the item as carrying no ad; requestAdId stays null and the int fields stay 0.
     */
    public AdvItemInfo() {
        enableAd = false;
    }

    public boolean enableAd;
    public String requestAdId;
    public int position;
    public int adShowAfterPlay;
    public int adCloseAfterShow;

    //是否能够被展开
    public boolean couldExpand;

}
