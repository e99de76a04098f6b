/*
 * ViewFlipper for scrolling notices that reads styled attributes into fields: flip interval,
 * whether animation is on, its duration, auto-scroll, text size, colour and gravity. It also
 * derives text padding from 15 dp. It keeps a notices list and a click listener for callers, and
 * getPosition reads the index from the current child's tag.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.model.DailyNoticeModel;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/***
 * 公告滚动控件
 */

public class MarqueeView extends ViewFlipper {

  /**
   * A soft reference, so this field alone does not keep the context alive.
   */
  private SoftReference<Context> contextRef;

  /**
   * Created once in init; getNotices returns this same instance, so callers fill the list shown by
   * the view.
   */
  private List<DailyNoticeModel.DailyNoticeItem> notices;
  private OnItemClickListener itemClickListener;

  /**
   * Milliseconds between flips; setInterval passes it to ViewFlipper.
   */
  private int interval = 2000;
  private boolean animEnabled = false;
  private boolean autoScroll = false;
  private int animDuration = 500;

  private int textSize = 14;
  private int textColor = Color.WHITE;
  private int gravity = Gravity.CENTER;

  private int textPadding;
  private int textMargin;

  // gives focus to the first child text of every item
  private Runnable focusTask = new Runnable() {
    // A child that is not a ViewGroup whose first child is a TextView throws; the exception is
    // swallowed and the remaining children are skipped.
    @Override
    public void run() {
      try {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
          ((TextView) ((ViewGroup) getChildAt(i)).getChildAt(0)).requestFocus();
        }
      } catch (Exception e) {
      }
    }
  };

  public MarqueeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    contextRef = new SoftReference<>(context);

    if (notices == null) {
      notices = new ArrayList<>();
    }
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyle, 0);

    // Attributes are read by index. Index 0 does double duty: its presence turns animation on, and
    // its value is the duration.
    interval = a.getInteger(2, interval);
    animEnabled = a.hasValue(0);
    autoScroll = a.getBoolean(3, false);
    animDuration = a.getInteger(0, animDuration);
    if (a.hasValue(5)) {
      textSize = a.getInteger(5, textSize);
    }
    textColor = a.getColor(4, textColor);
    // 1 gives centre and 2 gives right-aligned and vertically centred; any other value, including
    // the default 0, keeps Gravity.CENTER.
    int t = a.getInt(1, 0);
    switch (t) {
      case 1:
        gravity = Gravity.CENTER;
        break;
      case 2:
        gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        break;
    }
    a.recycle();
    // Padding and margin are both 15 dp converted to pixels.
    textPadding = DeviceUtils.dipToPx(context, 15.0F);
    textMargin = textPadding;
    setInterval(interval);
  }

  public void setInterval(int interval) {
    this.interval = interval;
    setFlipInterval(interval);
  }


  /**
   * Expects the current child's tag to hold an Integer index. The cast fails if the tag is missing
   * or holds another type, or if there is no current view.
   */
  public int getPosition() {
    View view = getCurrentView();
    return (int) view.getTag();
  }

  /**
   * click item callback
   */

  public interface OnItemClickListener {

  }

  public List<DailyNoticeModel.DailyNoticeItem> getNotices() {
    return notices;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.itemClickListener = listener;
  }
}
