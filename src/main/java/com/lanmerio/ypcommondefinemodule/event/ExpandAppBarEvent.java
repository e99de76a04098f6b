/*
 * A marker event with no data; posting it is the whole message.
 */
package com.lanmerio.ypcommondefinemodule.event;

//通知主页AppBar展开
public class ExpandAppBarEvent {

    public ExpandAppBarEvent() {
    }
}
