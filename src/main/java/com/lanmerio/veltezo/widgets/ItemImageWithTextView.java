/*
 * Compound view that stacks an image above a text, centred horizontally, from an inflated layout.
 * It is set up from XML attributes or through setters. Each setter stores its value and calls
 * refreshViews, which applies the whole stored state again.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.veltezo.R;

public class ItemImageWithTextView extends LinearLayout {

  private ImageView iconView;
  private TextView titleView;

  private int iconResId;
  private int textColor;
  private String text;

  public ItemImageWithTextView(Context context) {
    super(context);
    init(null);
  }

  public ItemImageWithTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public ItemImageWithTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    // With a null parent, the layout_* attributes on the inflated root are ignored; the view is
    // then added with default LinearLayout params.
    View view = inflate(getContext(), R.layout.view_item_image_text, null);
    iconView = view.findViewById(R.id.img);
    titleView = view.findViewById(R.id.text);
    addView(view);
    setGravity(Gravity.CENTER_HORIZONTAL);
    if (attrs != null) {
      TypedArray typedArray =
          getContext().obtainStyledAttributes(attrs, R.styleable.ItemImageWithTextView, 0, 0);

      // Attributes are read by index, so the styleable must keep the order icon, text colour,
      // text.
      iconResId = typedArray.getResourceId(0, 0);
      textColor = typedArray.getColor(1, 0);
      text = typedArray.getString(2);
      // Applied before recycle, while the values are already copied into fields.
      refreshViews();
      typedArray.recycle();
    }
  }

  public void setTextString(String text) {
    this.text = text;
    refreshViews();
  }

  public void setImageResId(int resId) {
    this.iconResId = resId;
    refreshViews();
  }

  /**
   * Takes a colour resource id, not a colour value. Passing 0 stores 0, which refreshViews skips,
   * so the title keeps whatever colour it last had.
   */
  public void setmTextColor(int resId) {
    this.textColor = resId == 0 ? 0 : getResources().getColor(resId);
    refreshViews();
  }

  public void setTextAlpha(float alpha) {
    if (titleView != null) {
      titleView.setAlpha(alpha);
    }
  }


  /**
   * Does nothing until both child views exist. Null text shows as empty and hides the title, and
   * non-null text shows it again.
   */
  private void refreshViews() {
    if (iconView == null || titleView == null) return;
    iconView.setImageResource(iconResId);
    titleView.setText(text == null ? "" : text);
    if (text == null) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setVisibility(View.VISIBLE);
    }
    // 0 means unset, so fully transparent black can never be applied as a text colour.
    if (textColor != 0) {
      titleView.setTextColor(textColor);
    }
  }
}
