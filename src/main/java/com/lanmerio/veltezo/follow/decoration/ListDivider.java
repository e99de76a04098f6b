/*
 * Thin subclass of the support library's DividerItemDecoration whose setDivider just forwards the
 * drawable to setDrawable.
 */
package com.lanmerio.veltezo.follow.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Divider drawn between list rows (orientation 1 is vertical), with the drawable given.
 */
public class ListDivider extends DividerItemDecoration {

    /**
     * orientation is passed straight to the parent.
     */
    public ListDivider(Context context, int orientation) {
        super(context, orientation);
    }

    public void setDivider(Drawable divider) {
        setDrawable(divider);
    }
}
