/*
 * One page of system messages with a PageModel for paging. Each item carries its text, time, read
 * mark, action, member and an optional RightInfo block.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class MsgSystemModel {
    private List<ItemsBean> items;
    /**
     * This is a PageModel, a different type from the PagerModel that CommentListModel uses.
     */
    private PageModel pager;

    public List<ItemsBean> getItems() {
        return items;
    }

    public PageModel getPager() {
        return pager;
    }

    public static class ItemsBean {
        /**
         * id is a String, unlike the int id of MsgMemberModel.
         */
        private String id;
        private String content;
        private String format_create_time;
        private int read;
        private String action;
        private MsgMemberModel member;
        private RightInfo right;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getFormatCreateTime() {
            return format_create_time;
        }

        public boolean hasRead() {
            // Only 1 counts as read; 0 or any other value reports unread.
            return read == 1;
        }

        public String getAction() {
            return action;
        }

        public MsgMemberModel getMember() {
            return member;
        }

        public RightInfo getRight() {
            return right;
        }

        /**
         * getRight may return null, so check it before reading these fields.
         */
        public static class RightInfo {
            private String message_type;
            private String text;
            private String image;

            public String getMessageType() {
                return message_type;
            }

            public String getText() {
                return text;
            }

            public String getImage() {
                return image;
            }
        }
    }

}
