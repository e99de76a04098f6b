/*
 * Holds an image string and three int settings named start, for_all and disable. Each has a plain
 * getter and setter with no conversion, so the ints keep whatever was set and default to 0.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class ShareBubbleModel {
    private String img;
    private int start;
    private int for_all;
    private int disable;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getFor_all() {
        return for_all;
    }

    public void setFor_all(int for_all) {
        this.for_all = for_all;
    }

    public int getDisable() {
        return disable;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }
}
