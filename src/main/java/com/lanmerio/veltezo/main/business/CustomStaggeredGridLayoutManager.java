/*
 * Extends the staggered grid layout manager with one optional callback that fires after each
 * layout pass finishes. Callers set the listener to start notifications and clear it to stop them;
 * only one listener is held, so setting another replaces the first.
 */
package com.lanmerio.veltezo.main.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class CustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private LayoutCompletedListener layoutListener;

    public CustomStaggeredGridLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomStaggeredGridLayoutManager(final int spanCount, final int orientation) {
        super(spanCount, orientation);
    }

    public void setLayoutCompletedListener(final LayoutCompletedListener listener) {
        this.layoutListener = listener;
    }

    public void clearLayoutCompletedListener() {
        this.layoutListener = null;
    }

    @Override
    public void onLayoutCompleted(final RecyclerView.State state) {
        // The base class finishes its own completion work first, so the listener runs after the
        // layout state is settled.
        super.onLayoutCompleted(state);

        if (this.layoutListener != null) {
            this.layoutListener.onLayoutCompleted();
        }
    }

    public interface LayoutCompletedListener {
        void onLayoutCompleted();
    }
}
