/*
 * Subclass of the support LinearLayoutManager that adds no behaviour; its two-argument constructor
 * lays out in the given orientation and never reverses the layout.
 */
package com.lanmerio.veltezo.widgets.recycleview;

import android.content.Context;

/**
 * The app's linear layout manager; it lays out as the support one does.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
