/*
 * Plain holder for a share source string plus two int flags, is_show and use_sdk, each with a
 * getter and setter and each 0 until set.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class ShareSourceModel {
    private String source;

    private int is_show;

    private int use_sdk;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getUse_sdk() {
        return use_sdk;
    }

    public void setUse_sdk(int use_sdk) {
        this.use_sdk = use_sdk;
    }
}
