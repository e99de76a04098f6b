/*
 * Static hooks the start screen calls: startDownload takes a context and starts no work, and
 * forwardActivity finishes whichever activity it is handed.
 */
package com.lanmerio.veltezo.view.activity;

import android.app.Activity;
import android.content.Context;

/**
 * The start screen's hooks into a plugin loader. No plugin framework and no plugin source come
 * with this app, so there is nothing to download, and Back on the start screen closes it.
 */
public class PluginLoader {

    public static void startDownload(Context context) {
    }

    public static void forwardActivity(Activity activity) {
        activity.finish();
    }
}
