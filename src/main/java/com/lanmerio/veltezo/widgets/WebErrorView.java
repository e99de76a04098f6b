/*
 * Error panel that turns any tap on itself into a retry request: the constructor makes the view
 * its own click listener, and onClick forwards the tap to the OnRetryListener set last.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Error panel over a web page: a tap on it asks the listener to retry the load.
 */
public class WebErrorView extends FrameLayout implements View.OnClickListener {

    public interface OnRetryListener {
        void onRetry();
    }

    private OnRetryListener listener;

    public WebErrorView(Context context) {
        this(context, null);
    }

    public WebErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This makes the whole panel the tap target; a later setOnClickListener call from outside
        // would replace it.
        setOnClickListener(this);
    }

    public void setListener(OnRetryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.onRetry();
        }
    }
}
