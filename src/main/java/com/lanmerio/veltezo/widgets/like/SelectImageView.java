/*
 * Image view that toggles between two drawable resources for a selected and an unselected state,
 * and can paint a translucent circle behind the icon. The initial state and both drawables come
 * from the LikeImageView styleable attributes, and the setters can replace them later. onDraw
 * paints the circle from animBgColor, animAlpha and animRadius only while showBgAnim is true, then
 * lets the image draw on top.
 */
package com.lanmerio.veltezo.widgets.like;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lanmerio.veltezo.R;

/**
 * 点赞按钮控件
 */

public class SelectImageView extends AppCompatImageView {
    private Paint paint;
    private int animBgColor;
    /**
     * Kept apart from View's own selected state, so isSelected() and setSelected() neither read
     * nor change it.
     */
    private boolean selected;
    private int selectBgAnimColor; //选择是的背景动画颜色
    private int unSelectedBgAnimColor; //不选择是的背景动画颜色
    private int selectImgRes;
    private int unSelectImgRes;

    private int animAlphaMax = 170; //缩放动画时alpha取值范围：0到255
    /**
     * Initialised from animAlphaMax, which is declared above it, so it starts at 170.
     */
    private int animAlpha = animAlphaMax; //缩放动画时alpha
    private int animRadius; //缩放动画时radius

    private final int animStep = 30; //动画播放间隔
    private final int animDuration = 1000; //动画播放总时长

    private boolean showBgAnim;

    public SelectImageView(Context context) {
        this(context, null);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        animBgColor = Color.parseColor("#9db1b1b1");
        // Attributes are read by index into the LikeImageView array: 0 selected, 1 selected
        // background colour, 2 selected image, 3 unselected background colour, 4 unselected image;
        // missing resources and colours default to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LikeImageView, 0, 0);
        selected = typedArray.getBoolean(0, selected);
        selectImgRes = typedArray.getResourceId(2, 0);
        unSelectImgRes = typedArray.getResourceId(4, 0);
        selectBgAnimColor = typedArray.getColor(1, 0);
        unSelectedBgAnimColor = typedArray.getColor(3, 0);
        typedArray.recycle();
        // The values were already copied into fields, so the drawable for the initial state can be
        // applied after recycle.
        setImageResource(selected ? selectImgRes : unSelectImgRes);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * 方式：代码动态设置缩放动画时背景颜色值
     *
     * @param colorValue int
     */
    public void setSelectBgAnimColor(int colorValue) {
        this.selectBgAnimColor = colorValue;
    }

    /**
     * 方式：代码动态设置缩放动画时背景颜色值
     *
     * @param colorValue int
     */
    public void setUnSelecedBgAnimColor(int colorValue) {
        this.unSelectedBgAnimColor = colorValue;
    }

    /**
     * 获取选中时的缩放动画背景颜色值
     *
     * @return int
     */
    public int getSelectBgAnimColor() {
        return this.selectBgAnimColor;
    }

    /**
     * 获取未选中时的缩放动画背景颜色值
     *
     * @return int
     */
    public int getUnSelectedBgAnimColor() {
        return this.unSelectedBgAnimColor;
    }

    /**
     * 方式：动态设置ImageView选中时的图标
     *
     * @param imgRes int
     */
    public void setSelectImgRes(int imgRes) {
        // Changing the resource does not refresh the displayed image; it takes effect on the next
        // state change through setImgSelected.
        this.selectImgRes = imgRes;
    }

    /**
     * 方式：动态设置ImageView未选中时的图标
     *
     * @param imgRes int
     */
    public void setUnSelectImgRes(int imgRes) {
        this.unSelectImgRes = imgRes;
    }

    /**
     * 设置是否选中,同时设置图标
     *
     * @param isSelected boolean
     */
    public void setImgSelected(boolean isSelected) {
        // Only a real change updates the field and the drawable; calling again with the current
        // value does nothing.
        if (isImgSelected() != isSelected) {
            this.selected = isSelected;
            setImageResource(isSelected ? selectImgRes : unSelectImgRes);
        }
    }

    /**
     * @return boolean 返回当前是否被选中了
     */
    public boolean isImgSelected() {
        return this.selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 绘制ImageView周围的圆形背景特效
     *
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (showBgAnim) {
            paint.setColor(animBgColor);
            // Calling setAlpha after setColor replaces the colour's own alpha with animAlpha.
            paint.setAlpha(animAlpha);
            // The centre uses integer division, e.g. a 101 px wide view gets x = 50; the circle is
            // drawn before super.onDraw so the icon appears above it.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, animRadius, paint);
        }
        super.onDraw(canvas);
    }
}
