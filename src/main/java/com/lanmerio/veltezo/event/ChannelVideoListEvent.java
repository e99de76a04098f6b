/*
 * Carries a channel's video list, the index of the current item in it and the channel id, all set
 * once in the constructor.
 */
package com.lanmerio.veltezo.event;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public class ChannelVideoListEvent {
    private List<VideoItemModel> videoItemModels;
    private int curPos;
    private int channelId;//频道id

    public ChannelVideoListEvent(List<VideoItemModel> videoItemModels, int curPos, int channelId) {
        this.videoItemModels = videoItemModels;
        this.curPos = curPos;
        this.channelId = channelId;
    }

    /**
     * curPos is stored as given, with no check that it lies inside the list.
     */
    public int getCurPos() {
        return curPos;
    }

    public List<VideoItemModel> getVideoItemModels() {
        return videoItemModels;
    }

    public int getChannelId() {
        return channelId;
    }
}
