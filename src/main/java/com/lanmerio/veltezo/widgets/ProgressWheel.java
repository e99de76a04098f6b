/*
 * Indeterminate spinner on top of the donut base: each draw derives the arc's start angle from the
 * uptime clock and asks for another frame while visible, so the quarter-circle arc keeps turning.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.lanmerio.veltezo.ypcommonui.view.YPDonutProgress;

/**
 * Spinning loading wheel: an arc turning round a faint circle, one turn a second, while shown.
 */
public class ProgressWheel extends YPDonutProgress {

    private static final long TURN_MILLIS = 1000L;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        unfinishedPaint.setColor(0x44FFFFFF);
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The angle follows the clock, not a frame count, so speed holds at any frame rate; 250 ms
        // into a turn the start is 90, and minus 90 gives 0 degrees.
        float start = (SystemClock.uptimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
        drawRing(canvas, getWidth(), getHeight(), oval, unfinishedPaint, finishedPaint, start - 90, 90);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
