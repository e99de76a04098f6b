/*
 * An EditText that shows a clear icon in its right compound drawable slot only while it has focus
 * and holds text. A tap released over that icon empties the text and notifies an optional
 * listener. Focus changes and setHasFocus set the focused flag, which text-change handling checks
 * before it updates the icon.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

/**
 * 带删除功能的eidttext
 */
public class ClearEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {

    /**
     * 删除按钮
     */
    private Drawable clearIcon;
    /**
     * 控件是否有焦点
     */
    private boolean focused;

    private OnClearListener clearListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right drawable, so one set in layout attributes is reused as the icon
        // before the default resource is tried.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.icon_edt_clean);
        }

        if (clearIcon != null) {
            // Bounds must be set because setCompoundDrawables draws with the drawable's own
            // bounds; the field keeps the icon while the slot is emptied to hide it.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                    clearIcon.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from where the right drawable area begins to the right padding
                // edge; width 300, paddingRight 10 and a 40-pixel icon with no drawable padding
                // give x between 250 and 290.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Clearing fires onTextChanged, which hides the icon while focused.
                    this.setText("");
                    if (null != clearListener) {
                        clearListener.onClear();
                    }
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.setCursorVisible(true);
        }
        // The event always reaches the base class, so cursor placement and focus handling still
        // happen after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger2.logVerbose("dev", "hasFocus:"+hasFocus);
        ClearEditText.this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0 ? true : false);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count,
            int after) {
        // Text set while unfocused leaves the icon as it is.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface OnClearListener {
        void onClear();
    }

    public void setOnClearEditAfterListener(OnClearListener listener) {
        clearListener = listener;
    }

    /**
     * 动态修改当前控件的焦点状态
     */
    public void setHasFocus(boolean hasFocus){
        // Only the flag changes; the icon and the view's real focus stay as they are until the
        // next text or focus change.
        ClearEditText.this.focused = hasFocus;
    }

}
