/*
 * Holds the id of the video double-clicked on the fancy view, read via getVideoId.
 */
package com.lanmerio.ypcommondefinemodule.event;

//Fancy view 上被双击
public class FancyViewDoubleClickEvent {
    private String videoId;
    public FancyViewDoubleClickEvent(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
