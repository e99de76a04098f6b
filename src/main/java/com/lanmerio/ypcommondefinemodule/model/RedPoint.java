package com.lanmerio.ypcommondefinemodule.model;

import com.a.b.a.c_2;

/**
 * Red-dot flags from JSON; each int field reads as true when nonzero.
 */
public class RedPoint {

    @c_2(a = "index_page")
    private int indexPage;

    public boolean getIndexPage() {
        return indexPage != 0;
    }

    @c_2(a = "discover_page")
    private int discoverPage;

    public boolean getDiscoverPage() {
        return discoverPage != 0;
    }

    @c_2(a = "message_page")
    private int messagePage;

    public boolean getMessagePage() {
        return messagePage != 0;
    }

    @c_2(a = "message_page_num")
    private int messagePageNum;

    public int getMessagePageNum() {
        return messagePageNum;
    }

    @c_2(a = "task_page")
    private int taskPage;

    public boolean getTaskPage() {
        return taskPage != 0;
    }

    @c_2(a = "my_page")
    private int myPage;

    /**
     * Returns the raw count, while getMyPage only tells whether it is nonzero.
     */
    public int getMyPageCount() {
        return myPage;
    }

    public boolean getMyPage() {
        return myPage != 0;
    }

    /**
     * 关注tab红点
     */
    @c_2(a = "follow_tab")
    private int followTab;

    public boolean getFollowTab() {
        return followTab != 0;
    }

    /**
     * 推荐tab红点
     */
    @c_2(a = "recommend_tab")
    private int recommendTab;

    public boolean getRecommendTab() {
        return recommendTab != 0;
    }

    /**
     * 视频tab红点
     */
    @c_2(a = "video_tab")
    private int videoTab;

    public boolean getVideoTab() {
        return videoTab != 0;
    }

    public void setVideoTab(int videoTab) {
        this.videoTab = videoTab;
    }
}
