/*
 * Turns a TextView into a per-second countdown button. start posts a Runnable on a Handler. Each
 * tick decrements the remaining seconds, disables the view, optionally swaps in a square countdown
 * background and shows the seconds left, then re-posts itself. When the count reaches zero, or
 * cancel is called, the task is removed and the original text, background, width and enabled state
 * are restored. The Handler is bound to the Looper of the thread that builds the object.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class TextTimer
{

    private Context context;

    private TextView textView;
    /**
     * -1 means no background swap: the view keeps its background and size during and after the
     * countdown.
     */
    private int originalBackgroundRes = -1;
    private int countdownBackgroundRes = -1;
    private String originalText;
    private int originalWidth;
    private boolean useSuffixText;

    private Handler handler = new Handler();
    private int totalSeconds;
    private int remainingSeconds;

    /**
     * On a null view or context, or empty text, the fields stay unset. The first tick then sees a
     * null textView and only resets the counter.
     */
    public TextTimer(Context context, TextView textView, int time, String originalText, int originalBackground, int countdownBackground, boolean useSuffixText)
    {
        if (textView == null || context == null || TextUtils.isEmpty(originalText))
            return;

        this.context = context;
        this.textView = textView;
        this.totalSeconds = time;
        // remainingSeconds counts down, and totalSeconds is kept so cancel can reset the counter
        // for the next start.
        this.remainingSeconds = totalSeconds;
        this.originalText = originalText;

        this.originalBackgroundRes = originalBackground;
        this.countdownBackgroundRes = countdownBackground;

        // Width is read now; if the view is not yet laid out this is 0, and the first tick reads
        // it instead.
        if (this.textView != null)
            this.originalWidth = textView.getWidth();

        this.useSuffixText = useSuffixText;
    }

    Runnable       countdownTask  = new Runnable()
                                  {
                                      @Override
                                      public void run()
                                      {
                                          // The decrement comes before the check. With time 60,
                                          // the first tick after one second shows 59, and the tick
                                          // at 60 seconds reaches 0 and cancels.
                                          remainingSeconds--;
                                          if (remainingSeconds > 0 && textView != null)
                                          {
                                              textView.setEnabled(false);
                                              if (countdownBackgroundRes != -1)
                                              {
                                                  textView.setBackgroundResource(countdownBackgroundRes);
                                                  ViewGroup.LayoutParams params = textView.getLayoutParams();
                                                  // Width is captured before the layout is changed, so
                                                  // cancel can restore the pre-countdown width.
                                                  if (originalWidth == 0)
                                                      originalWidth = textView.getWidth();
                                                  // During the countdown the view is made a square,
                                                  // with each side equal to its current height.
                                                  params.width = textView.getHeight();
                                                  params.height = textView.getHeight();
                                                  textView.setLayoutParams(params);
                                              }
                                              // The string resource takes the remaining seconds as
                                              // a format argument.
                                              textView.setText(context.getString(useSuffixText ? R.string.seconds_with_suffix : R.string.seconds, remainingSeconds));
                                              handler.postDelayed(countdownTask, 1000);
                                          } else
                                              cancel();
                                      }
                                  };

    public void start()
    {
        // The first change is shown after a one-second delay; until then the view keeps its
        // original state.
        handler.postDelayed(countdownTask, 1000);
    }

    public void cancel()
    {
        Logger2.logWarn("TextTimerUtil", "cancel");
        // Resetting here lets the same timer be started again from the full time.
        remainingSeconds = totalSeconds;
        if (handler != null)
        {
            handler.removeCallbacks(countdownTask);
        }
        if (textView != null)
        {
            textView.setEnabled(true);
            if (originalBackgroundRes != -1)
            {
                textView.setBackgroundResource(originalBackgroundRes);
                ViewGroup.LayoutParams params = textView.getLayoutParams();
                // A width of 0 means it was never measured, so the layout width is left as it is.
                if (originalWidth != 0)
                    params.width = originalWidth;
                params.height = textView.getHeight();
                textView.setLayoutParams(params);
            }
            textView.setText(originalText);
        }
    }

    public void release()
    {
        // The context is dropped before cancel. cancel does not use it and removes the pending
        // tick, so no later tick reads the null context.
        context = null;
        cancel();
    }
}
