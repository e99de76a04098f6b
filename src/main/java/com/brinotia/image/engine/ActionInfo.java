package com.brinotia.image.engine;

/**
 * Base for every action description; stores the ActionType ordinal as an int rather than the enum.
 */
public class ActionInfo {
    private int actionType;

    public ActionInfo(ActionType actionType) {
        // The ordinal is the stored value, so reordering ActionType changes the number every
        // action reports.
        this.actionType = actionType.ordinal();
    }

    public int getActionType() {
        return actionType;
    }
}
