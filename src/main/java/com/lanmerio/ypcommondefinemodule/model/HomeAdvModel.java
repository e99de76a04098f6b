/*
 * Plain holder for one ad entry: an id, a music id, a button text and a type, each with a getter
 * and setter.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class HomeAdvModel {

    /**
     * Fields have no access modifier, so classes in this package can read and write them without
     * the accessors.
     */
    String ad_id; //广告id
    int music_id;
    String button_title; //按钮文本
    int type;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
