/*
 * State of a treasure box: whether it is enabled, its gift id, the seconds left, the active value
 * and points it rewards, and a status code. Snake-case keys map through annotations, while enable
 * and status match by field name.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

public class TreasureModel extends BaseSerialModel {

    /**
     * 宝箱是否可用，非0为可用
     */
    private int enable;


    @SerializedName("gift_id")
    private int giftId;

    /**
     * 剩余秒数
     */
    @SerializedName("remain_seconds")
    private int remainSeconds;

    /**
     * 奖励的活跃值
     */
    @SerializedName("reward_active_metric")
    private int rewardActiveMetric;

    /**
     * 奖励的积分
     */
    @SerializedName("reward_point")
    private int rewardPoint;

    /**
     * 宝箱状态 0可以领取 1已打开 2已经结束 3、冷却中,
     */
    private int status;

    /**
     * Non-zero means enabled, so an enable of 3 reads true, and a missing key, left at 0, reads
     * false.
     */
    public boolean getEnable() {
        return enable != 0;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(int remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public int getRewardActiveMetric() {
        return rewardActiveMetric;
    }

    public void setRewardActiveMetric(int rewardActiveMetric) {
        this.rewardActiveMetric = rewardActiveMetric;
    }

    public int getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int without checking that it is one of the status codes 0 to 3 listed on the
     * field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }
}
