/*
 * Estimates the soft keyboard height from how far the window's visible frame falls short of the
 * screen height, and turns each change into a shown or hidden callback. The constructor switches
 * the window to resize mode and forces portrait. attach registers a global layout listener on the
 * content view, and detach removes it. Call attach before detach, because detach uses the content
 * view that attach looks up. Any exception at any step is logged and swallowed.
 */
package com.lanmerio.ypbasemodule.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class KeyBoardHelper {
    private static final String TAG = KeyBoardHelper.class.getSimpleName();

    private Activity activity;
    private View contentView;
    /**
     * Captured once in the constructor and never refreshed afterwards.
     */
    private int screenHeight;
    /**
     * Starts at 0, so the first nonzero measurement is reported as shown.
     */
    private int lastKeyboardHeight = 0;
    private KeyBoardListener listener;

    public KeyBoardHelper(Activity activity) {
        try {
            this.activity = activity;
            screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            // Resize mode makes the visible frame shrink when the keyboard opens, which is what
            // the height calculation measures.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "KeyBoardHelper Exception:" + e.toString());
        }
    }

    public void attach() {
        try {
            contentView = activity.findViewById(android.R.id.content);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "onCreate Exception" + e.toString());
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void detach() {
        try {
            // On older platform levels only the older removal method is called. Both branches
            // remove the same listener instance that attach added.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            } else {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "onDestroy exception:" + e.toString());
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        Rect r = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        // Example: a screen height of 1920 px and a visible frame bottom of 1200
                        // give 720. With the keyboard closed, the bottom is close to the screen
                        // height and the result is close to 0.
                        int keyboardHeight = screenHeight - r.bottom;
                        if (keyboardHeight != lastKeyboardHeight) {
                            // A larger height reports shown with the new height, and a smaller one
                            // reports hidden with the previous height, e.g. going from 720 to 0
                            // calls onKeyboardHidden(720). Growing from one nonzero height to a
                            // taller one also reports shown.
                            if (keyboardHeight > lastKeyboardHeight) {
                                if (listener != null) {
                                    listener.onKeyboardShown(keyboardHeight);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onKeyboardHidden(lastKeyboardHeight);
                                }
                            }
                        }
                        // Updated even when no listener is set, so a listener added later compares
                        // against the current state.
                        lastKeyboardHeight = keyboardHeight;
                    } catch (Exception e) {
                        Logger2.logVerbose(TAG, "onGlobalLayout Exception:" + e.toString());
                    }
                }
            };

    public void setKeyBoardListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    public interface KeyBoardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
