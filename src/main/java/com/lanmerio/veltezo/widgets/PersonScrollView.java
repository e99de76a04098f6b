/*
 * Extends ScrollView so that a single listener gets the current vertical offset after each scroll
 * change.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PersonScrollView extends ScrollView {
    private OnScrollListener scrollListener;

    public PersonScrollView(Context context) {
        this(context, null);
    }

    public PersonScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            // Only getScrollY is passed on, after the superclass handler runs; horizontal and
            // previous offsets are dropped, and a null listener simply skips notification.
            scrollListener.onScroll(getScrollY());
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
