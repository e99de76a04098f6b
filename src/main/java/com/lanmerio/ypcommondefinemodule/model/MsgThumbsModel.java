/*
 * One page of message items, each with a numeric type, time, read mark, action, member and
 * optional comment and video blocks, plus a PageModel for paging.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class MsgThumbsModel {
    private List<ItemsBean> items;
    private PageModel pager;

    public List<ItemsBean> getItems() {
        return items;
    }

    public PageModel getPager() {
        return pager;
    }

    public static class ItemsBean {
        private String id;
        private int type;
        private String format_create_time;
        private int read;
        private String action;
        private MsgMemberModel member;
        /**
         * comment and video are separate objects. Either may be null, and this class does not tie
         * them to type.
         */
        private CommentBean comment;
        private VideoBean video;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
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

        public CommentBean getComment() {
            return comment;
        }

        public VideoBean getVideo() {
            return video;
        }

        public static class CommentBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class VideoBean {
            /**
             * cover_image is returned by getCoverImage and is null when absent, so check it before
             * loading.
             */
            private String cover_image;

            public String getCoverImage() {
                return cover_image;
            }
        }
    }

}
