// Stand-in for Slidr (not served): drag the activity to the right to close it, with a fading scrim and status bar colour.
package com.r0adkll.slidr;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.r0adkll.slidr.model.SlidrConfig;

public class Slidr {

    /** Moves the activity's content into a panel that can be dragged from the left. */
    public static void attach(Activity activity, SlidrConfig config) {
        // This stub returns nothing; Slidr's own attach returns a SlidrInterface with which the
        // caller can lock and unlock the slide.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View oldScreen = decor.getChildAt(0);
        decor.removeViewAt(0);
        SliderPanel panel = new SliderPanel(activity, config);
        panel.addView(oldScreen);
        decor.addView(panel, 0);
    }

    private static class SliderPanel extends FrameLayout {
        private final Activity activity;
        private final SlidrConfig config;
        private final float touchSlop;
        private final ArgbEvaluator evaluator = new ArgbEvaluator();
        private float downX;
        private boolean dragging;
        private float offset;

        SliderPanel(Activity activity, SlidrConfig config) {
            super(activity);
            this.activity = activity;
            this.config = config;
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop() / config.getSensitivity();
            setWillNotDraw(false);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The configured position is never read here, so the drag always runs from
                    // left to right, unlike Slidr, which also slides from the right, top or bottom
                    // as SlidrPosition sets.
                    boolean fromEdge = !config.isEdgeOnly() || downX <= getWidth() * config.getEdgeSize();
                    if (fromEdge && ev.getX() - downX > touchSlop) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    slideTo(Math.max(0, ev.getX() - downX));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // Only the distance decides here; Slidr also closes the activity on a fast
                    // fling past its velocity threshold, which this stub lacks.
                    if (offset > getWidth() * config.getDistanceThreshold()) {
                        slideTo(getWidth());
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        slideTo(0);
                    }
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }

        private void slideTo(float x) {
            offset = x;
            if (getChildCount() > 0) {
                getChildAt(0).setTranslationX(x);
            }
            float percent = getWidth() == 0 ? 0 : x / getWidth();
            if (Build.VERSION.SDK_INT >= 21 && config.getPrimaryColor() != -1 && config.getSecondaryColor() != -1) {
                activity.getWindow().setStatusBarColor((Integer) evaluator.evaluate(percent,
                        config.getPrimaryColor(), config.getSecondaryColor()));
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (offset > 0) {
                float percent = offset / getWidth();
                float alpha = config.getScrimStartAlpha()
                        + (config.getScrimEndAlpha() - config.getScrimStartAlpha()) * percent;
                canvas.save();
                canvas.clipRect(0, 0, offset, getHeight());
                canvas.drawColor(Color.argb((int) (alpha * 255), 0, 0, 0));
                canvas.restore();
            }
        }
    }
}
