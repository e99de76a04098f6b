/*
 * Defines the toolbar contract: buttons set from ButtonBean values, separate left and right click
 * listeners, a left icon from a drawable with its own layout params, and a title. It extends
 * ContextView, so implementations also answer getViewContext and dispatchEvent.
 */
package com.lanmerio.veltezo.ypcommonui.toolbarapi;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.ButtonBean;

/**
 * Toolbar
 */

public interface ToolbarView extends ContextView {
    /**
     * 设置左边按钮
     *
     * @param button
     */
    void setLeftButton(ButtonBean button);

    /**
     * 设置右边按钮
     */
    void setRightButton(ButtonBean button);

    /**
     * 设置左边的点击监听
     *
     * @param listener
     */
    void setLeftClickListener(LeftButtonListener listener);

    /**
     * 设置右边点击
     *
     * @param listener
     */
    void setRightClickListener(RightButtonListener listener);

    /**
     * 设置左边图标
     *
     * @param drawable
     */
    void setLeftIcon(Drawable drawable);

    /**
     * Replaces the left icon's layout params; the presenter ignores null.
     */
    void setLeftIconLayout(LinearLayout.LayoutParams layoutParams);

    /**
     * 设置标题
     *
     * @param title
     */
    void setTitle(String title);

    /**
     * Called with the clicked left view and the bean stored at click time, which may be null.
     */
    interface LeftButtonListener {
        void onLeftClick(View v, ButtonBean button);
    }

    /**
     * Called with the clicked right view and the bean stored at click time.
     */
    interface RightButtonListener {
        void onRightClick(View v, ButtonBean button);
    }
}
