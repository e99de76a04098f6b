/*
 * Carries the full_url string of an uploaded image and offers only a read accessor.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class UploadImageModel {
    private String full_url;

    public String getFull_url() {
        return full_url;
    }

}
