/*
 * Carries one public, mutable flag saying whether a message dot should show.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class MessageDotEvent {
    public boolean showDot;

    public MessageDotEvent(boolean showDot) {
        this.showDot = showDot;
    }
}
