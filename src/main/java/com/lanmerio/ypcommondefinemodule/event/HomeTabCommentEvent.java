/*
 * Asks the viewing page to start a comment in one of two forms, chosen by constructor: a plain
 * comment flagged by justComment, or a reply form carrying a hint and the id of the comment being
 * answered.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

//观看页-发起评论
public class HomeTabCommentEvent {
    private boolean isShow;
    private String from;
    private VideoItemModel videoItemModel;

    private boolean justComment;//只需要发起评论--大视频详情--右侧  or 悬浮评论

    private boolean withReply;//即 回复 和提示语
    private String hint;//提示语　即视频描述
    private String replyId;//要回复的评论id

    /**
     * The reply fields stay false or null with this constructor.
     */
    public HomeTabCommentEvent(boolean isShow, String from, VideoItemModel videoItemModel, boolean justComment) {
        this.isShow = isShow;
        this.from = from;
        this.videoItemModel = videoItemModel;
        this.justComment = justComment;
    }

    /**
     * justComment stays false with this constructor, while withReply is whatever the caller
     * passes, so getJustComment alone cannot tell which constructor was used.
     */
    public HomeTabCommentEvent(boolean isShow, String from, VideoItemModel videoItemModel, boolean withReply, String hint, String replyId) {
        this.isShow = isShow;
        this.from = from;
        this.videoItemModel = videoItemModel;
        this.withReply = withReply;
        this.hint = hint;
        this.replyId = replyId;
    }

    public boolean isShow() {
        return isShow;
    }

    public String getFrom() {
        return from;
    }

    public VideoItemModel getVideoItemModel() {
        return videoItemModel;
    }

    public boolean getJustComment() {
        return justComment;
    }

    public boolean isWithReply() {
        return withReply;
    }

    public String getHint() {
        return hint;
    }

    public String getReplyId() {
        return replyId;
    }
}
