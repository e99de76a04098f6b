// Stand-in for the V5KF customer-service SDK renamed into the app (not served): client settings; there is no service to send them to, so it only keeps what the app hands it.
package com.solrarix.client.lib;

import android.content.Context;

public class i {

    /** FileProvider authority for files shared with the service. */
    public static String a;

    private static final i INSTANCE = new i();

    public String siteId;
    public String nickname;
    public int gender;
    public String avatar;
    public String uid;
    public int vip;

    public static i a(Context context) {
        return INSTANCE;
    }

    public void a(String siteId) {
        this.siteId = siteId;
    }

    public void n() {
    }

    public void c(String nickname) {
        this.nickname = nickname;
    }

    public void a(int gender) {
        this.gender = gender;
    }

    public void d(String avatar) {
        this.avatar = avatar;
    }

    public void f(String uid) {
        this.uid = uid;
    }

    public void c(int vip) {
        this.vip = vip;
    }
}
