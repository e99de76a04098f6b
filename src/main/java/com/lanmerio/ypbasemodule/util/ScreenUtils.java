/*
 * Screen helpers: dp to pixel conversion using the start activity's metrics, a landscape check on
 * the top context, and a tall-screen test on an activity's real display size.
 */
package com.lanmerio.ypbasemodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.lanmerio.ypcommondefinemodule.util.AppContext;

public class ScreenUtils {

    /**
     *
     * @description 将dip或dp值转换为px值
     *
     */
    public static int dpToPx(int dp) {
        // The float result is truncated, e.g. 10 dp at density 2.75 is 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, AppContext.getManager().getStartActivityContext().getResources().getDisplayMetrics());
    }


    /**
     * Whether the top page is shown in landscape orientation.
     */
    public static boolean isScreenLandscape() {
        return AppContext.getManager().getTopContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 判断是不是全面屏（18:9）
     */
    public static boolean isTallRatio(int width,int  height) {
        // True when the short side is under about half the long side: 1080 by 2160 gives 1080 <
        // 1082.16, true; 1080 by 1920 gives 1080 < 961.92, false.
        boolean isTall = 1.0 * width < 0.501 * height;
        return isTall;
    }

    /**
     * 是否是全面屏
     */
    public static boolean isTallScreen(Context context) {
        boolean isTall = false;
        if (null != context && context instanceof Activity) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            // Real metrics include system bar areas, and min/max give the same result in either
            // orientation; a non-Activity context returns false.
            isTall = isTallRatio(Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels),
                    Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels));
        }
        return isTall;
    }
}
