/*
 * Records a message id, a notification id and a shown flag. Gson SerializedName maps these to
 * msg_id, notify_id and is_show in JSON.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

public class LocaleNotificationModel {

    @SerializedName("msg_id")
    private String msgId;

    @SerializedName("notify_id")
    private int notifyId;

    @SerializedName("is_show")
    private boolean isShow;

    public LocaleNotificationModel(String msgId, int notifyId, boolean isShow){
        this.msgId = msgId;
        this.notifyId = notifyId;
        this.isShow = isShow;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The accessor names differ from the field and key names. Gson reads the annotated field, so
     * renaming accessors leaves the JSON unchanged.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

}
