// Stand-in for the V5KF customer-service SDK renamed into the app (not served): maps an image url to its file in the cache directory.
package com.solrarix.client.ui.image;

import android.content.Context;

import java.io.File;

public class DiskCache {
    private final File dir;

    public DiskCache(Context context, File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public File getFile(String url) {
        return new File(dir, String.valueOf(url.hashCode()));
    }
}
