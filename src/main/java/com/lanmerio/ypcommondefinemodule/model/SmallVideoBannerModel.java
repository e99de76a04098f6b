/*
 * A banner entry holding an image, a URL and a key, all plain strings exposed only through
 * getters.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class SmallVideoBannerModel {
    private String image;
    private String url;
    private String key;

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
