/*
 * Runs a timed loop. start posts nextRow after the display time, moveOneRow animates one row's
 * height of scrolling, and the animator's end listener posts the next row while running stays
 * true. Because running and rowAnimator are shared by these steps, pause stops the loop only
 * between rows, while stop also cancels the row in flight and returns to the top.
 */
package com.lanmerio.floatcomment.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lanmerio.floatcomment.FloatCommentConfig;
import com.lanmerio.floatcomment.FloatCommentLayoutManager;

/**
 * List of floating comments that moves up by one row at a time: each row stays for
 * FloatCommentConfig.displayDuration, then the list slides up one row over animationDuration,
 * until the last comment has gone by. The user cannot drag it: its FloatCommentLayoutManager only
 * lets it scroll while this view moves it.
 */
public class FloatCommentLayout extends RecyclerView {

    private boolean running;
    private ValueAnimator rowAnimator;

    private final Runnable nextRow = new Runnable() {
        @Override
        public void run() {
            moveOneRow();
        }
    };

    public FloatCommentLayout(Context context) {
        super(context);
    }

    public FloatCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts moving, or goes on from where pause left it. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Mid-row nothing is posted, because the running animator's end listener posts the next
        // row now that running is true again; posting here as well would queue nextRow twice.
        if (rowAnimator == null || !rowAnimator.isRunning()) {
            postDelayed(nextRow, FloatCommentConfig.displayDuration);
        }
    }

    /** Stops after the row now moving; start goes on from there. */
    public void pause() {
        running = false;
        // A row that is already animating finishes, and its end listener then sees running false
        // and posts nothing.
        removeCallbacks(nextRow);
    }

    /** Stops and goes back to the first comment. */
    public void stop() {
        pause();
        if (rowAnimator != null) {
            // cancel calls onAnimationCancel before onAnimationEnd, so the cancelled flag keeps
            // the end listener from posting.
            rowAnimator.cancel();
        }
        scrollToPosition(0);
    }

    private void moveOneRow() {
        setScrollable(true);
        // Scrolling is switched on only for this check and for each scrollBy below, then off
        // again, so the user cannot drag the list in between.
        boolean more = canScrollVertically(1);
        setScrollable(false);
        if (!more) {
            // At the end of the list the loop stops; a later start checks again after the display
            // time.
            running = false;
            return;
        }
        int rowHeight = (int) ((FloatCommentConfig.itemHeight + FloatCommentConfig.itemSpacing)
                * getResources().getDisplayMetrics().density);
        rowAnimator = ValueAnimator.ofInt(0, rowHeight);
        rowAnimator.setDuration(FloatCommentConfig.animationDuration);
        rowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int scrolled;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                setScrollable(true);
                // Frames skip values, so only the change since the last frame is scrolled: values
                // 0, 50 and 144 scroll 50 and then 94, adding up to exactly one row.
                scrollBy(0, value - scrolled);
                setScrollable(false);
                scrolled = value;
            }
        });
        rowAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (running && !cancelled) {
                    postDelayed(nextRow, FloatCommentConfig.displayDuration);
                }
            }
        });
        rowAnimator.start();
    }

    private void setScrollable(boolean scrollable) {
        if (getLayoutManager() instanceof FloatCommentLayoutManager) {
            ((FloatCommentLayoutManager) getLayoutManager()).setScrollEnabled(scrollable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending row and any running animation, so nothing scrolls a view that is no
        // longer attached.
        pause();
        if (rowAnimator != null) {
            rowAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
