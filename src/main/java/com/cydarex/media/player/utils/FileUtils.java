/*
 * Names and removes cache files; neither method creates anything on disk.
 */
package com.cydarex.media.player.utils;

import java.io.File;

/**
 * File helpers of the player cache: fresh cache file names and removal of cached files.
 */
public class FileUtils {
    /**
     * A new file name, unique by time, for a download saved into a cache directory.
     */
    public static String mktemp() {
        // Builds a name only: no file is created and no directory is prefixed.
        return System.currentTimeMillis() + "_" + System.nanoTime() + ".tmp";
    }

    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        // A null path, a missing path or a directory gives false; only a regular file is deleted.
        return file.isFile() && file.delete();
    }
}
