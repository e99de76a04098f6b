/*
 * Draws a horizontal pill-shaped progress bar: a solid rounded background track, overlaid by a
 * rounded bar filled with a two-colour gradient whose width is the ratio of currentVal to maxVal.
 * onMeasure stores the chosen size in measuredWidth and measuredHeight, and onDraw reads those
 * same fields for both layers. Setting the current value triggers a redraw.
 */
package com.lanmerio.veltezo.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.ScreenUtils;

/**
 * Description:
 * 自定义直播进度
 */

public class ProcessView extends View {
    /**
     * The default range is 0 to 100, and currentVal is read against maxVal as a fraction of the
     * full width; neither setter clamps or checks its input.
     */
    private int maxVal = 100;
    private int currentVal = 0;

    private Paint paint;

    private int measuredWidth;
    private int measuredHeight;

    public ProcessView(Context context) {
        this(context, null);
    }

    public ProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMaxVal(int maxVal) {
        this.maxVal = maxVal;
    }

    /**
     * The value is always stored, but a redraw is requested only while it is within maxVal; a
     * larger value shows up at the next redraw from any other cause, and drawProgress then fills
     * the full width.
     */
    public void setCurrentVal(int currentVal) {
        this.currentVal = currentVal;
        if (currentVal <= maxVal) {
            invalidate();
        }
    }

    public int getCurrentVal() {
        return currentVal;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //处理宽
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = widthSize;
        } else {
            measuredWidth = 0;
        }

        //处理高
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            measuredHeight = ScreenUtils.dpToPx(20);
        } else {
            measuredHeight = heightSize;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using half the height as the corner radius makes both ends fully round; for example, a
        // height of 60px gives a radius of 30px.
        int radius = measuredHeight / 2;
        drawBackground(canvas, radius);
        drawProgress(canvas, radius);
    }

    private void drawBackground(Canvas canvas, int radius) {
        paint.setColor(getResources().getColor(R.color.bg_live_process));
        // The same Paint is shared with drawProgress, so the gradient shader left from the
        // previous frame must be cleared, or the track would be painted with the gradient instead
        // of the plain colour.
        paint.setShader(null);
        RectF rectF = new RectF(0, 0, measuredWidth, measuredHeight);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    private void drawProgress(Canvas canvas, int radius) {
        int startColor = getResources().getColor(R.color.color_ffb50d);
        int endColor = getResources().getColor(R.color.color_ff478b);
        if (maxVal == 0) {
            return;
        }
        // Float math keeps the ratio from truncating to 0. For example, currentVal 30, maxVal 100
        // and width 300 give (int)(0.3 * 300) = 90px.
        int currentWidth = (int) (1.0f * currentVal / maxVal * measuredWidth);
        // When the computed width is 0 (for example, a value of 0), no progress layer is drawn and
        // only the track remains.
        if (currentWidth == 0) {
            return;
        }
        // At or above the maximum the bar is set to exactly the view width, so a value such as 150
        // of 100 cannot draw past the track.
        if (currentVal >= maxVal) {
            currentWidth = measuredWidth;
        }
        // The gradient spans only the filled width, so the full start-to-end colour range shows at
        // any progress level.
        LinearGradient linearGradient = new LinearGradient(0, 0, currentWidth, 0, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        RectF rectF = new RectF(0, 0, currentWidth, measuredHeight);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }


}
