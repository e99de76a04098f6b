/*
 * Carries a comment report: the comment id, the report URL and an int source code that the isFrom
 * methods decode.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 * 视频评论举报
 */
public class CommentReportEvent {
    private int from;//来自什么地方
    private String id;
    private String inform_url;
    public CommentReportEvent(int from, String id,String inform_url) {
        this.from = from;
        this.id = id;
        this.inform_url = inform_url;
    }

    public String getId() {
        return id;
    }

    public String getInform_url() {
        return inform_url;
    }

    /**
     * The three checks test for 1, 2 and 3 in turn; any other from value makes all three return
     * false.
     */
    public boolean isFromMain(){
        return from == 1;
    }

    public boolean isFromSmallVideo(){
        return from == 2;
    }

    public boolean isFromMainSamllVideo(){
        return from == 3;
    }
}
