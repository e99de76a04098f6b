/*
 * A horizontal range selector drawn as a rounded stroke frame with a marker bitmap at each side;
 * dragging near its left or right edge moves that edge, and the view lays itself out again at the
 * new bounds. dispatchTouchEvent takes a snapshot of the view's layout bounds and raw touch point
 * on down, picks a region through hitTest, then on each move hands the raw x delta to moveLeftEdge
 * or moveRightEdge, which clamp the edge against the margins and the minimum width. Each move then
 * calls layout, reports the new left and right to the listener, and redraws. The margins and
 * minimum width default to 0 until their setters are called.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.ScreenUtils;

/**
 * 拖拽进行选范围的view
 */
public class DragScaleView extends View implements View.OnTouchListener {
    // 裁剪内置边距
    private int inset = 0;
    // 屏幕宽
    protected int screenWidth;
    // 屏幕高
    protected int screenHeight;
    // 触摸的x坐标
    protected int touchDownX;
    // 触摸的y坐标
    protected int touchDownY;

    protected Paint paint = new Paint();
    /**
     * Working copy of the layout bounds during a drag, in the parent's coordinates, since it is
     * seeded from getLeft/getTop/getRight/getBottom; top and bottom are only copied, so a drag
     * changes width and horizontal position only.
     */
    private int cutLeft;
    private int cutTop;
    private int cutRight;
    private int cutBottom;

    /**
     * Region code from hitTest for the current gesture: 22 left edge, 24 right edge, 25 middle;
     * the up event resets it to 0, which matches no case.
     */
    private int touchRegion;
    private RectF cutRect;

    /**
     * May be null; it is checked before each callback.
     */
    private DragScaleListener onChangeSelectListener;

    private int leftMargin;
    private int rightMargin;
    private int minInterval;  // 拖动最小间距
    private Context context;

    /**
     * 构造
     *
     * @param context 用于加载两侧标记图片的context
     */
    public DragScaleView(Context context) {
        super(context);
        setOnTouchListener(this);
        init(context);
    }

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        init(context);
    }

    public DragScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
        init(context);
    }

    /**
     * The screen size is read once here and is used later as the right-hand clamp in
     * moveRightEdge.
     */
    protected void init(Context context) {
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.context = context;
        cutRect = new RectF();
    }

    /**
     * 绘制选取框和两侧标记
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#FF5A7A"));
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
        // The frame spans the whole view less the inset on each side and is recomputed on every
        // draw, so it follows the size set by layout during a drag.
        cutRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(cutRect, ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10), paint);
        Bitmap bitmapLeft = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_takevideo_markleft);
        canvas.drawBitmap(bitmapLeft, inset, inset, paint);
        Bitmap bitmapRight = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_takevideo_markright);
        canvas.drawBitmap(bitmapRight, getWidth() - bitmapRight.getWidth(), inset, paint);
    }

    /**
     * 消费所有触摸事件
     *
     * @return 始终返回true
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * 拖动右边缘
     *
     * @param interval 移动的x方向的距离
     */
    private void moveRightEdge(int interval) {
        cutRight += interval;
        // Example with inset 0, screenWidth 1080, rightMargin 40: cutRight stops at 1040.
        if (cutRight > screenWidth + inset - rightMargin) {// 不能大于屏幕的右边界
            cutRight = screenWidth + inset - rightMargin;
        }
        // The minimum-width check runs after the screen clamp, so it wins when both apply; with
        // cutLeft 100, inset 0 and minInterval 200, cutRight becomes at least 300.
        if (cutRight - cutLeft - inset * 2 < minInterval) { //不能小于最小间距
            cutRight = cutLeft + inset * 2 + minInterval;
        }
    }

    /**
     * 拖动左边缘
     *
     * @param interval 移动的x方向的距离
     */
    private void moveLeftEdge(int interval) {
        cutLeft += interval;
        if (cutLeft < -inset + leftMargin) {
            cutLeft = -inset + leftMargin;
        }

        // Mirror of the right-edge rule: with cutRight 500, inset 0 and minInterval 200, cutLeft
        // can be at most 300.
        if (cutRight - cutLeft - inset * 2 < minInterval) { //不能小于最小间距
            cutLeft = cutRight - inset * 2 - minInterval;
        }
    }

    /**
     * 判断触摸事件的区域：拖动左边、右边、整体拖动
     *
     * @param x 触摸点在view内的x坐标
     * @param y 触摸点在view内的y坐标
     * @return 触摸区域
     */
    protected int hitTest(int x, int y) {
        // right - left is the view's width, so the second test measures x's distance from the
        // right edge; with width 600, rightMargin 40 and x 570, 30 < 40 gives the right-edge code.
        // The left test runs first, so it wins where the two margins overlap.
        int left = getLeft();
        int right = getRight();
        if (x < leftMargin) { // 触摸在左侧拖动区域
            return 22;
        } else if (right - left - x < rightMargin) {
            return 24;
        } else {
            return 25;
        }
    }

    /**
     * 获取裁剪区域的宽度，注意：为内边距矫正的
     *
     * @return 裁剪区域的宽度
     */
    public int getCutWidth() {
        // Example: width 600 with inset 0 gives 600.
        return getWidth() - inset * 2;
    }

    /**
     * 获取裁剪区域的高度，注意：为内边距矫正的
     *
     * @return 裁剪区域的高度
     */
    public int getCutHeight() {
        return getHeight() - inset * 2;
    }

    /**
     * 拖拽事件分发处理
     *
     * @param event motion event
     * @return 处理了事件返回true，否则返回false
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean ret = true;

        int actionState = event.getAction();
        if (actionState == MotionEvent.ACTION_DOWN) {
            // The snapshot makes each drag start from where the view currently sits.
            cutLeft = getLeft();
            cutRight = getRight();
            cutTop = getTop();
            cutBottom = getBottom();
            touchDownY = (int) event.getRawY();
            touchDownX = (int) event.getRawX();
            touchRegion = hitTest((int) event.getX(), (int) event.getY());
            // Returning false on down for the middle region means this view does not take the rest
            // of that gesture, so the move branch's code-25 path only runs if such events still
            // arrive.
            ret = (touchRegion == 25) ? false : true;

        } else if (actionState == MotionEvent.ACTION_UP) {
            if (onChangeSelectListener != null) {
                // 状态变化回调
                onChangeSelectListener.onTouchStateChanged(actionState);
            }
            touchRegion = 0;
        } else if (actionState == MotionEvent.ACTION_MOVE) {
            // The deltas are measured from the previous event, because touchDownX/Y are
            // overwritten at the end of each move; raw down at 300, then moves to 312 and 315,
            // give deltas 12 and 3.
            int moveX = (int) event.getRawX() - touchDownX;
            int moveY = (int) event.getRawY() - touchDownY;

            switch (touchRegion) {
                case 22:// 拖动左边
                    moveLeftEdge(moveX);
                    break;
                case 24:// 拖动右边
                    moveRightEdge(moveX);
                    break;
                case 25: // 中间区域不处理
                    ret = false;
                    break;
            }
            if (touchRegion != 25) {
                // Moves the view directly to the clamped bounds inside its parent.
                layout(cutLeft, cutTop, cutRight, cutBottom);
                if (null != onChangeSelectListener) {
                    // 回调选中范围
                    onChangeSelectListener.onRangeChanged(cutLeft, cutRight);
                }
            }
            touchDownX = (int) event.getRawX();
            touchDownY = (int) event.getRawY();

            invalidate();
        } else {
            // Any other action, such as cancel, is reported as not handled.
            ret = false;
        }
        return ret;
    }


    /**
     * 设置拖拽的最小间距
     *
     * @param minInterval 要设置的间距
     */
    public void setMinInterval(int minInterval) {
        // The margins and minimum interval are compared with layout coordinates, so they are in
        // pixels.
        this.minInterval = minInterval;
    }

    /**
     * 设置拖拽的右边距
     *
     * @param rightMargin 要设置的边距
     */
    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    /**
     * 设置拖拽的左边距
     *
     * @param leftMargin 要设置的边距
     */
    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    /**
     * 设置拖拽的监听
     *
     * @param onChangeSelectListener 监听器
     */
    public void setOnChangeSelectListener(DragScaleListener onChangeSelectListener) {
        this.onChangeSelectListener = onChangeSelectListener;
    }

    /**
     * 拖拽变化监听
     */
    public interface DragScaleListener {

        /**
         * 由拖拽手势引发的视图区域变化回调。在区域大小或位置发生变化时被调用
         *
         * @param left  左边界
         * @param right 右边界
         */
        void onRangeChanged(int left, int right);

        /**
         * 拖拽状态改变回调
         *
         * @param state 触摸动作
         */
        void onTouchStateChanged(int state);
    }
}
