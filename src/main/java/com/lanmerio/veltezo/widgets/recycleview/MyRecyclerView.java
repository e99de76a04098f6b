/*
 * RecyclerView that decides for each gesture whether its parent may take the touch. With
 * horizonFirst at 1, it blocks the parent on the first touch and releases it once a move turns out
 * to be mostly vertical. Any other value leaves touch handling as RecyclerView has it.
 */
package com.lanmerio.veltezo.widgets.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that, with horizonFirst set to 1, keeps horizontal drags from its parent, so a
 * horizontal strip inside a vertical list scrolls sideways instead of the list.
 */
public class MyRecyclerView extends RecyclerView {

    private int horizonFirst;
    private float downX;
    private float downY;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizonFirst(int horizonFirst) {
        this.horizonFirst = horizonFirst;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (horizonFirst == 1 && getParent() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // Blocking at once keeps the parent from taking the gesture before its
                    // direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Mostly vertical moves go back to the parent.
                    boolean horizontal = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
                    getParent().requestDisallowInterceptTouchEvent(horizontal);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
