/*
 * Image view clipped to the shape that addOutline gives. Each draw rebuilds the path and clips the
 * image to it. With a positive border width, it then strokes the same shape, inset by half the
 * border, over the image edge.
 */
package com.lanmerio.veltezo.ypcommonui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to the largest circle that fits in it, with an optional ring around it;
 * subclasses clip to another shape through addOutline.
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Ring width in pixels; 0 draws no ring. */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so a size change needs no extra handling.
        clipPath.reset();
        addOutline(clipPath, 0);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restored before the ring is drawn, so the ring is not clipped to the shape.
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            clipPath.reset();
            // Inset by half the width so that the stroke's outer edge meets the clip edge: in a
            // 100 x 80 view with a 4 px border, the clip radius is 40 and the ring runs from 36 to
            // 40.
            addOutline(clipPath, borderWidth / 2f);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(clipPath, borderPaint);
        }
    }

    /** Adds the shape the image is clipped to, inset by the given amount, to the path. */
    protected void addOutline(Path path, float inset) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        path.addCircle(cx, cy, Math.min(cx, cy) - inset, Path.Direction.CW);
    }
}
