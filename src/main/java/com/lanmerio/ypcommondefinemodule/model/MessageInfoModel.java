package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class MessageInfoModel {
    private int abTest;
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

    }

    public static class FansBean {

    }

    public static class ListBean {

    }

}
