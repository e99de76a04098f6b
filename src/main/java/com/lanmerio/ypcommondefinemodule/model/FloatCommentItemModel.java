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

        public String getId() {
            return id;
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
