/*
 * Holds a bitmap and a horizontal window into it. setRange accepts only windows that fit inside
 * the bitmap, and each draw crops that slice and paints it at the same x, leaving the rest of the
 * view empty.
 */
package com.lanmerio.veltezo.widgets.editVideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the part of the bitmap between rangeStart and rangeStart + rangeWidth
 */

public class DrawRangeView extends View {

    private Bitmap bitmap = null;

    private int rangeStart;
    private int rangeWidth;

    public DrawRangeView(Context context) {
        super(context);
    }

    public DrawRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawRangeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Checked again at draw time, because setBitmap can swap in a bitmap too narrow for the
        // stored range.
        if (isRangeValid(rangeStart, rangeWidth)) {
            int bitmapHeight = bitmap.getHeight();
            Bitmap clipBitmap = Bitmap.createBitmap(bitmap, rangeStart, 0, rangeWidth, bitmapHeight);
            canvas.drawBitmap(clipBitmap, rangeStart, 0, null);
        }
    }

    /**
     * Does not invalidate, so the new bitmap appears on the next setRange or redraw.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRange(int rangeStart, int rangeWidth) {
        // An invalid range is ignored and the previous window keeps being drawn. For a 600 px wide
        // bitmap, (450, 150) is accepted and (451, 150) is rejected.
        if (isRangeValid(rangeStart, rangeWidth)) {
            this.rangeStart = rangeStart;
            this.rangeWidth = rangeWidth;
            invalidate();
        }
    }

    private boolean isRangeValid(int start, int width) {
        return start >= 0 && width > 0 && null != bitmap && bitmap.getHeight() > 0 && start + width <= bitmap.getWidth();
    }
}
