/*
 * Bundles a clicked short-video item with its position, the whole list it came from, the clicked
 * view and the cover image URL, so a receiver gets the item together with its surrounding list and
 * view.
 */
package com.lanmerio.ypcommondefinemodule.event;

import android.view.View;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public class HomeSVideoItemClickEvent {
    private int position;
    private VideoItemModel videoItemModel;
    /**
     * The list reference is stored as passed, so later changes to that list show through getList.
     */
    private List<VideoItemModel> list;
    /**
     * Holding a View keeps it, and whatever it references, reachable for as long as the event is
     * referenced.
     */
    private View view;
    private String coverImageUrl;//封面地址

    public HomeSVideoItemClickEvent(int position, VideoItemModel videoItemModel,
                                    List<VideoItemModel> list, View view,String coverImageUrl) {
        this.position = position;
        this.videoItemModel = videoItemModel;
        this.list = list;
        this.view = view;
        this.coverImageUrl = coverImageUrl;
    }

    public int getPosition() {
        return position;
    }

    public VideoItemModel getVideoItemModel() {
        return videoItemModel;
    }

    public List<VideoItemModel> getList() {
        return list;
    }

    public View getView() {
        return view;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }
}
