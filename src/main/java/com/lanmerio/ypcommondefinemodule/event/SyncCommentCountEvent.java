/*
 * Immutable event pairing a video id with a comment count; the constructor takes the count first
 * and the id second, and only getters are exposed.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event
 * @ClassName: SyncCommentCountEvent
 * @Description: 主页同步评论数
 */
public class SyncCommentCountEvent {

    private String videoId;
    private int commentCnt;

    public SyncCommentCountEvent(int commentCnt, String videoId) {
        this.commentCnt = commentCnt;
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

}
