// Stand-in for the V5KF customer-service SDK renamed into the app (not served): client settings; there is no service to send them to.
package com.solrarix.client.lib;

import android.content.Context;

public class i {

    /** FileProvider authority for files shared with the service. */
    public static String a;

    private static final i INSTANCE = new i();

    public static i a(Context context) {
        return INSTANCE;
    }

    public void a(String siteId) {
    }

    public void n() {
    }

    public void c(String nickname) {
    }

    public void a(int gender) {
    }

    public void d(String avatar) {
    }

    public void f(String uid) {
    }

    public void c(int vip) {
    }
}
