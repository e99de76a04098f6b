/*
 * Getter/setter bean for one floating-ad configuration. No @SerializedName is used, so a
 * name-based mapper such as Gson takes the snake_case field names as keys, and renaming a field
 * changes its key. No value is checked or derived; everything is stored and returned as given.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class AdConfigFloatItem {

    private String button_title;
    /**
     * An int flag with no boolean helper, unlike AdPolicyModel, whose isEnable() tests enable ==
     * 1; callers read and compare the raw number.
     */
    private int enable;
    /**
     * ad_ids and expand_ad_ids stay null when never set, and the getters return the stored lists
     * directly.
     */
    private List<String> ad_ids;
    private List<String> expand_ad_ids;
    /**
     * The int settings from here down default to 0 when never set.
     */
    private int ad_close_after_show;
    private int ad_show_after_play;
    private int auto_expand_interval;
    private int hide_by_play_times;
    private int interval;
    /**
     * Typed int here, while AdPolicyModel declares a field of the same name as boolean, so the two
     * classes store this setting differently.
     */
    private int show_close_button;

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

    public List<String> getExpand_ad_ids() {
        return expand_ad_ids;
    }

    public void setExpand_ad_ids(List<String> expand_ad_ids) {
        this.expand_ad_ids = expand_ad_ids;
    }

    public int getAd_close_after_show() {
        return ad_close_after_show;
    }

    public void setAd_close_after_show(int ad_close_after_show) {
        this.ad_close_after_show = ad_close_after_show;
    }

    public int getAd_show_after_play() {
        return ad_show_after_play;
    }

    public void setAd_show_after_play(int ad_show_after_play) {
        this.ad_show_after_play = ad_show_after_play;
    }

    public int getAuto_expand_interval() {
        return auto_expand_interval;
    }

    public void setAuto_expand_interval(int auto_expand_interval) {
        this.auto_expand_interval = auto_expand_interval;
    }

    public int getHide_by_play_times() {
        return hide_by_play_times;
    }

    public void setHide_by_play_times(int hide_by_play_times) {
        this.hide_by_play_times = hide_by_play_times;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getShow_close_button() {
        return show_close_button;
    }

    public void setShow_close_button(int show_close_button) {
        this.show_close_button = show_close_button;
    }
}
