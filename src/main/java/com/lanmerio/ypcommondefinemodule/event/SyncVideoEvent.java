/*
 * Event carrying a VideoItemModel plus flags for comment success and comment hiding, and an int
 * source code. The four constructors each fill a different subset of fields, and any field a
 * constructor leaves out keeps its Java default of false or 0. The model is the only field with a
 * setter.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event
 * @ClassName: SyncVideoEvent
 */
public class SyncVideoEvent {

    private VideoItemModel videoItemModel;

    private boolean isCommentSuccess;

    /**
     * 标记同步视频来源 2 小视频, 3 主视频
     */
    private int from;

    /**
     * 是否隐藏评论
     */
    private boolean isHideComment;

    /**
     * Only the model is set here, so from stays 0 and both isFromSmallVideo and isFromMainVideo
     * return false.
     */
    public SyncVideoEvent(VideoItemModel item) {
        this.videoItemModel = item;
    }

    public SyncVideoEvent(boolean hideCommentDes, VideoItemModel item, boolean isCommentSuccess) {
        isHideComment = hideCommentDes;
        this.videoItemModel = item;
        this.isCommentSuccess = isCommentSuccess;
    }

    public SyncVideoEvent(int from, VideoItemModel item, boolean isCommentSuccess) {
        this.from = from;
        this.videoItemModel = item;
        this.isCommentSuccess = isCommentSuccess;
    }

    public SyncVideoEvent(boolean hideComment, int from, VideoItemModel item, boolean isCommentSuccess) {
        isHideComment = hideComment;
        this.from = from;
        this.videoItemModel = item;
        this.isCommentSuccess = isCommentSuccess;
    }

    public VideoItemModel getVideoItemModel() {
        return videoItemModel;
    }

    public void setVideoItemModel(VideoItemModel videoItemModel) {
        this.videoItemModel = videoItemModel;
    }

    public boolean isCommentSuccess() {

        return isCommentSuccess;
    }

    /**
     * Code 2 means small video and 3 means main video; any other value, including the default 0,
     * matches neither check.
     */
    public boolean isFromSmallVideo() {
        return from == 2;
    }

    public boolean isFromMainVideo() {
        return from == 3;
    }

    public boolean isHideComment() {
        return isHideComment;
    }
}
