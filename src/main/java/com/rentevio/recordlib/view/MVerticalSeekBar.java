/*
 * Draws a vertical slider: a rounded track in the middle third of the width, and a circular thumb
 * whose center moves down as progress rises from 0 to maxProgress. The thumb position needs the
 * view height, which init reads after layout through a posted runnable; until then the thumb sits
 * at the top. setCurrentProgress redraws immediately.
 */
package com.rentevio.recordlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MVerticalSeekBar extends View {

    private Paint paint;

    private int seekbarBgColor;

    private int seekbarSelectedColor;

    private int seekbarThumbColor;

    private int viewHeight; //控件高度

    private RectF trackRect;

    private final int minProgress = 0;

    private final int progressStep = 1;//步长
    private int currentProgress = 50;
    private int maxProgress = 100;

    private boolean thumbEnlarged;


    public MVerticalSeekBar(Context context) {
        super(context);
        init();
    }

    public MVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // All three colors start white, and the one paint, set to the background color, draws both
        // the track and the thumb.
        seekbarBgColor = Color.parseColor("#FFFFFF");
        seekbarSelectedColor = Color.parseColor("#FFFFFF");
        seekbarThumbColor = Color.parseColor("#FFFFFF");

        paint = new Paint();
        paint.setColor(seekbarBgColor);
        paint.setAntiAlias(true);
        trackRect = new RectF();


        // getHeight is zero before layout, so the height is taken once the view is laid out, and a
        // redraw then places the thumb.
        this.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = getHeight();
                invalidate();
            }
        });
    }

    public void setSeekbarBgColor(int seekbarBgColor){
        this.seekbarBgColor = seekbarBgColor;
    }

    public void setSeekbarSelectedColor(int seekbarSelectedColor){
        this.seekbarSelectedColor = seekbarSelectedColor;
    }

    public void setCurrentProgress(int currentProgress){
        this.currentProgress = currentProgress;
        invalidate();
    }

    public int getCurrentProgress(){
        return currentProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // track occupies the middle third of the width
        trackRect.set(getWidth()/3,0,getWidth()*2/3, getHeight());
        canvas.drawRoundRect(trackRect, 20f, 20f, paint);
        drawThumb(canvas);
    }

    private void drawThumb(Canvas canvas){
        int radius = getRadius();
        float circleY = computeThumbY(radius);

        canvas.drawCircle(getWidth()/2, circleY, radius, paint);
    }

    /**
     *
     * 获取半径
     *
     * */
    private int getRadius(){
        // Half the width makes the thumb as wide as the view, three times the track's width; the
        // enlarged flag adds 2dp.
        int radius = getWidth()/2;
        if (thumbEnlarged){
            radius += dpToPx(2,getContext());
        }
        return radius;
    }

    private float computeThumbY(int radius){
        float circleY;
        if (viewHeight == 0){
            circleY =  radius;
        }else{
            // The math is done in integers before the float conversion: height 400 and progress 50
            // give 200. Width 30 means radius 15, so progress 2 (y 8) is clamped to 15 and the
            // thumb never leaves the view.
            circleY = currentProgress*viewHeight/maxProgress;
            if(circleY < radius){
                circleY =  radius;
            }else if(circleY > viewHeight-radius){
                circleY =  viewHeight-radius;
            }
        }
        return circleY;
    }

    /**
     * At 2dp on a density-3 screen this returns 6; the cast drops any fraction.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

}
