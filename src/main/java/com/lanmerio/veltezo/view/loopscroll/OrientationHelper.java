package com.lanmerio.veltezo.view.loopscroll;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Maps "along" and "across" the scroll axis onto width or height, so paging code can be written
 * once for both orientations. Instances come only from the factory methods, since the constructor
 * is private.
 */
public abstract class OrientationHelper {

    /**
     * Integer.MIN_VALUE marks "no cached value", because a real measured size is never that small.
     */
    private static final int INVALID_SIZE = Integer.MIN_VALUE;

    protected final RecyclerView.LayoutManager layoutManager;
    /**
     * Starts out holding INVALID_SIZE; nothing in this class reads or updates it.
     */
    private int cachedResult = INVALID_SIZE;
    /**
     * Scratch rectangle kept so callers can reuse it instead of allocating during layout.
     */
    final Rect tmpRect = new Rect();

    /**
     * Returns the padding at the start of the layout. For horizontal helper, this is the left
     * padding, for vertical helper, this is the top padding.
     *
     * @return The padding at the beginning of the layout.
     */
    public abstract int getStartPadding();

    /**
     * Returns the size of the layout excluding padding. For instance, for horizontal helper,
     * this might be the layout width - left&right paddings.
     *
     * @return The size of the layout area available for children without considering padding.
     */
    public abstract int getTotalSpace();

    /**
     * Returns the decorated size of the View along the layout orientation, including its margins.
     *
     * @param view The view element to check
     * @return The total size of the view, including the decoration and the margins
     * @see #getDecoratedMeasurementInOther(View)
     */
    public abstract int getDecoratedMeasurement(View view);

    /**
     * Returns the decorated size of the View across the layout orientation, including its margins.
     *
     * @param view The view element to check
     * @return The total size of the view, including the decoration and the margins
     * @see #getDecoratedMeasurement(View)
     */
    public abstract int getDecoratedMeasurementInOther(View view);

    /**
     * Returns the size of the layout across the layout orientation, excluding padding.
     */
    public abstract int getTotalSpaceInOther();

    private OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Creates an OrientationHelper for the given LayoutManager and orientation.
     *
     * @param layoutManager The LayoutManager to attach to.
     * @param orientation   The orientation which should be used by the OrientationHelper.
     * @return A new OrientationHelper
     */
    public static OrientationHelper createHelper(RecyclerView.LayoutManager layoutManager,
                                                 int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws instead
        // of quietly picking an axis.
        switch (orientation) {
            case LinearLayoutManager.HORIZONTAL:
                return createHorizontalHelper(layoutManager);
            case LinearLayoutManager.VERTICAL:
                return createVerticalHelper(layoutManager);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    /**
     * Creates a horizontal OrientationHelper for the given LayoutManager.
     *
     * @param layoutManager The LayoutManager to attach to.
     * @return A new OrientationHelper
     */
    public static OrientationHelper createHorizontalHelper(
            RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper(layoutManager) {
            @Override
            public int getTotalSpace() {
                // Width minus the left and right padding, e.g. 1080 - 24 - 24 = 1032. This can be
                // negative when the padding is larger than a view that is not yet measured.
                return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                        - layoutManager.getPaddingRight();
            }

            @Override
            public int getTotalSpaceInOther() {
                // The cross axis for a horizontal list is the height, with the top and bottom
                // padding taken off.
                return layoutManager.getHeight() - layoutManager.getPaddingTop()
                        - layoutManager.getPaddingBottom();
            }

            @Override
            public int getStartPadding() {
                return layoutManager.getPaddingLeft();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                // The cast assumes every child carries RecyclerView.LayoutParams. A view added
                // with other params throws ClassCastException here.
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                // The decorated width already includes item-decoration insets. Adding the margins
                // gives the full slot a child takes up, e.g. 300 + 8 + 8 = 316.
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

        };
    }

    /**
     * Creates a vertical OrientationHelper for the given LayoutManager.
     *
     * @param layoutManager The LayoutManager to attach to.
     * @return A new OrientationHelper
     */
    public static OrientationHelper createVerticalHelper(
            RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper(layoutManager) {
            @Override
            public int getTotalSpace() {
                // This mirrors the horizontal helper with the axes swapped: the height minus the
                // top and bottom padding.
                return layoutManager.getHeight() - layoutManager.getPaddingTop()
                        - layoutManager.getPaddingBottom();
            }

            @Override
            public int getStartPadding() {
                return layoutManager.getPaddingTop();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                // Along a vertical list, the slot is the decorated height plus the top and bottom
                // margins.
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getTotalSpaceInOther() {
                // The cross axis for a vertical list is the width, with the left and right padding
                // taken off.
                return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                        - layoutManager.getPaddingRight();
            }
        };
    }

}
