// Stand-in for the Weibo SDK 3.x (not served): image part of a Weibo message; keeps the encoded image and thumbnail.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    public byte[] imageData;
    public byte[] thumbData;

    public void setImageObject(Bitmap bitmap) {
        imageData = encode(bitmap, Bitmap.CompressFormat.JPEG);
    }

    public void setThumbImage(Bitmap bitmap) {
        thumbData = encode(bitmap, Bitmap.CompressFormat.JPEG);
    }

    private static byte[] encode(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 85, out);
        return out.toByteArray();
    }
}
