/*
 * Decides whether a visible view shows at least a given fraction of its height on screen.
 */
package com.lanmerio.ypbasemodule.util;

import android.graphics.Rect;
import android.view.View;

public class ViewUtil {
    /**
     * 检测itemView是否根据所需占比展示出来
     *
     * @param ratio 检测为display比例
     */
    public static boolean isViewVisible(View itemView, float ratio) {
        boolean isVisible = false;
        if (itemView != null && itemView.getVisibility() == View.VISIBLE) {
            Rect rect = new Rect();
            boolean shown = itemView.getLocalVisibleRect(rect);
            // A height of 200 with ratio 0.5 needs at least 100 visible pixels; a fully clipped
            // view fails through getLocalVisibleRect.
            isVisible = shown && rect.height() >= (itemView.getHeight() * ratio);
        }
        return isVisible;
    }
}
