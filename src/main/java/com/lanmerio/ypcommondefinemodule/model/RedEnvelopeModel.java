package com.lanmerio.ypcommondefinemodule.model;

public class RedEnvelopeModel {
    private String point;
    private String amount;
    private String active_metric;
    private int type;

    public String getPoint() {
        return point;
    }

    public String getAmount() {
        return amount;
    }

    public String getActive_metric() {
        return active_metric;
    }

    public int getType() {
        return type;
    }

}
