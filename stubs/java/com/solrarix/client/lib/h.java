// Stand-in for the V5KF customer-service SDK renamed into the app (not served): the client agent; there is no service, so init never calls back and start does nothing.
package com.solrarix.client.lib;

import android.content.Context;

import com.solrarix.client.lib.a.c_2;

public class h {

    private static final h INSTANCE = new h();

    public static void a(Context context, String siteId, String account, c_2 callback) {
    }

    public static h a() {
        return INSTANCE;
    }

    public void a(Context context) {
    }
}
