/*
 * Endless horizontal carousel: LoopAdapter reports a huge item count and maps each position onto a
 * real item, the view starts scrolled near the middle, and a self-rescheduling Runnable pages
 * forward one item per interval. Every scheduling path goes through startAutoScroll, which first
 * drops any pending run, so at most one is queued; touches, detach, adapter swaps and data changes
 * stop or restart the cycle.
 */
package com.lanmerio.veltezo.view.loopscroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Horizontal carousel that pages one item at a time, wraps round from the last item to the first
 * and turns the page by itself every time interval while it is on screen and not being touched.
 */
public class LoopRecyclerView extends RecyclerView {

    /**
     * Delay in milliseconds between automatic page turns; a new value applies from the next
     * scheduling, not to a run already posted.
     */
    private long timeInterval = 3000L;
    private boolean enableScroll = true;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            // Mid-scroll no item may be fully visible, so it falls back to the first partly
            // visible one; if even that is missing, the turn is skipped but the next one is still
            // scheduled.
            int current = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (current == NO_POSITION) {
                current = layoutManager.findFirstVisibleItemPosition();
            }
            if (current != NO_POSITION) {
                smoothScrollToPosition(current + 1);
            }
            startAutoScroll();
        }
    };

    public LoopRecyclerView(Context context) {
        this(context, null);
    }

    public LoopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagingSnapHelper().attachToRecyclerView(this);
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    /** With scrolling off the carousel neither turns by itself nor follows drags; taps still reach the items. */
    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
        startAutoScroll();
    }

    /** New data starts the loop over. */
    private final AdapterDataObserver loopObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            restartLoop();
        }
    };

    /**
     * Unhooks the old LoopAdapter first so its data changes no longer restart this view; only
     * LoopAdapters are observed, and any adapter, including null, restarts the loop.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() instanceof LoopAdapter) {
            getAdapter().unregisterAdapterDataObserver(loopObserver);
        }
        super.setAdapter(adapter);
        if (adapter instanceof LoopAdapter) {
            adapter.registerAdapterDataObserver(loopObserver);
        }
        restartLoop();
    }

    private void restartLoop() {
        if (getAdapter() instanceof LoopAdapter) {
            // Starts in the middle of the loop, at the first real item, so it can be dragged back too.
            int real = ((LoopAdapter) getAdapter()).getRealItemCount();
            if (real > 1) {
                // Rounds the midpoint down to a multiple of the real count so the position maps to
                // real index 0: with 4 items, MAX_VALUE / 2 is 1073741823, / 4 is 268435455, times
                // 4 is 1073741820, and 1073741820 % 4 is 0.
                scrollToPosition(LoopAdapter.LOOP_COUNT / 2 / real * real);
            }
        }
        startAutoScroll();
    }

    private void startAutoScroll() {
        removeCallbacks(autoScroll);
        Adapter adapter = getAdapter();
        // Posts only when scrolling is enabled, there are at least two items and the view is in a
        // window, so a disabled, single-item or detached carousel stays still.
        if (enableScroll && adapter != null && adapter.getItemCount() > 1 && isAttachedToWindow()) {
            postDelayed(autoScroll, timeInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A press stops the timer and a release or cancel restarts it, so the next turn comes a
        // full interval after the finger lifts.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoScroll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return enableScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return enableScroll && super.onTouchEvent(e);
    }

    /**
     * Adapter over the real items: the list shows them over and over, and binding is handed the
     * real index.
     */
    public static abstract class LoopAdapter extends Adapter<ViewHolder> {

        static final int LOOP_COUNT = Integer.MAX_VALUE;

        public abstract int getRealItemCount();

        public abstract void onBindRealViewHolder(ViewHolder holder, int realPosition);

        @Override
        public int getItemCount() {
            int real = getRealItemCount();
            // With zero or one real item the count is not inflated, so the list shows them once,
            // startAutoScroll never posts, and binding never divides by zero.
            return real > 1 ? LOOP_COUNT : real;
        }

        @Override
        public final void onBindViewHolder(ViewHolder holder, int position) {
            onBindRealViewHolder(holder, position % getRealItemCount());
        }
    }
}
