/*
 * Holds no data, so receivers learn only that a user info click occurred.
 */
package com.lanmerio.veltezo.event;

public class UserInfoClickEvent {

    public UserInfoClickEvent() {

    }

}
