/*
 * Donut progress view that keeps its own clamped percent, passes it to the inherited
 * updateProgress and, after the inherited ring drawing, writes that percent as text at the centre
 * of the inherited oval.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.lanmerio.veltezo.ypcommonui.view.YPDonutProgress;

/**
 * Ring filled clockwise from the top to the current percent, with the percent written inside.
 */
public class PercentageRing extends YPDonutProgress {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPercent;

    public PercentageRing(Context context) {
        this(context, null);
    }

    public PercentageRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        unfinishedPaint.setStrokeWidth(4 * density);
        unfinishedPaint.setColor(0x44FFFFFF);
        finishedPaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public void setCurrentPercent(int percent) {
        // Clamps to 0..100, so 130 shows as 100% and -5 as 0%.
        currentPercent = Math.max(0, Math.min(100, percent));
        updateProgress(currentPercent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the text vertically: ascent is negative and descent positive, so with ascent -13
        // and descent 3 the baseline sits 5 pixels below the oval's centre.
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(currentPercent + "%", oval.centerX(), baseline, textPaint);
    }
}
