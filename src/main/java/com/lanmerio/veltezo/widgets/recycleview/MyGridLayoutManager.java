/*
 * Grid layout manager that calls a listener after every completed layout pass. With no listener
 * set, it behaves like a plain GridLayoutManager.
 */
package com.lanmerio.veltezo.widgets.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid layout manager that tells a listener when a layout pass has finished.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    private OnLayoutCompletedListener layoutCompletedListener;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setLayoutCompletedListener(OnLayoutCompletedListener layoutCompletedListener) {
        this.layoutCompletedListener = layoutCompletedListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // Calling super first means the listener runs only after the grid has done its own
        // post-layout work.
        super.onLayoutCompleted(state);
        if (layoutCompletedListener != null) {
            layoutCompletedListener.onLayoutFinished();
        }
    }

    public interface OnLayoutCompletedListener {
        void onLayoutFinished();
    }
}
