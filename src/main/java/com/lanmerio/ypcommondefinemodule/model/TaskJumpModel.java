/*
 * Describes how a task entry reacts to a tap: its action type, conversion status, target link,
 * clickability and identifying key. All are set at construction, and every field but key can be
 * changed afterwards.
 */
package com.lanmerio.ypcommondefinemodule.model;

/**
 * 类描述：任务跳转模型
 */
public class TaskJumpModel {

    /**
     * 类型：1：上报接口   2：跳转链接
     */
    private int type;
    /**
     * 任务转化状态：1 未转化,可转化 2 转化成功,转化中,仅刷新
     */
    private int convertStatus;
    /**
     * 跳转链接
     */
    private String jumpUrl;
    /**
     * 是否可点击
     */
    private boolean canClick;
    /**
     * 唯一标识
     */
    private String key;

    /**
     * Takes every field at once; key has no setter, so the value given here stays fixed for the
     * object's life.
     */
    public TaskJumpModel(int type, int convertStatus, String jumpUrl, boolean canClick, String key) {
        this.type = type;
        this.convertStatus = convertStatus;
        this.jumpUrl = jumpUrl;
        this.canClick = canClick;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public boolean getCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(int convertStatus) {
        this.convertStatus = convertStatus;
    }

    /**
     * Returns the link exactly as constructed or last set, with no check that type marks a jump.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
