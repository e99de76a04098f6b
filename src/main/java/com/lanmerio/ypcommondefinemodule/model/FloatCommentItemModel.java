package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class FloatCommentItemModel {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;
        private String comment;
        private MemberBean member;
        private String file_id;
        private int is_top;

        public String getId() {
            return id;
        }

        public String getFileId() {
            return file_id;
        }

        public boolean isTop() {
            return is_top == 1;
        }

        public String getComment() {
            return comment;
        }

        public MemberBean getMember() {
            return member;
        }

        public static class MemberBean {
            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }

}
