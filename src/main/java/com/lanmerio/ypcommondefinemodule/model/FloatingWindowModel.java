/*
 * Describes a floating window by image, url and key. enable is an int, not a boolean, so callers
 * compare it with a number.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class FloatingWindowModel {
    private int enable;
    private String image;
    private String url;
    private String key;

    public int getEnable() {
        return enable;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

}
