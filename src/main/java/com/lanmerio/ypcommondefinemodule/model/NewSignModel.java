/*
 * Holds a sign-in result: a coin count, a description block, and two NewSignModelReward values for
 * the reward just granted and the next one. It is a plain getter/setter holder with no parcel
 * support and no logic of its own.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class NewSignModel {
    /**
     * 金币数
     */
    private int point;
    private NewSignModelDesc desc;
    private NewSignModelReward next_reward;
    private NewSignModelReward reward;

    public int getPoint() {
        return point;
    }

    public NewSignModelDesc getDesc() {
        return desc;
    }

    public NewSignModelReward getNext_reward() {
        return next_reward;
    }

    public NewSignModelReward getReward() {
        return reward;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setDesc(NewSignModelDesc desc) {
        this.desc = desc;
    }

    public void setNext_reward(NewSignModelReward next_reward) {
        this.next_reward = next_reward;
    }

    public void setReward(NewSignModelReward reward) {
        this.reward = reward;
    }
}
