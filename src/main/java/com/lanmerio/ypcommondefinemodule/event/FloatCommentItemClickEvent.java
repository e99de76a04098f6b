/*
 * Carries a click on one floating comment: its list position, the comment bean and the video it
 * belongs to, all set once in the constructor.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.FloatCommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

public class FloatCommentItemClickEvent {
    /**
     * Stored as given; no range check against any list happens here.
     */
    private int position;
    private FloatCommentItemModel.ItemsBean comment;
    private VideoItemModel videoItemModel;

    public FloatCommentItemClickEvent(int position, FloatCommentItemModel.ItemsBean comment, VideoItemModel videoItemModel) {
        this.position = position;
        this.comment = comment;
        this.videoItemModel = videoItemModel;
    }

    public int getPosition() {
        return position;
    }

    public FloatCommentItemModel.ItemsBean getComment() {
        return comment;
    }

    public VideoItemModel getVideoItemModel() {
        return videoItemModel;
    }

}
