/*
 * Pairs the clicked video model with an int source code, expected to be one of the
 * COMMENT_ITEM_FROM constants and returned by getFrom.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

public class FloatCommentClickEvent {
    public static final int COMMENT_ITEM_FROM_SMALL_VIDEO = 1;
    public static final int COMMENT_ITEM_FROM_HOME_RECOMMEND = 2;
    /**
     * Not validated, so receivers should handle values other than 1 and 2.
     */
    private int from;
    private VideoItemModel videoItemModel;

    public FloatCommentClickEvent(int from, VideoItemModel videoItemModel) {
        this.from = from;
        this.videoItemModel = videoItemModel;
    }

    public int getFrom() {
        return from;
    }

    public VideoItemModel getVideoItemModel() {
        return videoItemModel;
    }
}
