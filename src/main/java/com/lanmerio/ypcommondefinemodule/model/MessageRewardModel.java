/*
 * Combines three optional parts: a task, activity progress and a gift. Any of them may be null, so
 * check each getter before reading its fields.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class MessageRewardModel {
    private TaskInfoBean task_info;
    private ActiveInfoBean active_info;
    private GiftInfoBean gift_info;

    public TaskInfoBean getTask_info() {
        return task_info;
    }

    public ActiveInfoBean getActive_info() {
        return active_info;
    }

    public GiftInfoBean getGift_info() {
        return gift_info;
    }

    public static class TaskInfoBean {
        private String title;
        /**
         * A title and a jump_url string; nothing here checks that the url is well formed.
         */
        private String jump_url;

        public String getTitle() {
            return title;
        }

        public String getJump_url() {
            return jump_url;
        }
    }

    public static class ActiveInfoBean {
        private String icon_name;
        /**
         * metric and progress are plain ints and no ratio is computed here. A caller dividing by
         * metric must first rule out 0.
         */
        private int metric;
        private int progress;

        public String getIcon_name() {
            return icon_name;
        }

        public int getMetric() {
            return metric;
        }

        public int getProgress() {
            return progress;
        }
    }

    public static class GiftInfoBean {
        private int id;
        private int origin;
        private String icon;
        private String text;
        private boolean can_receive_gift;

        public int getId() {
            return id;
        }

        public int getOrigin() {
            return origin;
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        /**
         * Reads can_receive_gift directly, so it is false when the field was never set.
         */
        public boolean canReceiveGift() {
            return can_receive_gift;
        }
    }

}
