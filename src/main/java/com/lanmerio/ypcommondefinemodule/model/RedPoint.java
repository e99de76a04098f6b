/*
 * Holds per-page and per-tab indicator values that Gson reads as ints. Each boolean getter reports
 * true for any nonzero value.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

public class RedPoint {

    @SerializedName("index_page")
    private int indexPage;

    public boolean getIndexPage() {
        return indexPage != 0;
    }

    @SerializedName("discover_page")
    private int discoverPage;

    public boolean getDiscoverPage() {
        return discoverPage != 0;
    }

    @SerializedName("message_page")
    private int messagePage;

    public boolean getMessagePage() {
        return messagePage != 0;
    }

    @SerializedName("message_page_num")
    private int messagePageNum;

    /**
     * message_page_num is a separate key from message_page, and this returns its raw count, not a
     * flag.
     */
    public int getMessagePageNum() {
        return messagePageNum;
    }

    @SerializedName("task_page")
    private int taskPage;

    public boolean getTaskPage() {
        return taskPage != 0;
    }

    @SerializedName("my_page")
    private int myPage;

    /**
     * my_page has two views of one field: the raw number here and the nonzero test in getMyPage.
     * For example, 3 gives a count of 3 and true.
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
    @SerializedName("follow_tab")
    private int followTab;

    public boolean getFollowTab() {
        return followTab != 0;
    }

    /**
     * 推荐tab红点
     */
    @SerializedName("recommend_tab")
    private int recommendTab;

    public boolean getRecommendTab() {
        return recommendTab != 0;
    }

    /**
     * 视频tab红点
     */
    @SerializedName("video_tab")
    private int videoTab;

    public boolean getVideoTab() {
        return videoTab != 0;
    }

    /**
     * The only setter, so videoTab is the one value that can change after parsing. setVideoTab(0)
     * makes getVideoTab return false.
     */
    public void setVideoTab(int videoTab) {
        this.videoTab = videoTab;
    }
}
