package com.scwang.smartrefresh.layout.c;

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

import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.k;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Holds the content view: a is the outer view, b the view translated on drag, c the scroll target
 * found inside it.
 */
public class a_2 implements ValueAnimator.AnimatorUpdateListener, e, com.scwang.smartrefresh.layout.d.a_2 {

    protected View c;
    protected View d_3;
    protected View e_3;
    protected View a;
    protected View b;

    protected boolean g = true;
    protected boolean h = true;

    protected int f = 0;
    protected d i = new d();

    public a_2(View scroll) {
        // All three start as the same view; c may later point to a nested child, and a to a
        // wrapping FrameLayout.
        b = a = c = scroll;
    }

    protected void a(View content, i kernel) {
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
                com.scwang.smartrefresh.layout.e.c_2.a(child, kernel, this);
            }
            finder = target = child;
            // After the first pass the finder itself is excluded. Otherwise a(finder, true) would
            // return finder and the loop would end at once.
            rootFirst = false;
        }

        if (target != null) {
            this.c = target;
        }
    }

    @Override
    public void a(boolean enableTop, boolean enableBottom) {
        this.g = enableTop;
        this.h = enableBottom;
    }

    /**
     * Breadth-first search for the first view passing e.e.c. The parent is skipped when
     * containSelf is false. Returns parent when no view passes.
     */
    protected View a(View parent, boolean containSelf) {
        View result = null;
        Queue queue = new LinkedList<>(Collections.singletonList(parent));
        while (!queue.isEmpty() && result == null) {
            View view = (View) queue.poll();
            if (view != null) {
                if (!containSelf && view == parent || (!com.scwang.smartrefresh.layout.e.e.c(view))) {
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
            for (int i = group.getChildCount(); i > 0; --i) {
                View view = group.getChildAt(i - 1);
                if (com.scwang.smartrefresh.layout.e.d.a(group, view, point.x, point.y, offset)) {
                    if (view instanceof ViewPager || !com.scwang.smartrefresh.layout.e.e.c(view)) {
                        point.offset(offset.x, offset.y);
                        or = a(view, point, or);
                        point.offset(-offset.x, -offset.y);
                    } else {
                        or = view;
                    }
                    break;
                }
            }
        }
        return or;
    }

    @Override
    public View a() {
        return a;
    }

    @Override
    public View b() {
        return this.c;
    }

    /**
     * -1 means no id. A positive offset moves a header found in b, a negative one a footer, and b
     * then stays at 0. Otherwise b itself is translated.
     */
    @Override
    public void a(int offset, int headerId, int footerId) {
        boolean moveByStick = false;

        if (headerId != -1) {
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
    public boolean c() {
        return g && i.a(a);
    }

    @Override
    public boolean d() {
        return h && i.b(a);
    }

    @Override
    public void a(MotionEvent event) {
        // Converts the event from the parent's frame into a's frame by subtracting a's left and
        // top.
        PointF point = new PointF(event.getX(), event.getY());
        point.offset(-a.getLeft(), - a.getTop());

        if (c != a) {
            c = a(a, point, c);
        }
        if (c == a) {
            i.a = null;
        } else {
            i.a = point;
        }
    }

    @Override
    public void a(i kernel, View header, View footer) {

        // The target search runs before wrapping, so it looks inside the original content.
        a(a, kernel);

        // 注入头部和底部
        if (header != null || footer != null) {
            d_3 = header;
            e_3 = footer;

            // Content is moved into a MATCH_PARENT (-1) FrameLayout that takes over its layout
            // params. From here on, a is the wrapper.
            ViewGroup group = new FrameLayout(a.getContext());

            kernel.a()
                    .getLayout()
                    .removeView(a);
            ViewGroup.LayoutParams params = a.getLayoutParams();
            group.addView(a, -1, -1);
            kernel.a()
                    .getLayout()
                    .addView(group, params);
            a = group;

            if (header != null) {
                // Clickable so touches on the header are consumed instead of reaching the content
                // under it.
                header.setClickable(true);

                ViewGroup.LayoutParams headerParams = header.getLayoutParams();
                // The header must already have a ViewGroup parent. A Space with height
                // e.e.a(header) takes its old index, so siblings keep their positions.
                ViewGroup headerParent = (ViewGroup) header.getParent();
                int headerID = headerParent.indexOfChild(header);
                headerParent.removeView(header);
                headerParams.height = com.scwang.smartrefresh.layout.e.e.a(header);
                headerParent.addView(new Space(a.getContext()), headerID, headerParams);
                group.addView(header);
            }

            if (footer != null) {
                footer.setClickable(true);

                ViewGroup.LayoutParams footerParams = footer.getLayoutParams();
                ViewGroup footerParent = (ViewGroup) footer.getParent();
                int footerID = footerParent.indexOfChild(footer);
                footerParent.removeView(footer);
                // Copied before the height is overwritten, so the footer keeps its own size while
                // the Space gets e.e.a(footer).
                FrameLayout.LayoutParams defParams = new FrameLayout.LayoutParams(footerParams);
                footerParams.height = com.scwang.smartrefresh.layout.e.e.a(footer);
                footerParent.addView(new Space(a.getContext()), footerID, footerParams);
                // Pins the footer to the bottom of the wrapper.
                defParams.gravity = Gravity.BOTTOM;
                group.addView(footer, defParams);
            }
        }
    }

    @Override
    public void a(k listener) {
        // A d replaces the helper outright; any other listener is stored inside the current one.
        if (listener instanceof d) {
            i = (d) listener;
        } else {
            i.b = listener;
        }
    }

    @Override
    public void a(boolean enabled) {
        i.c = enabled;
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener a(int velocity) {
        if (c != null && velocity != 0) {
            if (!(velocity < 0 && com.scwang.smartrefresh.layout.e.d.b(c)) && !(velocity > 0 && com.scwang.smartrefresh.layout.e.d.a(c))) {
                return null;
            }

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
            if (c instanceof AbsListView) {
                com.scwang.smartrefresh.layout.e.e.a((AbsListView) c, top - f);
            } else {
                c.scrollBy(0, top - f);
            }
        } catch (Throwable ignored) {

        }
        // Updated even when scrolling threw, so the next delta is not doubled.
        f = top;
    }
}
