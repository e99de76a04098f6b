// Stand-in for the V5KF customer-service SDK renamed into the app (not served): where ImageLoader2 keeps downloaded images, the app's cache directory.
package com.solrarix.client.ui.image;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }
}
