/*
 * Custom view that paints one short, translucent white diagonal line near its top-left corner.
 * initPaint sets up the shared Paint once, and onDraw resets its style, width and color before
 * each draw.
 */
package com.lanmerio.veltezo.ypcommonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanmerio.ypbasemodule.util.DeviceUtils;

public class BackslashView extends View {
	private Paint paint;

	public BackslashView(Context context) {
		this(context, null);
	}

	public BackslashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(DeviceUtils.dipToPx(getContext(), 1.0f));
		// Alpha 76 of 255 is about 30% opacity white.
		paint.setColor(Color.argb(76, 255, 255, 255));
		// The line runs from (0, 7dp) on the left edge to (5dp, 0) on the top edge and is drawn
		// 1dp wide.
		canvas.drawLine(0,DeviceUtils.dipToPx( getContext(),7.0f),DeviceUtils.dipToPx(getContext(),5.0f),0, paint);
	}

	private void initPaint() {
		paint = new Paint();
		paint.setTextSize(100.0f);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setStrokeWidth(10);
		paint.setColor(Color.argb(76, 255, 255, 255));
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true); // 设置画笔的锯齿效果
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
