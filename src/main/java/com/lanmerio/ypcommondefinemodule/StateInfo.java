/*
 * Holds a numeric state, an enabled flag and a name. isActive is true only when the state equals
 * 2, and the enabled flag is read separately from that state.
 */
package com.lanmerio.ypcommondefinemodule;

public class StateInfo {
    private int state;
    private boolean enabled;
    private String name;

    public StateInfo(int state, boolean enabled, String name) {
        this.state = state;
        this.name = name;
        this.enabled = enabled;
    }

    public boolean isActive() {
        return state == 2;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }
}
