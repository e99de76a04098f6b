/*
 * Wraps a refresh layout's content view. setUpComponent first searches breadth-first for the inner
 * scroll target (c). If a header or footer is given, it then moves the content into a new
 * FrameLayout wrapper, after which a is that wrapper. On each touch-down, onActionDown hit-tests
 * for the touched scroll target and passes the point to the boundary adapter i, and canRefresh and
 * canLoadMore combine that adapter with the coordinator flags g and h. moveSpinner translates b,
 * or the found header or footer, by the drag offset. scrollContentWhenFinished hands this out as
 * an animator listener that scrolls c by the change between frames, tracked in f.
 */
package com.scwang.smartrefresh.layout.impl;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;
import com.scwang.smartrefresh.layout.util.DesignUtil;
import com.scwang.smartrefresh.layout.util.ScrollBoundaryUtil;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Holds the content view: a is the outer view, b the view translated on drag, c the scroll target
 * found inside it.
 */
public class RefreshContentWrapper implements ValueAnimator.AnimatorUpdateListener, RefreshContent, CoordinatorLayoutListener {

    protected View c;
    /**
     * The header moved into the wrapper by setUpComponent, or null when none was given.
     * moveSpinner shifts it only downward.
     */
    protected View d_3;
    /**
     * The footer moved into the wrapper by setUpComponent, or null. moveSpinner shifts it only
     * upward.
     */
    protected View e_3;
    protected View a;
    protected View b;

    /**
     * Refresh permission coming from onCoordinatorUpdate. It stays true until that callback says
     * otherwise.
     */
    protected boolean g = true;
    /**
     * Load-more permission coming from onCoordinatorUpdate, true by default.
     */
    protected boolean h = true;

    /**
     * The last animated value applied in onAnimationUpdate. scrollContentWhenFinished seeds it
     * with the velocity.
     */
    protected int f = 0;
    /**
     * Decides the scroll boundaries for canRefresh and canLoadMore. setScrollBoundaryDecider
     * either replaces it or gives it an inner decider.
     */
    protected ScrollBoundaryDeciderAdapter i = new ScrollBoundaryDeciderAdapter();

    public RefreshContentWrapper(View scroll) {
        // All three start as the same view; c may later point to a nested child, and a to a
        // wrapping FrameLayout.
        b = a = c = scroll;
    }

    /**
     * Walks down from content one content view at a time. The loop keeps going while the current
     * target is only a nested-scrolling parent and not also a nested-scrolling child. It stops
     * when the search returns its own input, which means nothing deeper was found.
     */
    protected void a(View content, RefreshKernel kernel) {
        // Layout previews report edit mode, and the coordinator check is skipped for them.
        boolean isEditMode = a.isInEditMode();
        View target = null;
        View finder = content;
        boolean rootFirst = true;

        //找到目标滚动View
        while (target == null || (target instanceof NestedScrollingParent && !(target instanceof NestedScrollingChild))) {
            View child = a(finder, rootFirst);
            if (child == target) {
                break;
            } else if (!isEditMode) {
                // Passes this as the CoordinatorLayoutListener, so onCoordinatorUpdate is the path
                // by which g and h get changed.
                DesignUtil.checkCoordinatorLayout(child, kernel, this);
            }
            finder = target = child;
            // After the first pass the finder itself is excluded. Otherwise a(finder, true) would
            // return finder and the loop would end at once.
            rootFirst = false;
        }

        // c is replaced only when the search produced a view. Otherwise it keeps the scroll view
        // given to the constructor.
        if (target != null) {
            this.c = target;
        }
    }

    @Override
    public void onCoordinatorUpdate(boolean enableTop, boolean enableBottom) {
        // Stored flags are read by canRefresh and canLoadMore on each check.
        this.g = enableTop;
        this.h = enableBottom;
    }

    /**
     * Breadth-first search for the first view passing SmartUtil.isContentView. The parent is skipped when
     * containSelf is false. Returns parent when no view passes.
     */
    protected View a(View parent, boolean containSelf) {
        View result = null;
        // The queue starts with the parent only. Children are added only for views that fail the
        // content test, so the search never descends below the first content view on a branch.
        Queue queue = new LinkedList<>(Collections.singletonList(parent));
        while (!queue.isEmpty() && result == null) {
            View view = (View) queue.poll();
            if (view != null) {
                // Because && binds tighter than ||, the view is searched through when it is the
                // excluded parent or when it is not a content view.
                if (!containSelf && view == parent || (!SmartUtil.isContentView(view))) {
                    if (view instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) view;
                        for (int i = 0; i < group.getChildCount(); ++i) {
                            queue.add(group.getChildAt(i));
                        }
                    }
                } else {
                    //广度优先遍历，取第一个可滚动的视图
                    result = view;
                }
            }
        }
        // Returning the parent itself signals that nothing was found, and the caller compares
        // against its input to detect this.
        return (result == null) ? parent : result;
    }

    /**
     * Hit-tests children from last to first, so the topmost child wins. The point is shifted into
     * child coordinates for the recursion and shifted back, so the caller's point is unchanged. A
     * ViewPager is always searched into. Returns or unchanged when nothing is hit.
     */
    protected View a(View parent, PointF point, View or) {
        if ((parent instanceof ViewGroup) && point != null) {
            ViewGroup group = (ViewGroup) parent;
            PointF offset = new PointF();
            // Counts down from the child count, so children drawn later (on top) are tested first.
            for (int i = group.getChildCount(); i > 0; --i) {
                View view = group.getChildAt(i - 1);
                // On a hit, offset receives the shift that converts the point into the child's own
                // coordinates.
                if (ScrollBoundaryUtil.isTransformedTouchPointInView(group, view, point.x, point.y, offset)) {
                    // A ViewPager is searched into even when it passes the content test, so the
                    // touched page's inner view can be found.
                    if (view instanceof ViewPager || !SmartUtil.isContentView(view)) {
                        point.offset(offset.x, offset.y);
                        or = a(view, point, or);
                        point.offset(-offset.x, -offset.y);
                    } else {
                        or = view;
                    }
                    // Stops at the first child hit, even if searching inside it found nothing, so
                    // views underneath it are never considered.
                    break;
                }
            }
        }
        return or;
    }

    @Override
    public View getView() {
        return a;
    }

    @Override
    public View getScrollableView() {
        return this.c;
    }

    /**
     * -1 means no id. A positive offset moves a header found in b, a negative one a footer, and b
     * then stays at 0. Otherwise b itself is translated.
     */
    @Override
    public void moveSpinner(int offset, int headerId, int footerId) {
        // Set when a header or footer took the offset, so b itself must not move.
        boolean moveByStick = false;

        if (headerId != -1) {
            // Searches b and its descendants, so the id must belong to a view inside the content.
            View header = b.findViewById(headerId);
            if (header != null) {
                if (offset > 0) {
                    header.setTranslationY(offset);
                    moveByStick = true;
                } else if (header.getTranslationY() > 0) {
                    header.setTranslationY(0);
                }
            }
        }

        if (footerId != -1) {
            View footer = b.findViewById(footerId);
            if (footer != null) {
                if (offset < 0) {
                    footer.setTranslationY(offset);
                    moveByStick = true;
                } else if (footer.getTranslationY() < 0) {
                    footer.setTranslationY(0);
                }
            }
        }

        // For example, with offset 120 and a header found, the header moves to 120 and b is set to
        // 0. With no header id, b itself moves to 120.
        if (!moveByStick) {
            b.setTranslationY(offset);
        } else {
            b.setTranslationY(0);
        }

        // The injected header only follows downward offsets and the footer only upward ones.
        if (d_3 != null) {
            d_3.setTranslationY(Math.max(0, offset));
        }

        if (e_3 != null) {
            e_3.setTranslationY(Math.min(0, offset));
        }
    }

    @Override
    public boolean canRefresh() {
        // Both the coordinator flag and the adapter must agree. The adapter is given a, which is
        // the wrapper once setUpComponent has wrapped the content.
        return g && i.canRefresh(a);
    }

    @Override
    public boolean canLoadMore() {
        return h && i.canLoadMore(a);
    }

    @Override
    public void onActionDown(MotionEvent event) {
        // Converts the event from the parent's frame into a's frame by subtracting a's left and
        // top.
        PointF point = new PointF(event.getX(), event.getY());
        point.offset(-a.getLeft(), - a.getTop());

        // The search runs only when a separate scroll target exists. It starts from the current c,
        // so c is kept when no child under the point is hit.
        if (c != a) {
            c = a(a, point, c);
        }
        // When the content itself is the target, no point is passed to the adapter. Otherwise it
        // receives the point in a's coordinates.
        if (c == a) {
            i.mActionEvent = null;
        } else {
            i.mActionEvent = point;
        }
    }

    @Override
    public void setUpComponent(RefreshKernel kernel, View header, View footer) {

        // The target search runs before wrapping, so it looks inside the original content.
        a(a, kernel);

        // 注入头部和底部
        if (header != null || footer != null) {
            // Stored so that moveSpinner can later translate them with the drag offset.
            d_3 = header;
            e_3 = footer;

            // Content is moved into a MATCH_PARENT (-1) FrameLayout that takes over its layout
            // params. From here on, a is the wrapper.
            ViewGroup group = new FrameLayout(a.getContext());

            // The content is taken out of the refresh layout first, because an Android view can
            // have only one parent and adding it to the wrapper would throw otherwise.
            kernel.getRefreshLayout()
                    .getLayout()
                    .removeView(a);
            // The content's old layout params stay on the view after removal, and the wrapper
            // reuses them so it fills the content's former slot.
            ViewGroup.LayoutParams params = a.getLayoutParams();
            group.addView(a, -1, -1);
            kernel.getRefreshLayout()
                    .getLayout()
                    .addView(group, params);
            // From now on getView and the adapter calls use the wrapper. c still points to the
            // scroll target found before wrapping.
            a = group;

            if (header != null) {
                // Clickable so touches on the header are consumed instead of reaching the content
                // under it.
                header.setClickable(true);

                ViewGroup.LayoutParams headerParams = header.getLayoutParams();
                // The header must already have a ViewGroup parent. A Space with height
                // SmartUtil.measureViewHeight(header) takes its old index, so siblings keep their positions.
                ViewGroup headerParent = (ViewGroup) header.getParent();
                int headerID = headerParent.indexOfChild(header);
                headerParent.removeView(header);
                headerParams.height = SmartUtil.measureViewHeight(header);
                // The Space gets the header's own params object with the measured height, so the
                // header's former parent keeps the same gap.
                headerParent.addView(new Space(a.getContext()), headerID, headerParams);
                // Added after the content, so the FrameLayout draws the header above it.
                group.addView(header);
            }

            if (footer != null) {
                // Made clickable for the same reason as the header: touches on it stay off the
                // content underneath.
                footer.setClickable(true);

                ViewGroup.LayoutParams footerParams = footer.getLayoutParams();
                ViewGroup footerParent = (ViewGroup) footer.getParent();
                int footerID = footerParent.indexOfChild(footer);
                footerParent.removeView(footer);
                // Copied before the height is overwritten, so the footer keeps its own size while
                // the Space gets SmartUtil.measureViewHeight(footer).
                FrameLayout.LayoutParams defParams = new FrameLayout.LayoutParams(footerParams);
                footerParams.height = SmartUtil.measureViewHeight(footer);
                // The Space keeps the footer's slot and measured height in its former parent, so
                // siblings there do not move.
                footerParent.addView(new Space(a.getContext()), footerID, footerParams);
                // Pins the footer to the bottom of the wrapper.
                defParams.gravity = Gravity.BOTTOM;
                group.addView(footer, defParams);
            }
        }
    }

    @Override
    public void setScrollBoundaryDecider(ScrollBoundaryDecider listener) {
        // A ScrollBoundaryDeciderAdapter replaces the helper outright; any other listener is stored inside the current one.
        if (listener instanceof ScrollBoundaryDeciderAdapter) {
            i = (ScrollBoundaryDeciderAdapter) listener;
        } else {
            // Only the inner decider changes, so flags already set on the current adapter, such as
            // mEnableLoadMoreWhenContentNotFull, are kept.
            i.boundary = listener;
        }
    }

    @Override
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        // Stored on the current adapter. Replacing the adapter later with a new
        // ScrollBoundaryDeciderAdapter drops this setting.
        i.mEnableLoadMoreWhenContentNotFull = enabled;
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int velocity) {
        // No target or zero velocity means there is nothing to scroll, and null tells the caller
        // not to attach a listener.
        if (c != null && velocity != 0) {
            // A negative velocity needs c to be able to scroll down, and a positive one needs it
            // to scroll up. For example, velocity -30 with c unable to scroll down returns null.
            if (!(velocity < 0 && ScrollBoundaryUtil.canScrollDown(c)) && !(velocity > 0 && ScrollBoundaryUtil.canScrollUp(c))) {
                return null;
            }

            // The velocity becomes the starting point for deltas. For example, velocity 40 and a
            // first animated value of 60 scroll c by 20.
            f = velocity;
            return this;
        }

        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is absolute, so only the change since f is scrolled. E.g. f=10 and
        // value 25 scroll by 15, then f becomes 25.
        int top = (Integer) animation.getAnimatedValue();
        try {
            // List views are scrolled through SmartUtil.scrollListBy, and all other views through
            // plain scrollBy on the y axis.
            if (c instanceof AbsListView) {
                SmartUtil.scrollListBy((AbsListView) c, top - f);
            } else {
                c.scrollBy(0, top - f);
            }
        } catch (Throwable ignored) {

        }
        // Updated even when scrolling threw, so the next delta is not doubled.
        f = top;
    }
}
