/*
 * A marker event with no data; posting it is the whole signal.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class RefreshRedPointEvent {

    public RefreshRedPointEvent() {

    }

}
