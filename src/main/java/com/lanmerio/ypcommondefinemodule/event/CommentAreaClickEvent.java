/*
 * Holds the id of the video whose comment area was clicked, read via getVideoId.
 */
package com.lanmerio.ypcommondefinemodule.event;

//评论区域点击 或者  点击评论按钮 展开评论区
public class CommentAreaClickEvent {
    private String videoId;
    public CommentAreaClickEvent(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
