/*
 * Pairs a tab id with a message for an empty-state entry. The constants are preset message texts a
 * caller can pass as msg.
 */
package com.lanmerio.veltezo.model;

public class EmptyPersonModel {
    public static final String EMPTY_PERSON_LIKE = "你赞过的视频将显示在这里";
    public static final String EMPTY_PERSON_COLLECTION = "快来创作你的第一个作品";
    public static final String EMPTY_MEMBER_LIKE = "TA的喜欢空空如也";
    public static final String EMPTY_MEMBER_COLLECTION = "这位趣友还没发布过作品";
    public static final String NO_NETWORK = "网络暂时不可用";
    /**
     * Stays 1 when the no-argument constructor is used, and msg stays null until it is set.
     */
    private int personTabId = 1;
    private String msg;

    public EmptyPersonModel() {
    }

    public EmptyPersonModel(int personTabId, String msg) {
        this.personTabId = personTabId;
        this.msg = msg;
    }

    public void setPersonTabId(int personTabId) {
        this.personTabId = personTabId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPersonTabId() {
        return personTabId;
    }

    public String getMsg() {
        return msg;
    }
}
