/*
 * Draws a Picasso source bitmap into a new bitmap of the same size through a rounded-rectangle
 * mask, then recycles the source so Picasso gets only the rounded copy. key() ties the cache entry
 * to the radius.
 */
package com.lanmerio.ypbasemodule.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso变换：把图片画成圆角，半径为像素
 */
public class RoundCornerTransform implements Transformation {

    private final int radius;

    public RoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rect covers the whole bitmap, so CLAMP never stretches edge pixels. A radius of 16
        // rounds each corner with a 16-pixel arc, and the ARGB_8888 pixels outside the arcs stay
        // transparent.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso requires the source to be recycled when a different bitmap is returned.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "round_corner_" + radius;
    }
}
