// Stand-in for the V5KF customer-service SDK renamed into the app (not served): decodes a local image file scaled down to fit.
package com.solrarix.client.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

    /** Null when path is not a readable image file, e.g. a remote URL. */
    public static Bitmap loadScaledBitmap(String path, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
