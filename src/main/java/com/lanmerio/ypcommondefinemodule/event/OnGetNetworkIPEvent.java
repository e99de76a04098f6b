/*
 * Pairs an address string with a numeric type; both fields are public and can be reassigned.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 * type 0 carries the network (public) address, type 1 the local address.
 */
public class OnGetNetworkIPEvent {
    public int type;
    public String ip;

    public OnGetNetworkIPEvent(int type, String ip) {
        this.type = type;
        this.ip = ip;
    }
}
