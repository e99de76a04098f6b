/*
 * Event carrying one int source code, read back through getFrom.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class UpdateVideoPlayFromEvent {

    int from;

    public UpdateVideoPlayFromEvent(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }
}
