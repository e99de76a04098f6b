/*
 * Debug-only overlay that shows log lines from an RxBus topic on top of the screen. In debug
 * builds onCreate works out a height limit and subscribes to the topic. Pressing both volume keys
 * together toggles a text view over the content, and each line that arrives is appended with a
 * timestamp while that view exists. onDestroy unregisters the subscription; release builds skip
 * all of this, and keys pass through unchanged.
 */
package com.lanmerio.veltezo.ypcommonui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmerio.veltezo.ypcommonutils.R;
import com.lanmerio.ypcommondefinemodule.config.AppConfig;
import com.lanmerio.ypnetmodule.rxbus.RxBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DebugActivity extends AppCompatActivity {

    //用来将时间戳转换为小时分秒
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    //用来计数监听音量增大和减小的次数
    protected int keyPressCount;

    /**
     * 屏幕的四分之三
     */
    private int maxLogHeight;

    /**
     * 调试日志的事件源
     */
    io.reactivex.processors.FlowableProcessor<String> logSubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.isDebug) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Three quarters of the screen height; for example, 1920 pixels gives 480 * 3 = 1440,
            // and the log scrolls once its text is taller than that.
            maxLogHeight = (metrics.heightPixels / 4) * 3;
            subscribeLogs();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Counts only the first down event of each volume key and ignores auto-repeat, so holding
        // a key counts once.
        if (AppConfig.isDebug
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                && event.getRepeatCount() == 0) {
            keyPressCount++;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (AppConfig.isDebug) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_UP:
                    // Two counted downs mean both keys were pressed together. The first key
                    // released toggles the view and resets the count, so the second release
                    // toggles nothing.
                    if(keyPressCount == 2) {
                        toggleDebugView();
                    }
                    // A repeated event falls through to default and goes to super without
                    // resetting the count.
                    if (event.getRepeatCount() == 0) {
                        keyPressCount = 0;
                        return true;
                    }
                default:
                    break;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private synchronized void toggleDebugView() {
        // The view is created once with a fixed id and starts hidden; later calls find it by that
        // id.
        ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
        TextView tvDebug = (TextView) decorView.findViewById(R.id.debug_view);
        if (tvDebug == null) {
            tvDebug = new TextView(getApplicationContext());
            tvDebug.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            tvDebug.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            tvDebug.setTextColor(Color.WHITE);
            tvDebug.setBackgroundColor(0xB3000000);

            tvDebug.setTextSize(15);
            tvDebug.setPadding(20, 20, 20, 20);
            tvDebug.setId(R.id.debug_view);

            decorView.addView(tvDebug);
            tvDebug.setVisibility(View.GONE);
        }

        // Each call flips visibility; showing resets the text to the close hint.
        if (tvDebug.getVisibility() == View.GONE) {
            tvDebug.setVisibility(View.VISIBLE);
            tvDebug.setText("\n\n同时按下音量加减键，关闭调试信息");
            tvDebug.append("\n");
            tvDebug.append("\n");
        } else {
            tvDebug.setVisibility(View.GONE);
        }
    }

    private void appendLog(String log) {
        if (!AppConfig.isDebug) {
            return;
        }

        // Lines that arrive before the view has been created are dropped.
        if (findViewById(R.id.debug_view) != null) {
            TextView tvDebug = (TextView) findViewById(R.id.debug_view);
            tvDebug.append("\n");
            tvDebug.append(TIME_FORMAT.format(new Date()).toString() + " -> ");
            tvDebug.append(log);
            int h = tvDebug.getLineHeight();
            int line = tvDebug.getLineCount();
            // Once the text is taller than the limit, each new line scrolls by one line height.
            if (h * line > maxLogHeight) {
                tvDebug.scrollBy(0, h);
            }
        }

    }

    private void subscribeLogs() {
        logSubject = RxBus.getInstance().register("rxbug_log", String.class);
        // Buffers log lines under backpressure and appends them on the main thread.
        logSubject.onBackpressureBuffer()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::appendLog);
    }

    @Override
    protected void onDestroy() {
        if (AppConfig.isDebug) {
            // Only debug builds subscribed, so only they unregister.
            RxBus.getInstance().unregister("rxbug_log", logSubject);
        }
        super.onDestroy();
    }
}
