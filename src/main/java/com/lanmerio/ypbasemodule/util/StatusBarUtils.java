/*
 * Sets up the status bar of an activity's window in one of two ways: a solid colour, or a
 * see-through tint that the layout draws under, with a chosen view padded down by the bar's
 * height. Both paths turn on FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, without which setStatusBarColor
 * has no effect. Call setLightStatusBar after setStatusBar, because setStatusBar replaces every
 * system UI flag.
 */
package com.lanmerio.ypbasemodule.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: its colour, a see-through bar the content draws under, and views kept below it.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name. getIdentifier gives 0 when it does not exist,
        // and the height then falls back to 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Colours the status bar, darkened by alpha (0 keeps the colour as it is, 255 is black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // An alpha of 51 gives a = 0.8, so a red of 200 becomes 160. The colour's own alpha is
        // dropped and the bar is opaque.
        float a = 1 - alpha / 255f;
        window.setStatusBarColor(Color.rgb((int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
    }

    public static void setStatusBar(Activity activity) {
        setStatusBar(activity, 0, null);
    }

    public static void setStatusBar(Activity activity, View offsetView) {
        setStatusBar(activity, 0, offsetView);
    }

    /**
     * Lets the content draw under a see-through status bar shaded by alpha, and keeps offsetView below it.
     */
    public static void setStatusBar(Activity activity, int alpha, View offsetView) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Assigns the flags rather than ORing them, so a light-bar flag set earlier is cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (offsetView != null) {
            fitStatusBar(activity, offsetView);
        }
    }

    public static void setLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Moves the view's content below the status bar by its top padding.
     */
    public static void fitStatusBar(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        // Adds to the current top padding, so each call pushes the content down by another bar
        // height.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static View createStatusBarView(Activity activity, int color) {
        View view = new View(activity);
        // The height is the bar's pixel height, or 0 when it is unknown. The caller must add the
        // view to a layout.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        view.setBackgroundColor(color);
        return view;
    }
}
