/*
 * Holds the video_id string, which is null until set.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class PublishModel {
    private String video_id;

    public String getVideo_id() {
        return video_id;
    }

}
