/*
 * Holds a single URL string that can be both read and replaced.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class ShareUrlModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
