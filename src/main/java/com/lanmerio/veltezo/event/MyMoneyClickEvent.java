/*
 * Carries a target url and a flag saying whether the click concerned coins, both fixed at
 * construction with no setters.
 */
package com.lanmerio.veltezo.event;

public class MyMoneyClickEvent {


    private String url;

    private boolean isCoin; //是否是金币
    private boolean isMoney; //是否是金钱

    public MyMoneyClickEvent(String url, boolean isCoin) {
        this.url = url;
        this.isCoin = isCoin;
    }

    public boolean isCoin() {
        return isCoin;
    }

    public boolean isMoney() {
        return isMoney;
    }

    public String getUrl() {
        return url;
    }
}
