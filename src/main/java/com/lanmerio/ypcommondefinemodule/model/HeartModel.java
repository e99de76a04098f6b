/*
 * Holds a bundle of status values: int and string flags for log reporting, messages and red dots,
 * a follow video count, and nested message, bubble, reward and red point objects. Several flags
 * are stored raw and turned into booleans by comparing with 1 or "1", so any other value,
 * including a missing one, reads as false. It has no Parcel support; the only renamed key is
 * red_point, mapped to redPoint through @SerializedName.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

public class HeartModel {
    private int log_report;
    private int has_message;
    private int shoot_bubble_open;
    private AutoReceiveRewardModel one_hour_info;
    /*判断每日一条时间*/
    private String lastEverydayGoodTime;
    private MessageEntity message;
    private BubbleEntity bubble;
    private int new_follow_video_count;
    private String my_home_red_point_switch;
    @SerializedName("red_point")
    private RedPoint redPoint;

    /**
     * True only when log_report is exactly 1; the setter stores the raw int, so setLog_report(2)
     * also gives false.
     */
    public boolean getLog_report() {
        return log_report == 1;
    }

    public void setLog_report(int log_report) {
        this.log_report = log_report;
    }

    public RedPoint getRedPoint() {
        return redPoint;
    }

    public void setNew_follow_video_count(int new_follow_video_count) {
        this.new_follow_video_count = new_follow_video_count;
    }

    public int getShoot_bubble_open() {
        return shoot_bubble_open;
    }

    public void setShoot_bubble_open(int shoot_bubble_open) {
        this.shoot_bubble_open = shoot_bubble_open;
    }

    /**
     * Its getter is spelled getVideoWatchBuble; there is no setter.
     */
    private VideoWatchBubbleModel video_watch_bubble; //观看视频时的气泡

    public BubbleEntity getBubble() {
        return bubble;
    }

    public void setBubble(BubbleEntity bubble) {
        this.bubble = bubble;
    }

    public VideoWatchBubbleModel getVideoWatchBuble() {
        return video_watch_bubble;
    }

    public AutoReceiveRewardModel getOne_hour_info() {
        return one_hour_info;
    }

    public String getLastEverydayGoodTime() {
        return lastEverydayGoodTime;
    }

    public void setLastEverydayGoodTime(String lastEverydayGoodTime) {
        this.lastEverydayGoodTime = lastEverydayGoodTime;
    }

    public MessageEntity getMessage() {
        return message;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    /**
     * Unread counts arrive as strings, so callers must parse them before doing arithmetic; either
     * may be null.
     */
    public static class MessageEntity {
        private String unreadCommentCount;
        private String unreadSystemCount;

        public String getUnreadSystemCount() {
            return unreadSystemCount;
        }

        public void setUnreadSystemCount(String unreadSystemCount) {
            this.unreadSystemCount = unreadSystemCount;
        }

        public String getUnreadCommentCount() {
            return unreadCommentCount;
        }

        public void setUnreadCommentCount(String unreadCommentCount) {
            this.unreadCommentCount = unreadCommentCount;
        }
    }

    public static class BubbleEntity {
        private String icon;
        private String url;
        private int width;
        private int height;
        private int display;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getDisplay() {
            return display;
        }

        /**
         * getDisplay returns the raw value; isDisplay is true only for exactly 1.
         */
        public boolean isDisplay() {
            return display == 1;
        }
    }

    public int getNew_follow_video_count() {
        return new_follow_video_count;
    }

    /**
     * Compares with the literal "1", so a null switch gives false instead of throwing.
     */
    public boolean myHomeShowRed() {
        return "1".equals(my_home_red_point_switch);
    }

    /**
     * Reads has_message, not the message counts; only the value 1 returns true.
     */
    public boolean showMessageTabRed() {
        return has_message == 1;
    }
}
