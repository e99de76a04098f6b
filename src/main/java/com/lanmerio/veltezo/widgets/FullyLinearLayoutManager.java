/*
 * A linear layout manager that, unless both measure specs are EXACTLY, sizes the RecyclerView to
 * its content. It fetches each child from the recycler, measures it with the scrolling axis
 * unconstrained, and recycles it again at once, summing sizes along that axis until the available
 * size is reached. The cross size comes from the first item, and padding is added at the end.
 * childSize is shared state across measures: it holds the last measured child's size, starts from
 * a default, and is cleared when the orientation changes. When it is built from a RecyclerView
 * whose over-scroll mode is IF_CONTENT_SCROLLS, each measure also switches that view's over-scroll
 * mode depending on whether the content fits.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;

import java.lang.reflect.Field;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * [width, height] of the most recently measured child, margins included. When a position is
     * not measured, the old value is added again as that item's size.
     */
    private final int[] childSize = new int[2];

    /**
     * Placeholder size along the scrolling axis, used by cacheDefaultSize before any child has
     * been measured.
     */
    private int defaultSize = 100;

    private boolean skipChildLayout;

    private final RecyclerView recyclerView;

    /**
     * Copied from the RecyclerView in those constructors; only IF_CONTENT_SCROLLS makes onMeasure
     * change it. The field itself is never updated, so the check is re-evaluated on every measure.
     */
    private int overScrollMode = View.OVER_SCROLL_ALWAYS;

    public FullyLinearLayoutManager(Context context) {
        super(context);
        recyclerView = null;
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        recyclerView = null;
    }

    public FullyLinearLayoutManager(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    public FullyLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.recyclerView = recyclerView;
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    private final Rect itemDecorRect = new Rect();

    /**
     * UNSPECIFIED has mode bits 0, so with size 0 this spec is 0 and works as a parent size of 0
     * along the scrolling axis.
     */
    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        boolean hasWidthSize = widthMode != View.MeasureSpec.UNSPECIFIED;
        boolean hasHeightSize = heightMode != View.MeasureSpec.UNSPECIFIED;
        boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        boolean vertical = getOrientation() == OrientationHelper.VERTICAL;

        final int widthUnspecified = FullyLinearLayoutManager.makeUnspecifiedSpec();

        // With both dimensions fixed, the content size cannot change the result, so the base
        // measurement is used.
        if (exactWidth && exactHeight) {
            // no need for auto measure
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        // Seeds childSize only while both entries are still 0, for example (available width, 100)
        // when vertical.
        cacheDefaultSize(widthSize, heightSize, vertical);

        int height = 0;
        int width = 0;

        // do heavy job:
        recycler.clear();
        int firstAdapterPosition = state.getItemCount();
        int itemCount = getItemCount();

        // Vertical example: AT_MOST 500 with 120-pixel items sums 120, 240, 360, 480, then 600 at
        // the fifth item and stops there; with no padding, the min later cuts it to 500. With an
        // UNSPECIFIED spec the loop measures every item.
        for (int i = 0; i < itemCount; i++) {

            if (vertical) {

                if (!skipChildLayout) {
                    if (i < firstAdapterPosition) {
                        measureChild(recycler, i, widthSize, widthUnspecified, childSize);
                    } else {
                        ignorePosition(i);
                    }
                }

                height += childSize[1];
                if (i == 0) {
                    // The cross-axis size is taken from the first item only.
                    width = childSize[0];
                }

                if (hasHeightSize && height >= heightSize) {
                    break;
                }
            } else {

                if (!skipChildLayout) {
                    if (i < firstAdapterPosition) {
                        measureChild(recycler, i, widthUnspecified, heightSize, childSize);
                    } else {
                        ignorePosition(i);
                    }
                }

                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }

                if (hasWidthSize && width >= widthSize) {
                    break;
                }
            }

        }

        // An exact spec keeps its size. Otherwise the content plus padding is used, capped at the
        // spec size unless the spec is UNSPECIFIED.
        if (exactWidth) {
            width = widthSize;
        } else {
            width += getPaddingLeft() + getPaddingRight();
            if (hasWidthSize) {
                width = Math.min(width, widthSize);
            }
        }

        if (exactHeight) {
            height = heightSize;
        } else {
            height += getPaddingTop() + getPaddingBottom();
            if (hasHeightSize) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);

        if (recyclerView != null && overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            boolean allowScroll;
            if (vertical) {
                // Content that fits, or an unbounded spec, sets OVER_SCROLL_NEVER; content that
                // fills or exceeds the limit sets OVER_SCROLL_ALWAYS.
                allowScroll = !hasHeightSize || height < heightSize;
            } else {
                allowScroll = !hasWidthSize || width < widthSize;
            }
            ViewCompat.setOverScrollMode(recyclerView, allowScroll ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS);
        }
    }

    private void ignorePosition(int position) {
    }


    private void cacheDefaultSize(int width, int height, boolean vertical) {
        if (childSize[0] == 0 && childSize[1] == 0) {
            if (vertical) { //vertical: use the available width and the default height
                childSize[0] = width;
                childSize[1] = defaultSize;
            } else {
                childSize[0] = defaultSize;
                childSize[1] = height;
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Clearing childSize makes cacheDefaultSize seed the placeholder again for the new axis.
        // The null check covers any call made while the superclass constructor runs, before this
        // class's field initializers.
        if (childSize != null && getOrientation() != orientation) {
            childSize[0] = 0;
            childSize[1] = 0;
        }
        super.setOrientation(orientation);
    }

    /**
     * If the position cannot be fetched, it returns without touching childSize, so the caller
     * reuses the previous size.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] childSize) {
        final View child;
        try {
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            // Position is not available; skip this child.
            return;
        }

        RecyclerView.LayoutParams p =
                (RecyclerView.LayoutParams) child.getLayoutParams();

        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();

        final int horizontalMargin = p.leftMargin + p.rightMargin;
        final int verticalMargin = p.topMargin + p.bottomMargin;

        // Marking the insets dirty before the calculation makes the decoration insets be
        // recomputed instead of read from a cache; doing it again after measuring leaves them to
        // be recomputed at the real layout.
        resetInsetsDirty(p);
        // Compute the item decoration insets for the child.
        calculateItemDecorationsForChild(child, itemDecorRect);

        final int hDecoration = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        final int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        // The first argument acts as a parent size. With canScroll true on the scrolling axis, a
        // child without a fixed dimension is measured unconstrained (UNSPECIFIED); on the other
        // axis MATCH_PARENT becomes EXACTLY and WRAP_CONTENT becomes AT_MOST of the available size
        // less padding, margins and decoration.
        child.measure(
                getChildMeasureSpec(
                        widthSpec,
                        hPadding + horizontalMargin + hDecoration,
                        p.width,
                        canScrollHorizontally() /* horizontal scrolling is possible */),
                getChildMeasureSpec(
                        heightSpec,
                        vPadding + verticalMargin + vDecoration,
                        p.height,
                        canScrollVertically() /* vertical scrolling is possible */)
        );

        // Decorated sizes include the item decoration insets; the margins are added on top.
        childSize[0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
        childSize[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;

        resetInsetsDirty(p);

        // Hands the view back so the next getViewForPosition can reuse it.
        recycler.recycleView(child);
    }

    /**
     * Static, so the reflected field is looked up once per process and shared by all instances.
     */
    private static boolean sReflectionEnabled = true;
    private static Field mInsetsDirtyField = null;

    private static void resetInsetsDirty(RecyclerView.LayoutParams lp) {
        if (!sReflectionEnabled) {
            return;
        }
        try {
            if (mInsetsDirtyField == null) {
                mInsetsDirtyField = RecyclerView.LayoutParams.class
                        .getDeclaredField("mInsetsDirty");
                mInsetsDirtyField.setAccessible(true);
            }
            mInsetsDirtyField.set(lp, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // After one failure, reflection stays off for every instance for the rest of the
            // process, and the insets are no longer forced dirty.
            disableReflection();
        }
    }

    private static void disableReflection() {
        // Reflection doesn't work at this device. Disable it.
        sReflectionEnabled = false;
    }
}
