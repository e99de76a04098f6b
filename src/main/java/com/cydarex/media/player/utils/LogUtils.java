/*
 * Sends every message straight to Log.d under the given tag.
 */
package com.cydarex.media.player.utils;

import android.util.Log;

/**
 * Debug log of the player, tagged per class.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
