/*
 * Event reporting watch progress for a video id, with three int times: time watched, total time
 * and current position.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event
 * @ClassName: VideoWatchProgressEvent
 * @Description: 观看视频进度相关Event
 */
public class VideoWatchProgressEvent {

    private int mWatchTime = 0;
    private int mTotalTime = 0;
    private int currentTime = 0;
    private String mVideoId;

    /**
     * The id comes first, then watchTime, totalTime and curTime in that order; this single
     * constructor always overwrites the zero field initializers.
     */
    public VideoWatchProgressEvent(String videoId, int watchTime, int totalTime, int curTime)
    {
        mWatchTime = watchTime;
        mTotalTime = totalTime;
        currentTime = curTime;
        mVideoId = videoId;
    }

    public int getWatchTime()
    {
        return mWatchTime;
    }

    public int getTotalTime()
    {
        return mTotalTime;
    }

    public int getCurrentTime()
    {
        return currentTime;
    }

    public String getVideoId()
    {
        return mVideoId;
    }

}
