/*
 * Wraps one ActivityType fixed at construction, so each receiver can compare it with its own
 * constant to see whether the request names it.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 * Asks the record flow's activity of the given type to finish.
 */
public class RecordFinishActivityEvent {
    public enum ActivityType {
        RECORD_ACTIVITY,
        CUT_VIDEO_ACTIVITY,
        CHOOSE_VIDEO_ACTIVITY,
        EDIT_VIDEO_ACTIVITY,
    }

    private ActivityType activityType;

    public RecordFinishActivityEvent(ActivityType activityType) {
        this.activityType = activityType;
    }

    public ActivityType getActivityType() {
        return activityType;
    }
}
