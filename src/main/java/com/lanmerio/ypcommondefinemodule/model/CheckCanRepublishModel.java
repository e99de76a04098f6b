/*
 * Bean for a republish check result, holding can_republish as a raw int and an accompanying
 * message. Unlike sibling models, it has no boolean helper, so callers compare can_republish
 * themselves.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class CheckCanRepublishModel {

    /**
     * can_republish : 1
     * message :
     */

    private int can_republish;
    private String message;

    public int getCan_republish() {
        return can_republish;
    }

    public void setCan_republish(int can_republish) {
        this.can_republish = can_republish;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
