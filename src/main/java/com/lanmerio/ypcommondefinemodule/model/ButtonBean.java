/*
 * Describes one button. With no setters, getEnable is false and the strings are null until set
 * from outside, so check both first.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class ButtonBean {
    private boolean enable;
    private String image;
    private String text;
    private String url;

    public boolean getEnable() {
        return enable;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

}
