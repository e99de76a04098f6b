/*
 * ViewPager turned on its side in two places: a wrapping page transformer that moves each page's
 * horizontal offset onto the vertical axis, and a coordinate swap applied to touches before the
 * base pager sees them.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager paging up and down: each page is moved from the horizontal slot the pager gives it to
 * the vertical one, and touches reach the pager with x and y swapped, so a vertical swipe turns
 * the page. A page transformer set by the caller runs after the move.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installs the wrapping transformer even with no caller transformer, so pages stack
        // vertically from the start.
        setPageTransformer(false, null);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer, int pageLayerType) {
        super.setPageTransformer(reverseDrawingOrder, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Position 1 is the page to the right: it is shifted back left by one width and
                // down by one height, so it sits directly below the current page.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
                if (transformer != null) {
                    transformer.transformPage(page, position);
                }
            }
        }, pageLayerType);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // Rescales each axis into the other's length: on a 1080 by 1920 pager a touch at (108,
            // 1440) becomes (810, 192), and a second swap restores (108, 1440), which
            // onInterceptTouchEvent relies on so children get the original point. With a zero
            // dimension the event is left as is.
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
