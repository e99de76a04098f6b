/*
 * Event wrapping one VideoWatchBubbleModel, stored at construction and returned by getTaskModel;
 * there is no setter, so the reference stays fixed.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.VideoWatchBubbleModel;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event
 * @ClassName: VideoWatchBubbleEvent
 * @Description: 观看视频进度气泡任务
 */
public class VideoWatchBubbleEvent {

    private VideoWatchBubbleModel mTaskModel;

    public VideoWatchBubbleEvent(VideoWatchBubbleModel task)
    {
        mTaskModel = task;
    }

    public VideoWatchBubbleModel getTaskModel()
    {
        return mTaskModel;
    }
}
