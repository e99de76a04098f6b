/*
 * Carries short-video list state in one of four forms chosen by constructor: a position, a video
 * id, a list, or a list with a position; fields that a constructor does not set stay at their
 * defaults.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public class SmallVideoListEvent {

    /**
     * -1 means no position was given, as with the id-only and list-only constructors.
     */
    private int mCurSmallVideoPos = -1;
    private String videoId;

    private List<VideoItemModel> mVideoDatas;

    public SmallVideoListEvent(int pos){

        mCurSmallVideoPos = pos;
    }

    public SmallVideoListEvent(String videoId){

        this.videoId = videoId;
    }

    public SmallVideoListEvent(List<VideoItemModel> videoItemModelList){
        mVideoDatas = videoItemModelList;
    }

    public SmallVideoListEvent(List<VideoItemModel> videoItemModelList, int pos){
        mVideoDatas = videoItemModelList;
        mCurSmallVideoPos = pos;
    }

    public int getCurSmallVideoPos(){

        return mCurSmallVideoPos;
    }

    public List<VideoItemModel> getVideoDatas(){

        return mVideoDatas;
    }

    public String getVideoId() {
        return videoId;
    }

}
