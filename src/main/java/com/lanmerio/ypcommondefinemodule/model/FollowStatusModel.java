/*
 * Holds a single follow_status int read from a response, which is 0 when the key is absent.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class FollowStatusModel {

    private int follow_status;

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }
}
