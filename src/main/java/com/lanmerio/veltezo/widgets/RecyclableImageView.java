/*
 * ImageView whose only change is to clear its drawable after detaching; a view detached and then
 * reattached, as a recycled list row is, shows nothing until an image is set again.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that lets go of its image when it leaves the window, so the bitmap can be reclaimed
 * once the page holding it is gone.
 */
public class RecyclableImageView extends ImageView {

    public RecyclableImageView(Context context) {
        super(context);
    }

    public RecyclableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setImageDrawable(null);
    }
}
