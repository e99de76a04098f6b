/*
 * Supplies the clip shape to CircleImageView by overriding addOutline with a rounded rectangle
 * whose radius defaults to 4 dp and can be changed later.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

/**
 * ImageView clipped to a rounded rectangle, with an optional border drawn along its edge.
 */
public class RoundedImageView extends CircleImageView {

    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void addOutline(Path path, float inset) {
        // The rectangle is shrunk by inset on every side, so with inset 2 on a 100 by 60 view it
        // spans 2..98 by 2..58.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }
}
