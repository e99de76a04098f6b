/*
 * ViewPager in which setCurrentItem(int) always jumps without animation and swiping can be turned
 * off with setPagingEnabled. While paging is disabled, no touch is consumed or intercepted.
 * IllegalArgumentException from touch handling is swallowed.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主类，禁止滑动
 */

public class MainTabViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public MainTabViewPager(Context context, AttributeSet atrs) {
        super(context, atrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps without smooth scrolling; callers wanting animation
        // must use the two-argument form.
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, or when ViewPager throws IllegalArgumentException, the event is left
        // unhandled.
        if (this.pagingEnabled) {
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                // ignored
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(event);
            }

            catch (IllegalArgumentException ex) {
                // ignored
            }
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
