/*
 * Timed reward box result: the points and active value earned so far, the claimed amount and type,
 * and what the next reward offers and how long until it. Gson maps the snake-case keys through the
 * annotations. The fields point, type and amount match their keys by field name.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

public class TimerBoxGiftModel extends BaseSerialModel {

    /**
     * 当前已获得的积分
     */
    private int point;

    /**
     * 当前已领取的积分类型
     */
    private int type;

    /**
     * 当前已活跃的值
     */
    @SerializedName("active_metric")
    private int activeMetric;

    /**
     * 积分
     */
    private int amount;

    /**
     * 是否还有下一个奖励
     */
    @SerializedName("has_next")
    private int hasNext;

    /**
     * 下一个奖励的积分
     */
    @SerializedName("next_reward_point")
    private int nextRewardPoint;


    /**
     * 下一个奖励的活跃值
     */
    @SerializedName("next_reward_active_metric")
    private int nextRewardActiveMetric;


    /**
     * 下一个奖励剩余的秒
     */
    @SerializedName("next_remain_seconds")
    private int nextRemainSeconds;


    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActiveMetric() {
        return activeMetric;
    }

    public void setActiveMetric(int activeMetric) {
        this.activeMetric = activeMetric;
    }

    /**
     * Turns the stored int into a flag: any non-zero value, such as 1 or 2, gives true. Zero,
     * which is also the value when the key is missing, gives false.
     */
    public boolean getHasNext() {
        return hasNext != 0;
    }

    /**
     * Takes the raw int rather than a boolean, so it stores whatever the server sends and leaves
     * the conversion to getHasNext.
     */
    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public int getNextRewardPoint() {
        return nextRewardPoint;
    }

    public void setNextRewardPoint(int nextRewardPoint) {
        this.nextRewardPoint = nextRewardPoint;
    }

    public int getNextRewardActiveMetric() {
        return nextRewardActiveMetric;
    }

    public void setNextRewardActiveMetric(int nextRewardActiveMetric) {
        this.nextRewardActiveMetric = nextRewardActiveMetric;
    }

    public int getNextRemainSeconds() {
        return nextRemainSeconds;
    }

    public void setNextRemainSeconds(int nextRemainSeconds) {
        this.nextRemainSeconds = nextRemainSeconds;
    }
}
