/*
 * Plain view that on every draw fills its whole area with one translucent white rectangle; it
 * holds no state, so only its size or an outside invalidate changes what it shows.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar of the recording screen along which recorded time is shown. Its screen (RecordActivity) is
 * absent, so nothing sets a time on it yet: it draws its empty track.
 */
public class RecordTimelineView extends View {

    private final Paint trackPaint = new Paint();

    public RecordTimelineView(Context context) {
        this(context, null);
    }

    public RecordTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
    }
}
