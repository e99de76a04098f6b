/*
 * Carries one flag telling whether the find tab's red point should show.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class FindTabRedPointEvent {
    boolean isShow;
    public FindTabRedPointEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
