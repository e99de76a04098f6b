/*
 * Horizontal-strip variant that puts a centred spinner over the refresh layout and exposes the
 * list's horizontal-drag switch and the auto load-more flag. completeLoading hides the spinner and
 * ends the pending load-more in one call.
 */
package com.lanmerio.veltezo.widgets.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

/**
 * AdvancedRecyclerView for a horizontal strip: a loading spinner over the list until the first
 * load completes, a switch for load-more, and horizontal drags kept from the parent.
 */
public class CustomRecyclerView extends AdvancedRecyclerView {

    private final ProgressBar vewProgress;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vewProgress = new ProgressBar(context);
        // Added after the refresh layout, so it is drawn above the list and the empty and error
        // frames.
        addView(vewProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The superclass always builds its list as a MyRecyclerView, so this cast holds.
     */
    public void setHorizonFirst(int horizonFirst) {
        ((MyRecyclerView) getRecyclerView()).setHorizonFirst(horizonFirst);
    }

    public void setEnableAutoLoadMore(boolean enable) {
        autoLoadMore = enable;
    }

    public View getVewProgress() {
        return vewProgress;
    }

    public void completeLoading() {
        vewProgress.setVisibility(GONE);
        finishLoadMore();
    }
}
