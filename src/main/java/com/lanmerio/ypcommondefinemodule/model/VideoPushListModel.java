/*
 * A mutable holder pairing a text description and a notification id with a PushExtraModel. Each
 * field has a plain getter and setter with no checks, and notifyId stays 0 until set.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class VideoPushListModel {

    private String desc;
    private int notifyId;
    private PushExtraModel pushExtraModel;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public PushExtraModel getPushExtraModel() {
        return pushExtraModel;
    }

    public void setPushExtraModel(PushExtraModel pushExtraModel) {
        this.pushExtraModel = pushExtraModel;
    }
}
