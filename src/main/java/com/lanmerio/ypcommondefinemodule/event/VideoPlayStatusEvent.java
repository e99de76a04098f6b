/*
 * Event carrying an int status and a video id.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event
 * @ClassName: VideoPlayStatusEvent
 */
public class VideoPlayStatusEvent {

    /**
     * The only status constant defined here; getStatus returns the raw flag, so a caller compares
     * it with this value, and any other int matches no named status.
     */
    public static final int VIDEO_PLAY_COMPLETE = 1;
    private int status;

    /**
     * 视频ID
     */
    private String videoId;

    public VideoPlayStatusEvent(int flag, String videoId) {
        this.status = flag;
        this.videoId = videoId;
    }

    public int getStatus() {
        return status;
    }

    public String getVideoId() {
        return videoId;
    }
}
