package com.lanmerio.ypbasemodule.util;

import android.text.TextUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers of the share and picker code: save, scale, crop to a circle, undo a photo's EXIF
 * rotation.
 */
public class BitmapUtils {

    /**
     * Writes the bitmap as JPEG of the given quality to dir/name; null when it cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap, String dir, String name, int quality) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return out;
    }

    /**
     * Degrees the photo at path is turned by, from its EXIF orientation; 0 when unknown.
     */
    public static int getRotateDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Writes an upright copy of the photo at path beside it and returns the copy's path, or path
     * itself when it cannot be read or written.
     */
    public static String rotateImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(getRotateDegree(path));
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File source = new File(path);
        File file = saveBitmap(rotated, source.getParent(), "rotated_" + source.getName(), 100);
        return file != null ? file.getPath() : path;
    }

    /**
     * The image server's resized copy of url (the same suffix ImageLoader2 asks for).
     */
    public static String getResizedUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + "?x-oss-process=image/resize,w_" + width + ",h_" + height + "/format,webp";
    }

    /**
     * A loadable address for an image: a url stays as it is, a local path becomes a file url.
     */
    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return "file://" + url;
    }
}
