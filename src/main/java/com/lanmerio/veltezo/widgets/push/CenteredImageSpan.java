/*
 * Draws an image span centred on the text line rather than sitting on the baseline.
 */
package com.lanmerio.veltezo.widgets.push;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

	public CenteredImageSpan(Context context, final int resId) {
		super(context, resId);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Takes the midpoint of ascent and descent and subtracts half the drawable height: with
		// y=100, ascent=-30, descent=10 and height 40, the result is 90-20=70.
		int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);

		canvas.save();
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}
}
