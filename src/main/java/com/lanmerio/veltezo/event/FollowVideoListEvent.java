/*
 * Bundles a video list, the current item's index within it and a page id; all three are set in the
 * constructor and only read afterwards.
 */
package com.lanmerio.veltezo.event;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public class FollowVideoListEvent {
    private boolean isPersonCollection;
    private List<VideoItemModel> videoItemModels;
    private int curPos;
    private int curPageId;

    public FollowVideoListEvent(List<VideoItemModel> videoItemModels, int curPos, int curPageId) {
        this.videoItemModels = videoItemModels;
        this.curPos = curPos;
        this.curPageId = curPageId;
    }

    /**
     * The index is not checked against the list size, so a receiver has to bound it itself.
     */
    public int getCurPos() {
        return curPos;
    }

    public List<VideoItemModel> getVideoItemModels() {
        return videoItemModels;
    }

    public int getCurPageId() {
        return curPageId;
    }
}
