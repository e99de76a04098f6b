/*
 * Floating image that sends taps to a presenter held weakly. dispatchEvent stores the handler and
 * inflates the image layout into this view, so the image exists only after that call; loadImage
 * then shows a picture or hides the view.
 */
package com.lanmerio.veltezo.widgets.opetation.floating;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.presenter2.OperationFloatingPresenter;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.base.ContextHandler;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.base.ViewContextCallback;

import java.lang.ref.WeakReference;

public class OperationFloatingView extends LinearLayout implements ViewContextCallback {

    @BindView(R.id.iv_operation_floating)
    ImageView m_iv_operation_floating;
    /**
     * A weak reference, so this view does not keep the presenter alive; once the presenter is
     * collected, taps do nothing.
     */
    private WeakReference<ContextHandler> presenterRef;

    public OperationFloatingView(Context context) {
        super(context);

    }

    public OperationFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OperationFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean dispatchEvent(EventMarker eventHandler) {
        if (eventHandler != null) {
            presenterRef = new WeakReference<ContextHandler>((ContextHandler) eventHandler);
        }
        // Inflation runs on every call, so each call adds one more copy of the layout.
        inflateView();

        return true;
    }


    @Override
    public Context getViewContext() {
        return getContext();
    }

    public void inflateView() {
        // Inflated with no parent and added afterwards, so the root's layout_ attributes from the
        // XML are ignored.
        View view = LayoutInflater.from(getViewContext()).inflate(R.layout.view_operation_floating, null);
        this.addView(view);
        // Binding after addView lets ButterKnife find the image among this view's children and
        // attach the click handler.
        ButterKnife.bind(this);


    }

    @OnClick(R.id.iv_operation_floating)
    public void onOperationFloatingViewClick() {
        // A click forwards to the presenter's onFloatingViewClicked with this view's context.
        if (presenterRef != null && presenterRef.get() != null)
            presenterRef.get().onFloatingViewClicked(getContext());
    }


    /**
     * temp1 and temp2 are passed as the resize arguments. An empty URL clears
     * OperationFloatingPresenter.floatingShown and hides the view; before inflateView has run,
     * nothing happens.
     */
    public void loadImage(String imageUrl, int temp1, int temp2) {
        if (m_iv_operation_floating != null) {
            if(!TextUtils.isEmpty(imageUrl))
            {
                ImageLoader2.displayResizedImage(getContext(), imageUrl, this.m_iv_operation_floating, temp1, temp2);

            }else
            {
                OperationFloatingPresenter.floatingShown=false;
                setShown(false);
            }

        }
    }

    /**
     * false uses GONE, so the hidden view takes no layout space.
     */
    public void setShown(boolean isShow) {
        if (isShow) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }


}
