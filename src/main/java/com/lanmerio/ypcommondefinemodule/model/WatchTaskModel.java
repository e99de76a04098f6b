/*
 * Tracks the coins earned from a watch task and whether the task is done. Any nonzero isComplete
 * counts as complete.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class WatchTaskModel {
    private int coins = 0;
    private int isComplete = 0;

    public WatchTaskModel() {
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public boolean isCompleteAllWatchTask() {
        return isComplete != 0;
    }
}
