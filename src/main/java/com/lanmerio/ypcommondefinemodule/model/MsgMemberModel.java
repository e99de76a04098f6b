/*
 * Describes a message's member. The id is an int, while message item ids are Strings.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class MsgMemberModel {
    private int id;
    private String nickname;
    private String avatar;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

}
