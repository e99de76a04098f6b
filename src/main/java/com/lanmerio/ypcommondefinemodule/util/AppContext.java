/*
 * Holds one static AppController and sends context, activity and resource lookups to that
 * controller's top context or top activity.
 */
package com.lanmerio.ypcommondefinemodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.lanmerio.ypcommondefinemodule.base.AppController;

public class AppContext {
    private static AppController manager;

    public static void setManager(AppController manager) {
        AppContext.manager = manager;
    }

    public static AppController getManager() {
        return manager;
    }

    /**
     * Every getter except getManager dereferences the stored controller, so setManager must run
     * before these are called.
     */
    public static Context getContext() {
        return getManager().getTopContext();
    }

    public static Activity getActivity() {
        return getManager().getTopActivity();
    }

    public static Resources getResources() {
        return getManager().getTopContext().getResources();
    }
}
