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

    }

    public static class ActiveInfoBean {

    }

    public static class GiftInfoBean {

    }

}
