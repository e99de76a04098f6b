/*
 * Progress ring view plus two static helpers that other ring views can share: strokePaint builds
 * the paints, and drawRing fits a square ring into any box and draws the arc over it. onDraw turns
 * progress and max into a sweep angle and draws it from the top. setMax and updateProgress only
 * store the value and invalidate.
 */
package com.lanmerio.veltezo.ypcommonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Donut progress: a faint ring with the done part, progress out of max, drawn clockwise from the
 * top. Its ring drawing (drawRing) serves the app's other rings too.
 */
public class YPDonutProgress extends View {

    protected final Paint unfinishedPaint;
    protected final Paint finishedPaint;
    protected final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public YPDonutProgress(Context context) {
        this(context, null);
    }

    public YPDonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp, scaled to pixels by the screen density.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        unfinishedPaint = strokePaint(stroke, 0x33FFFFFF);
        finishedPaint = strokePaint(stroke, Color.WHITE);
    }

    /** An anti-aliased stroke of the given width and colour. */
    public static Paint strokePaint(float width, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        return paint;
    }

    /**
     * Draws a ring centred in a width x height box, as large as fits, and over it the arc from
     * startAngle (-90 is the top) sweeping clockwise; oval is set to the ring's bounds.
     */
    public static void drawRing(Canvas canvas, int width, int height, RectF oval, Paint ringPaint,
                                Paint arcPaint, float startAngle, float sweep) {
        // The oval is inset by half the arc's stroke so that the stroke stays inside the box.
        float half = arcPaint.getStrokeWidth() / 2f;
        float size = Math.min(width, height);
        float left = (width - size) / 2f;
        float top = (height - size) / 2f;
        // Worked case: a 100 x 60 box with a 6 px stroke gives size 60, left 20 and top 0, so the
        // oval runs from (23, 3) to (77, 57).
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(oval, ringPaint);
        canvas.drawArc(oval, startAngle, sweep, false, arcPaint);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void updateProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Progress is clamped to 0..max before scaling: 25 of 100 sweeps 90 degrees, 150 of 100
        // sweeps the full 360, and a max of 0 or less draws no arc.
        float sweep = max > 0 ? 360f * Math.max(0, Math.min(progress, max)) / max : 0;
        drawRing(canvas, getWidth(), getHeight(), oval, unfinishedPaint, finishedPaint, -90, sweep);
    }
}
