/*
 * ScrollView that passes each scroll-position change to a listener and detects when a fling ends.
 * From the moment the finger lifts, it polls getScrollY every 100 ms. It reports onScrolling while
 * the value keeps changing and onScrollStopped once two polls match. Polling stops after that stop
 * report.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 动态滚动条
 */

public class MyScrollview extends ScrollView {

    private OnScrollListener scrollListener;

    /**
     * Scroll position at the last poll, compared with the current one to tell moving from stopped.
     */
    private int lastScrollY;

    private Runnable scrollCheckTask;

    public MyScrollview(Context context) {
        super(context);
        setupScrollCheck();
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrollCheck();
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupScrollCheck();
    }

    private void setupScrollCheck() {
        scrollCheckTask = new Runnable() {
            public void run() {
                // Example: the finger lifts at y=400. If 100 ms later y=520, onScrolling fires,
                // 520 is stored and the check runs again. If the next read is still 520,
                // onScrollStopped fires and polling ends.
                int currentY = getScrollY();

                if (lastScrollY == currentY) {
                    if (scrollListener != null) {
                        scrollListener.onScrollStopped();
                    }
                } else {

                    if (scrollListener != null) {
                        scrollListener.onScrolling();
                    }

                    lastScrollY = getScrollY();
                    postDelayed(scrollCheckTask, 100);

                }
            }
        };

        // Returning false lets ScrollView handle the touch normally. A caller that sets its own
        // touch listener replaces this one and disables stop detection.
        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    lastScrollY = getScrollY();
                    postDelayed(scrollCheckTask, 100);
                }
                return false;
            }
        });

    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Fires for every position change, including programmatic scrolls, not only those after a
        // touch.
        if (scrollListener != null) {
            scrollListener.onScrollPositionChanged(l, t, oldl, oldt);
        }

    }

    public interface OnScrollListener {

        void onScrolling();

        void onScrollPositionChanged(int l, int t, int oldl, int oldt);

        void onScrollStopped();
    }
}
