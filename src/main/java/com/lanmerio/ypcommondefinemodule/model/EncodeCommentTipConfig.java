/*
 * Holds an int interval and a string array of tips as public fields, also reachable through
 * getters and setters.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class EncodeCommentTipConfig extends BaseSerialModel {

    /**
     * 视频评论epi参数
     */
    public int interval;

    /**
     * 视频评论epi文案
     */
    public String[] tips;

    public int getInterval() {
        return interval;
    }

    public String[] getTips() {
        return tips;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setTips(String[] tips) {
        this.tips = tips;
    }
}
