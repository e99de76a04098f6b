/*
 * Puts a drawable above a TextView's text at its minimum size, with a dp gap converted to pixels.
 */
package com.lanmerio.veltezo.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.ScreenUtils;

public class DrawableUtils {
    public static void setDrawableTop(TextView tv, int resId,int dpPadding)
    {
        Drawable drawable = YPApp.getGlobalContext().getResources().getDrawable(resId);
        // setCompoundDrawables draws with the bounds already set, so they are set here from the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tv.setCompoundDrawablePadding(ScreenUtils.dpToPx(dpPadding));//设置图片和text之间的间距
        tv.setCompoundDrawables(null,drawable, null, null);
    }
}
