/*
 * point and amount are Strings, so they must be parsed before any arithmetic; active_metric and
 * type are ints.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class RedEnvelopeModel {
    private String point;
    private String amount;
    private int active_metric;
    private int type;

    public String getPoint() {
        return point;
    }

    public String getAmount() {
        return amount;
    }

    public int getActive_metric() {
        return active_metric;
    }

    public int getType() {
        return type;
    }

}
