/*
 * ViewPager with a noScroll switch. While it is on, touches, scrolling, nested scrolls, page
 * transformers and page-scroll progress are suppressed or pinned to page 0. Page-change listeners
 * added meanwhile are replaced by an empty one. While it is off, the pager behaves as usual,
 * except that IllegalArgumentException from touch handling is swallowed.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * viewpage是否支持滑动
 */

public class MViewPage extends ViewPager {

    private boolean noScroll = false;

    public MViewPage (Context context) {
        super(context);
    }

    public MViewPage (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Switching on removes every page-change listener already registered. Switching off does not
     * restore them.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
        if (noScroll){
            super.clearOnPageChangeListeners();
        }

    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scrollTo is dropped while noScroll holds, including calls made by ViewPager
        // itself.
        if (!noScroll){
            super.scrollTo(x, y);
        }

    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // While noScroll holds, the caller's listener is discarded and a do-nothing one is
        // registered instead. It stays lost after noScroll is turned off.
        if (!noScroll){
            super.addOnPageChangeListener(listener);
        }else{
            super.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (!noScroll){
            super.onScrollChanged(l,t,oldl, oldt);
        }

    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        if (!noScroll){
            return super.onStartNestedScroll(child, target, nestedScrollAxes);
        }
        // Reports the nested scroll as accepted without passing it to ViewPager.
        return true;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        if (!noScroll){
            return super.startNestedScroll(axes);
        }
        return true;
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        if (!noScroll){
            // A transformer set while noScroll holds is dropped and is not applied later.
            super.setPageTransformer(reverseDrawingOrder, transformer);
        }

    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
       if (!noScroll){
           super.onPageScrolled(position, offset, offsetPixels);
       }else{
           // ViewPager still needs its onPageScrolled call, so it gets position 0 with zero
           // offset.
           super.onPageScrolled(0, 0, 0);
       }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll){
            // Returning false leaves the touch unhandled, so the parent receives it.
            return false;
        }

        // An IllegalArgumentException from ViewPager's touch handling is swallowed, and the event
        // is reported as not handled.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // ignored
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }

        try {
            return super.onInterceptTouchEvent(ev);
        }

        catch (IllegalArgumentException ex) {
            // ignored
        }

        return false;
    }
}
