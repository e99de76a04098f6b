/*
 * Carries one activity id for listeners that filter by activity.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 * 过滤活动的监听
 */
public class SameActivityIdEvent {
    private String activityId;

    public SameActivityIdEvent(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }
}
