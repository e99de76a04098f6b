/*
 * Draws a divider drawable under each visible RecyclerView child, spanning the parent's width
 * inside its left and right padding. It draws in onDrawOver, so the dividers are painted after the
 * child views and sit on top of them.
 */
package com.lanmerio.veltezo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanmerio.veltezo.R;

public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public RecyclerDividerDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.recycler_divider);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height; the last visible child gets one too.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

}
