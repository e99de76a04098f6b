/*
 * Returns the download folder, preferring app-specific external storage; getExternalFilesDir gives
 * null when that storage is not mounted.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloads are kept: the app's external download folder, or its internal files folder when
 * there is no external storage.
 */
public class StorageUtils {

    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // new File only builds a path; the fallback folder is not created here.
        return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
    }
}
