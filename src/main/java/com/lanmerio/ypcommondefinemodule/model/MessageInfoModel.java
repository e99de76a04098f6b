/*
 * Groups an abTest number, top entries with counts, a fans list, a reward block and a message
 * list. Fields are filled from outside this class. In the nested types, only a fan's follow status
 * and most list-item fields can be changed afterwards, so those objects can be updated in place.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class MessageInfoModel {
    private int abTest;
    /**
     * Each list may be null when absent, and the getters return the lists themselves, not copies.
     */
    private List<TopBean> top;
    private List<FansBean> fans;
    private MessageRewardModel reward;
    private List<ListBean> list;

    public int getAbTest() {
        return abTest;
    }

    public List<TopBean> getTop() {
        return top;
    }

    public List<FansBean> getFans() {
        return fans;
    }

    public MessageRewardModel getReward() {
        return reward;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class TopBean {
        private String type;
        private String title;
        /**
         * A count for each top entry, 0 when absent.
         */
        private int message_num;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getMessage_num() {
            return message_num;
        }
    }

    public static class FansBean {
        private String member_id;
        private String avatar;
        private String nickname;
        private String reason;
        private int video_num;
        private int video_like_num;
        /**
         * follow_status is an int code and the only writable fan field. follow_both is a separate
         * flag, so the two are not kept in step here.
         */
        private int follow_status;
        private boolean follow_both;

        public String getMember_id() {
            return member_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReason() {
            return reason;
        }

        public int getVideo_num() {
            return video_num;
        }

        public int getVideo_like_num() {
            return video_like_num;
        }

        public int getFollowStatus() {
            return follow_status;
        }

        public void setFollowStatus(int follow_status) {
            this.follow_status = follow_status;
        }

        public boolean isFollowBoth() {
            return follow_both;
        }
    }

    public static class ListBean {
        private String type;
        private String icon;
        private String title;
        private String content;
        /**
         * input_type has only a getter, unlike the other text fields of an item.
         */
        private String input_type;
        private String format_create_time;
        /**
         * This is the same H5CommentItemModel type that MessageCommentEvent carries, so a list
         * item's comment can be passed on without conversion.
         */
        private H5CommentItemModel extra;
        private boolean has_read_comment;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getInputType() {
            return input_type;
        }

        public String getFormatCreateTime() {
            return format_create_time;
        }

        public void setFormatCreateTime(String format_create_time) {
            this.format_create_time = format_create_time;
        }

        public H5CommentItemModel getExtra() {
            return extra;
        }

        public void setExtra(H5CommentItemModel extra) {
            this.extra = extra;
        }

        public void setHasReadComment(boolean has_read_comment) {
            this.has_read_comment = has_read_comment;
        }

        /**
         * Inverts has_read_comment, which defaults to false, so a new item shows the dot until
         * setHasReadComment(true) is called.
         */
        public boolean showRedDot() {
            return !has_read_comment;
        }
    }

}
