/*
 * Serializable ad policy bean holding the floating-ad style fields, plus a float color_interval
 * and a boolean show_close_button. Values arrive only through setters or a reflection-based
 * mapper. The only value the class computes is the isEnable result.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class AdPolicyModel extends BaseSerialModel {
    private List<String> ad_ids;
    private int ad_close_after_show;
    private int ad_show_after_play;
    private int enable;
    private int interval;
    /**
     * Declared boolean, unlike the int field of the same name in AdConfigFloatItem.
     */
    private boolean show_close_button;
    private int hide_by_play_times;
    /**
     * The only float field; it defaults to 0.0f when never set.
     */
    private float color_interval;

    public int getAd_show_after_play() {
        return ad_show_after_play;
    }

    public void setAd_show_after_play(int ad_show_after_play) {
        this.ad_show_after_play = ad_show_after_play;
    }

    public int getAd_close_after_show() {
        return ad_close_after_show;
    }

    public void setAd_close_after_show(int ad_close_after_show) {
        this.ad_close_after_show = ad_close_after_show;
    }

    /**
     * Only the exact value 1 counts as enabled: a stored 2 makes this return false, even though
     * getEnable returns 2.
     */
    public boolean isEnable() {
        return enable == 1;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean isShow_close_button() {
        return show_close_button;
    }

    public void setShow_close_button(boolean show_close_button) {
        this.show_close_button = show_close_button;
    }

    public int getHide_by_play_times() {
        return hide_by_play_times;
    }

    public void setHide_by_play_times(int hide_by_play_times) {
        this.hide_by_play_times = hide_by_play_times;
    }

    public float getColor_interval() {
        return color_interval;
    }

    public void setColor_interval(float color_interval) {
        this.color_interval = color_interval;
    }

    public List<String> getAd_ids() {
        return ad_ids;
    }

    public void setAd_ids(List<String> ad_ids) {
        this.ad_ids = ad_ids;
    }
}
