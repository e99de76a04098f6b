/*
 * Immutable record tying a date string and an int time amount to a user id. All three are fixed at
 * construction, since there are no setters.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class LocalWatchTaskProgressModel {
    private String date;
    private int time;
    private String userId;

    public LocalWatchTaskProgressModel(String date, int time, String userId) {
        this.date = date;
        this.time = time;
        this.userId = userId;
    }

    public int getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getUserId() {
        return userId;
    }
}
