/*
 * Hands over a short-video play list and the index to start from; the list is kept by reference
 * and the index is not checked against the list's size.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public class SmallVideoPlayListEvent {

    private int startPos = -1;
    private List<VideoItemModel> smallVideoPlayList;

    public SmallVideoPlayListEvent(List<VideoItemModel> playList, int startPos) {
        this.smallVideoPlayList = playList;
        this.startPos =startPos;
    }

    public List<VideoItemModel> getSmallVideoPlayList() {
        return smallVideoPlayList;
    }

    public  int getStartPos(){
        return  startPos;
    }
}
