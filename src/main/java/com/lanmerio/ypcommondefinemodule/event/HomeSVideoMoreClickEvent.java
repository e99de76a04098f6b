/*
 * Carries the position and model of the home short-video item whose more action was clicked; both
 * are fixed at construction.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

public class HomeSVideoMoreClickEvent {
    private int position;
    private VideoItemModel videoItemModel;
    public HomeSVideoMoreClickEvent(int position, VideoItemModel videoItemModel) {
        this.position = position;
        this.videoItemModel = videoItemModel;
    }

    public int getPosition() {
        return position;
    }

    public VideoItemModel getVideoItemModel() {
        return videoItemModel;
    }
}
