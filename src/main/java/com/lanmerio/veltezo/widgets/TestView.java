/*
 * Linear layout that shrinks a container from 300dp to 150dp high when the user drags up, and
 * grows it back on a drag down, as long as the list's first item is fully visible.
 * onInterceptTouchEvent measures the vertical drag from the down point, starts a 300 ms height
 * animation and claims the gesture. onTouchEvent then consumes everything that reaches it. isBig
 * records which size is current, and full-screen mode turns the behaviour off. The recycler view
 * and container must be set before the first touch arrives.
 */
package com.lanmerio.veltezo.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypbasemodule.util.DeviceUtils;

public class TestView extends LinearLayout{
    private float downY;
    private float moveY;
    private FrameLayout container;
    private AdvancedRecyclerView recyclerView;
    private boolean isBig = true;
    private boolean isFullScreen = false;
    /**
     * Notified on every frame of a resize animation, not once per resize.
     */
    public OnVideoHeightChangeListener heightListener;
    public TestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnChangeVideoHeightListenter(OnVideoHeightChangeListener heightListener){
        this.heightListener = heightListener;
    }
    public void setRecycleView(AdvancedRecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

    public void setFrameLayout(FrameLayout container) {
        this.container = container;
    }

    public void setIsbig(boolean isBig) {
        this.isBig = isBig;
    }

    public boolean getIsBig() {
        return isBig;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("TestView","dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("TestView", "onInterceptTouchEvent");
        // In full screen nothing is intercepted, so the children get the whole gesture.
        if (isFullScreen){
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
        // Equals 0 only when the first row is fully visible, that is, when the list is scrolled to
        // its top.
        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            moveY = ev.getY();
            // Positive when the finger has moved up; for example, down at y 500 and a move at y
            // 485 gives 15, which passes the 10 px threshold.
            float diff = downY - moveY;
            if (diff > 10 && firstVisibleItemPosition == 0 && isBig) {
                // isBig flips before the animation runs, so later move events in the same gesture
                // do not start it again.
                isBig =false;
                ValueAnimator valueAnimator = ValueAnimator.ofInt(DeviceUtils.dipToPx(getContext(), 300.0F), DeviceUtils.dipToPx(getContext(), 150.0F));
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (heightListener!=null){
                            heightListener.onCollapse();
                        }
                        int currentValue = (int) animation.getAnimatedValue();
                        // The height is written into the existing layout params on each frame and
                        // applied by requestLayout.
                        container.getLayoutParams().height = currentValue;
                        container.requestLayout();

                    }
                });
                valueAnimator.setDuration(300).start();
                // Returning true takes the rest of the gesture away from the children.
                return true;
            }else if (-diff > 10 && firstVisibleItemPosition == 0 && !isBig) {
                isBig = true;

                ValueAnimator valueAnimator = ValueAnimator.ofInt(DeviceUtils.dipToPx(getContext(), 150.0F), DeviceUtils.dipToPx(getContext(), 300.0F));
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (heightListener!=null){
                            heightListener.onExpand();
                        }
                        int currentValue = (int) animation.getAnimatedValue();

                        container.getLayoutParams().height = currentValue;
                        container.requestLayout();


                    }
                });
                valueAnimator.setDuration(300).start();
                return true;

            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("TestView", "onTouchEvent");
        // Consumes every event that reaches this view, including those that arrive after
        // interception.
        return true;
    }
    public interface OnVideoHeightChangeListener {
        void onExpand();

        void onCollapse();
    }
}
