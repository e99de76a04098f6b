/*
 * Carries a user action and where it happened, both optional; the no-argument constructor leaves
 * both null and the one-argument constructor leaves where null, so receivers should null-check
 * getWhere.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class HideFlowEvent {
    private WHERE where;
    private ACTION action;
    public HideFlowEvent() {
    }

    public HideFlowEvent(ACTION action) {
        this.action = action;
    }

    public HideFlowEvent(ACTION action, WHERE where) {
        this.action = action;
        this.where = where;
    }

    public ACTION getAction() {
        return action;
    }

    public WHERE getWhere() {
        return where;
    }

    public enum ACTION{
        CLICK_CLOSE,
        CLICK_CONTINUE,
        CLICK_CANCEL
    }

    public enum  WHERE{
        DETAIL,
        HOME
    }
}
