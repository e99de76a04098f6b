/*
 * Decides whether a pull-to-refresh or load-more gesture may start by walking the view tree under
 * a touch point. canRefresh and canLoadMore first test the current view with canScrollUp or
 * canScrollDown. If it cannot scroll, they use isTransformedTouchPointInView to find the child
 * under the point, shift the shared PointF into that child's coordinates and recurse. They then
 * shift it back, so the caller's point is unchanged afterwards. The scroll checks choose between
 * canScrollVertically and a list or scrollY fallback by API level.
 */
package com.scwang.smartrefresh.layout.util;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class ScrollBoundaryUtil {

    /**
     * Follows the touch path through the topmost hit child. Returns false if a visible view on it
     * can still scroll up, true otherwise.
     */
    public static boolean canRefresh(View parent, PointF point) {
        boolean can = true;
        // A visible parent that can still scroll up keeps the gesture for itself. An invisible
        // parent falls through, and its children are examined.
        if (canScrollUp(parent) && parent.getVisibility() == View.VISIBLE) {
            can = false;
        } else {
            if ((parent instanceof ViewGroup) && point != null) {
                ViewGroup group = (ViewGroup) parent;
                PointF offset = new PointF();
                // Iterates from the last child because later children are drawn above earlier
                // ones. Only the first child hit is followed.
                for (int i = group.getChildCount(); i > 0; --i) {
                    View view = group.getChildAt(i - 1);
                    if (isTransformedTouchPointInView(group, view, point.x, point.y, offset)) {
                        // The offset is applied just for the recursive call and removed
                        // afterwards, so siblings and the caller see the original coordinates.
                        point.offset(offset.x, offset.y);
                        can = canRefresh(view, point);
                        point.offset(-offset.x, -offset.y);
                        break;
                    }
                }
            }
        }
        return can;
    }

    /**
     * Children are scanned in forward order, so the first hit wins. Groups passing
     * SmartUtil.isScrollableView are not entered. With no hit, the result is canScrollAll or
     * whether parent can scroll up.
     */
    public static boolean canLoadMore(View parent, PointF point, boolean canScrollAll) {
        boolean can = true;
        if (canScrollDown(parent) && parent.getVisibility() == View.VISIBLE) {
            can = false;
        } else {
            if ((parent instanceof ViewGroup) && point != null && !SmartUtil.isScrollableView(parent)) {
                ViewGroup group = (ViewGroup) parent;
                int childCount = group.getChildCount();
                PointF offset = new PointF();
                for (int i = 0; i < childCount; ++i) {
                    View view = group.getChildAt(i);
                    if (isTransformedTouchPointInView(group, view, point.x, point.y, offset)) {
                        point.offset(offset.x, offset.y);
                        can = canLoadMore(view, point, canScrollAll);
                        point.offset(-offset.x, -offset.y);
                        return can;
                    }
                }
            }
            // Reached when no child was hit, when parent is not a group, or when it is a
            // scrollable view. For example, a list at its top with canScrollAll false gives false.
            can = canScrollAll || canScrollUp(parent);
        }
        return can;
    }


    /**
     * 判断是否可以向上滚动
     *
     * @param view 需要检测的控件
     * @return 是否可以滚动
     */
    public static boolean canScrollUp(View view) {
        // canScrollVertically exists from API 14. Below that, a list can scroll up if its first
        // visible item is past 0 or its first child sits above the top padding.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup group = (ViewGroup) view;
                AbsListView absListView = (AbsListView) view;
                // An empty list reports false, since it has nothing to scroll.
                return group.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || group.getChildAt(0)
                        .getTop() < view.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // A negative direction asks whether content lies above the current position.
            return view.canScrollVertically(-1);
        }
    }

    /**
     * 判断是否可以向下滚动
     *
     * @param view 需要检测的控件
     * @return 是否可以滚动
     */
    public static boolean canScrollDown(View view) {
        // Below API 14 the last child and last visible position decide; plain views use a negative
        // scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup group = (ViewGroup) view;
                AbsListView absListView = (AbsListView) view;
                int childCount = group.getChildCount();
                return childCount > 0
                        && (absListView.getLastVisiblePosition() < childCount - 1
                        || group.getChildAt(childCount - 1)
                        .getBottom() > view.getPaddingBottom());
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            // A positive direction asks whether content lies below the current position.
            return view.canScrollVertically(1);
        }
    }


    /**
     * Maps (x, y) from parent into child coordinates via the parent's scroll and the child's
     * left/top. Right and bottom edges are exclusive; invisible children never hit. E.g. x=50,
     * scrollX=0, left=30 gives local 20, and pos.x=-30.
     */
    public static boolean isTransformedTouchPointInView(View parent, View child, float x, float y, PointF pos) {
        boolean interceptedByChild = false;
        if (child.getVisibility() == View.VISIBLE) {
            float[] point = new float[] {x, y};
            // Adding the parent's scroll and subtracting the child's edge converts to child space.
            // For example, y=100, scrollY=40 and top=120 give a local y of 20.
            point[0] += (float) (parent.getScrollX() - child.getLeft());
            point[1] += (float) (parent.getScrollY() - child.getTop());
            if (interceptedByChild = point[0] >= 0.0F
                    && point[1] >= 0.0F
                    && point[0] < (float) (child.getWidth())
                    && point[1] < (float) (child.getHeight())) {
                // pos receives local minus parent coordinates, which is the delta canRefresh and
                // canLoadMore add to the point before recursing and subtract after.
                if (pos != null) pos.set(point[0] - x, point[1] - y);
            }
        }
        return interceptedByChild;
    }
}
