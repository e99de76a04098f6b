/*
 * Turns taps into single- and double-click callbacks and drops a like view at the touch point on
 * each quick repeat tap. onTouchEvent records coordinates before the superclass turns a release
 * into onClick. onClick compares the time since the previous click with a 300 ms window. It either
 * schedules a delayed single-click message, or cancels that message and sends an immediate repeat
 * message, which the handler forwards to the listener. Each added like view removes itself 100 ms
 * after its animation ends.
 */
package com.almevio.slike.simple.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.almevio.slike.FancyViewListener;

public class FancyViewLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * TAG
     */
    private final String tag = FancyViewLayout.class.getSimpleName();
    /**
     * 上次点击的时间
     */
    private long lastClickTime = 0;
    /**
     * 单击消息，延迟 0.3s 发送
     */
    private final int stateIdle = 0;
    /**
     * 0.3s 内第二次点击
     */
    private final int stateSingle = 1;
    /**
     * 继续快速点击
     */
    private final int stateDouble = 2;
    /**
     * Becomes true on the first quick repeat so that later repeats in the same run send
     * stateDouble. It is reset whenever a click arrives 300 ms or more after the previous one.
     */
    private boolean waitingDouble = false;

    private FancyViewListener listener;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // stateSingle and stateDouble both report onDoubleClick; only stateIdle carries
            // coordinates, in arg1 and arg2.
            switch (msg.what) {
                case stateIdle:
                    if (listener != null) {
                        listener.onSingleClick(msg.arg1, msg.arg2);
                    }
                    break;
                case stateSingle:
                    if (listener != null) {
                        listener.onDoubleClick();
                    }
                    break;
                case stateDouble:
                    if (listener != null) {
                        listener.onDoubleClick();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Updated on every touch event, so when onClick runs these hold the last event seen, normally
     * the release; addFancyView anchors the new view here.
     */
    private int touchX;
    private int touchY;
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    public FancyViewLayout(Context context) {
        this(context, null);
    }

    public FancyViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FancyViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initClickListener() {
        super.setOnClickListener(this);
    }

    /**
     * 获取一个<code>FancyView</code>视图
     */
    private BaseFancyView getFancyView() {
        // The new view has already started its animation in its constructor, so the animation
        // object exists when the end callback is attached. Any exception makes the method return
        // null, which addFancyView skips.
        BaseFancyView fancyView = new LikeFancyView(getContext(), null);
        try {
            final BaseFancyView target = fancyView;
            fancyView.setAnimationListener(new BaseFancyView.EndCallback() {
                @Override
                public void onFinish() {
                    // Removal waits 100 ms after the animation ends and runs on the looper of the
                    // thread that delivers the callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            target.setVisibility(View.GONE);
                            removeView(target);
                        }
                    }, 100);
                }
            });
        } catch (Exception e) {
            fancyView = null;
        }
        return fancyView;
    }

    /**
     * 清除所有<code>FancyView</code>
     */
    public void clearFancyViews() {
        removeAllViews();
    }

    public void setFancyViewClickListener(FancyViewListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Taps whose press and release are more than 80 px apart vertically are ignored entirely,
        // without updating lastClickTime.
        if (Math.abs(downY - upY) <= 80) {
            long currentTime = System.currentTimeMillis();
            long clickspace = currentTime - lastClickTime;

            lastClickTime = currentTime;
            // lastClickTime starts at 0, so the first tap always takes this branch. The single
            // click is only delivered if no second tap cancels it within 300 ms.
            if (clickspace >= 300) {//单次点击事件
                waitingDouble = false;
                Message msg = new Message();
                msg.what = stateIdle;
                msg.arg1 = downX;
                msg.arg2 = downY;
                handler.sendMessageDelayed(msg, 300);
            } else {//双击
                if (waitingDouble) {
                    handler.removeMessages(stateIdle);//避免触发消息
                    handler.sendEmptyMessage(stateDouble);
                } else {
                    waitingDouble = true;
                    handler.removeMessages(stateIdle);
                    handler.sendEmptyMessage(stateSingle);
                }
                addFancyView();
            }
        }
    }

    private void addFancyView() {
        final BaseFancyView fancyView = getFancyView();
        if (fancyView != null) {
            final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Index getChildCount() appends the view last, so it draws above existing children.
            super.addView(fancyView, super.getChildCount(), params);
            // Size is only known after layout, so positioning is posted. The view's bottom edge
            // lands on the touch point, centred horizontally. Example: touch (500, 800) with a 200
            // by 200 view gives top 600 and left 400.
            fancyView.post(new Runnable() {
                @Override
                public void run() {
                    int width = fancyView.getWidth();
                    int height = fancyView.getHeight();
                    params.topMargin = touchY - height;
                    params.leftMargin = touchX - width / 2;
                    fancyView.setLayoutParams(params);
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }


}
