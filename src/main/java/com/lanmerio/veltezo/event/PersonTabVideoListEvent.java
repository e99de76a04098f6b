/*
 * Carries a video list from a person tab, the current item's index, a page id and a flag marking
 * whether the list is the person's collection.
 */
package com.lanmerio.veltezo.event;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public class PersonTabVideoListEvent {
    private List<VideoItemModel> videoItemModels;
    private boolean isPersonCollection;
    private int curPos;
    private int curPageId;

    /**
     * The boolean comes third, between curPos and curPageId, unlike the field order, so callers
     * must match this parameter order.
     */
    public PersonTabVideoListEvent(List<VideoItemModel> videoItemModels, int curPos, boolean isPersonCollection
            , int curPageId) {
        this.videoItemModels = videoItemModels;
        this.curPos = curPos;
        this.isPersonCollection = isPersonCollection;
        this.curPageId = curPageId;
    }

    public int getCurPos() {
        return curPos;
    }

    public List<VideoItemModel> getVideoItemModels() {
        return videoItemModels;
    }

    public boolean getIsPersonCollection() {
        return isPersonCollection;
    }

    public int getCurPageId() {
        return curPageId;
    }

}
