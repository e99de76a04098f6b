/*
 * Getter/setter bean for a full-screen ad configuration: a button title, an int on/off flag,
 * candidate ad ids and a pair of interval bounds.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class AdConfigFullScreenItem {

    private String button_title;
    private int enable;
    private List<String> ad_ids;
    /**
     * interval_max and interval_min are stored independently; nothing here checks that min <= max,
     * and both stay 0 when never set.
     */
    private int interval_max;
    private int interval_min;

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public List<String> getAd_ids() {
        return ad_ids;
    }

    public void setAd_ids(List<String> ad_ids) {
        this.ad_ids = ad_ids;
    }

    public int getInterval_max() {
        return interval_max;
    }

    public void setInterval_max(int interval_max) {
        this.interval_max = interval_max;
    }

    public int getInterval_min() {
        return interval_min;
    }

    public void setInterval_min(int interval_min) {
        this.interval_min = interval_min;
    }
}
