/*
 * Bar drawn from two longs: the full width as a faint track, then the left part in white scaled by
 * progress over max; setTimes replaces both, setProgress only the progress, and each redraws.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal bar showing how far playback has got: progress out of max, filled from the left.
 */
public class TimeProgress extends View {

    private final Paint trackPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private long progress;
    private long max = 1000L;

    public TimeProgress(Context context) {
        this(context, null);
    }

    public TimeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setColor(Color.WHITE);
    }

    public void setTimes(long progress, long max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // A max of zero or less draws only the track, avoiding a division by zero; otherwise the
        // ratio is clamped, so progress 250 of 1000 fills a quarter and 1500 fills it all.
        if (max > 0) {
            float ratio = Math.max(0f, Math.min(1f, (float) progress / max));
            canvas.drawRect(0, 0, getWidth() * ratio, getHeight(), progressPaint);
        }
    }
}
