/*
 * Writes a Bitmap to a file in a given folder at quality 100 and returns the file's absolute path,
 * creating the folder first when it is missing. The two JPEG wrappers fix the format, and saveJpeg
 * also fixes the folder to StoragePaths.tempDir and drops the path.
 */
package com.lanmerio.ypbasemodule.util;

import android.graphics.Bitmap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    public static void saveJpeg(String name, Bitmap cover) {
        saveBitmap(StoragePaths.tempDir, name, cover, Bitmap.CompressFormat.JPEG);
    }

    public static String saveJpegNamed(String dic, String name, Bitmap cover) {
        return saveBitmap(dic, name, cover, Bitmap.CompressFormat.JPEG);
    }

    public static String saveBitmap(String dir, String name, Bitmap cover, Bitmap.CompressFormat type) {
        // A null format falls back to JPEG, so the extension chosen below is ".jpg".
        if (type == null) {
            type = Bitmap.CompressFormat.JPEG;
        }
        // A name without any dot gets an extension from the format: JPEG gives ".jpg", and every
        // other format gives ".png", so "cover" saved as WEBP becomes "cover.png". A name that
        // already holds a dot, such as "a.b", is kept as is.
        if (!name.contains(".")) {
            name = name + (type == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png");
        }
        File picturesDir = new File(dir);
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }
        File filepath = new File(picturesDir, name);
        FileOutputStream os = null;
        try {
            filepath.createNewFile();
            os = new FileOutputStream(filepath);
            cover.compress(type, 100, os);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        // The path is returned whether or not the write succeeded, so the return value alone does
        // not show success.
        return filepath.getAbsolutePath();

    }

}
