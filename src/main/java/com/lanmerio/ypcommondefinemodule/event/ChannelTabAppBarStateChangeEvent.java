/*
 * Carries an app bar state as an int, meant to be STATE_COLLAPSE or STATE_EXPANDED; the
 * constructor does not check the value.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class ChannelTabAppBarStateChangeEvent {
    public static final int STATE_COLLAPSE = 1;  //折叠
    public static final int STATE_EXPANDED = 2;  //展开
    private int state;

    public ChannelTabAppBarStateChangeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
