/*
 * Pairs an int status with the VideoItemModel it refers to. Both are read-only.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class VideoCheckPlayModel {
    private int status;
    private VideoItemModel video;

    public int getStatus() {
        return status;
    }

    public VideoItemModel getVideo() {
        return video;
    }

}
