/*
 * A vertical LinearLayoutManager whose vertical scrolling stays off until setScrollEnabled(true)
 * is called. Its scroll and layout overrides catch any exception from the superclass and print its
 * stack trace instead of letting it propagate. A failed scroll reports zero distance consumed.
 */
package com.lanmerio.floatcomment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class FloatCommentLayoutManager extends LinearLayoutManager {


    /**
     * Starts false, so a newly built manager refuses vertical scrolling until a caller turns it
     * on.
     */
    private boolean scrollEnabled = false;

    public FloatCommentLayoutManager(Context context) {
        super(context);
        setVerticalOrientation();
    }


    private void setVerticalOrientation() {
        setOrientation(VERTICAL);
    }


    //监听是否在滑动屏幕
    @Override
    public void onScrollStateChanged(int state) {
        // Verbose trace of each scroll state change; the superclass call below still does the real
        // work.
        Logger2.logVerbose("LayoutManager", "state = " + state);
        super.onScrollStateChanged(state);
    }

    //控制recyclerView是否可以滑动
    @Override
    public boolean canScrollVertically() {
        // RecyclerView checks this before touch drags and scrollBy calls, so while it returns
        // false those produce no vertical movement.
        return scrollEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        int res = 0;
        try {
            // If the superclass throws, res stays 0, telling RecyclerView that no pixels were
            // consumed for this dy.
            res = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return res;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int res = 0;
        try {
            // With vertical orientation the superclass consumes no horizontal distance, so this
            // normally returns 0 either way.
            res = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return res;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An exception here is printed rather than rethrown, so the layout pass ends early
            // instead of crashing the RecyclerView.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
