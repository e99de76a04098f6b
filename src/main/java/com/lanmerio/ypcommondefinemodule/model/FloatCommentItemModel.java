/*
 * Holds a list of floating comments. Each has its text, a pinned flag, an author, and a local
 * marker that callers can change.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class FloatCommentItemModel {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;
        private String file_id;
        private String comment;
        private int is_top;
        private MemberBean member;
        /**
         * The only writable field of an item; it is 0 until set.
         */
        private int local;

        public String getId() {
            return id;
        }

        public String getFileId() {
            return file_id;
        }

        public String getComment() {
            return comment;
        }

        public boolean isTop() {
            // Only 1 counts as pinned; 0, 2 or any other value gives false.
            return is_top == 1;
        }

        public MemberBean getMember() {
            return member;
        }

        public int getLocal() {
            return local;
        }

        public void setLocal(int local) {
            this.local = local;
        }

        /**
         * Author name and avatar. The member itself may be null, so check getMember first.
         */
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
