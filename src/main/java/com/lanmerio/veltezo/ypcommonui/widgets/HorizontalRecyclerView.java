/*
 * RecyclerView that keeps its parent from intercepting touches while a gesture is mostly
 * horizontal, and lets the parent take over once it turns vertical. Decisions use raw screen
 * coordinates.
 */
package com.lanmerio.veltezo.ypcommonui.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalRecyclerView extends RecyclerView {
    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    int lastX = 0;
    int lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts by claiming the touch stream from the parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY are set on DOWN and updated on MOVE, so each move measures from
                // the previous point of the current gesture.
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // Ties favor this view: a step of (5, 5) keeps the parent blocked, while (3, 8)
                // releases it so a vertically scrolling parent can intercept.
                if (Math.abs(deltaX) + 0 >= Math.abs(deltaY) + 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // The event is always passed on to RecyclerView's own handling.
        return super.dispatchTouchEvent(ev);
    }
}
