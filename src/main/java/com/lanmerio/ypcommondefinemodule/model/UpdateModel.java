/*
 * An update notice made of a text, an MD5 string, a URL and is_force. is_force is returned as a
 * raw int, so callers compare it themselves.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class UpdateModel {
    private String info;
    private int is_force;
    private String md5;
    private String url;

    public String getInfo() {
        return info;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

}
