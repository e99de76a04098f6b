/*
 * Extends the support library pager snap so that each time it works out the scroll needed to snap
 * onto a target view, it also checks whether that view already sits in its snapped place. If that
 * view's adapter position differs from the last one reported, it tells a listener the previous and
 * new positions. The orientation read on attach decides which axis is measured.
 */
package com.lanmerio.veltezo.view.loopscroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager snap helper that reports to a listener when the snapped position changes.
 */
public class PagingSnapHelper extends PagerSnapHelper {

    protected RecyclerView recyclerView;
    /**
     * Adapter position last reported to the listener; it is -1 until the first snap, so the first
     * callback gets -1 as the previous position.
     */
    int lastSnapPosition = -1;
    OnSnapPositionListener onSnapPositionListener;
    /**
     * Stays horizontal unless the attached layout manager is a LinearLayoutManager, whose
     * orientation replaces it on attach.
     */
    int orientation = LinearLayoutManager.HORIZONTAL;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };

    public PagingSnapHelper setOnSnapPositionListener(OnSnapPositionListener onSnapPositionListener) {
        this.onSnapPositionListener = onSnapPositionListener;
        return this;
    }

    public static abstract class OnSnapPositionListener {

        public void onSnapPositionChanged(int prevPosition, int position) {
            // Override to implement
        }

        @Deprecated
        public void onSnapped(int position) {
        }
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // Removing before adding keeps a repeated attach to the same view from registering the
            // listener twice.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                orientation = linearLayoutManager.getOrientation();
            }
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager,
            View targetView) {
        // adapter position
        int curSnapPos = ((RecyclerView.LayoutParams) targetView.getLayoutParams()).getViewAdapterPosition();
        int lastItemStart = targetView.getLeft();
        int lastItemEnd = targetView.getRight();
        int lastItemTop = targetView.getTop();
        int lastItemBottom = targetView.getBottom();
        ViewGroup parent = (ViewGroup) targetView.getParent();
        boolean isLastItem = false;
        int[] result;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // The last item may be unable to scroll to the start, so it also counts as snapped
            // once its end is flush with the parent's measured width.
            isLastItem = curSnapPos == layoutManager.getItemCount() - 1
                    && lastItemEnd == parent.getMeasuredWidth();
            // The distance is the view's left edge, so it snaps to x = 0 of the parent; a view at
            // left 120 gives {120, 0}.
            result = new int[]{lastItemStart, 0};
        } else {
            isLastItem = curSnapPos == layoutManager.getItemCount() - 1
                    && lastItemBottom == parent.getMeasuredHeight();
            result = new int[]{0, lastItemTop};
        }
        if (onSnapPositionListener != null && lastSnapPosition != curSnapPos) {
            // A view counts as snapped when no distance remains or it is the flush last item; item
            // 4 at left 0 with lastSnapPosition 3 gives {0, 0} and a callback with (3, 4), and
            // later calls for item 4 report nothing.
            boolean onSnap = (orientation == LinearLayoutManager.HORIZONTAL
                    && (0 == result[0] || isLastItem))
                    || (orientation == LinearLayoutManager.VERTICAL
                    && (0 == result[1] || isLastItem));
            if (onSnap) {
                int prevPosition = lastSnapPosition;
                lastSnapPosition = curSnapPos;
                // The deprecated single-position callback runs before onSnapPositionChanged.
                onSnapPositionListener.onSnapped(lastSnapPosition);
                onSnapPositionListener.onSnapPositionChanged(prevPosition, lastSnapPosition);
            }
        }
        return result;
    }
}
