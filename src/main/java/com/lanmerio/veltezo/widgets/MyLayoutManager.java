/*
 * Staggered grid layout manager that ignores the height spec from its parent and measures with
 * AT_MOST a very large height. Inside a scrolling parent, the list therefore takes the height of
 * its content. The size is shifted right by two because MeasureSpec keeps the mode in the top two
 * bits.
 */
package com.lanmerio.veltezo.widgets;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class MyLayoutManager extends StaggeredGridLayoutManager{

    public MyLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec,
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
