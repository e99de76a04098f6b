package com.lanmerio.veltezo.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.event.RedPointEvent;
import com.lanmerio.ypcommondefinemodule.event.RefreshRedPointEvent;
import com.lanmerio.ypcommondefinemodule.model.RedPoint;

import de.greenrobot.event.EventBus;

/**
 * Shows a plain dot or a count badge for messages, driven by RedPointEvent over EventBus; at most
 * one of the two is visible.
 */
public class MsgRedPointView extends RelativeLayout {
    private TextView dotView;
    private TextView numberView;

    public MsgRedPointView(Context context) {
        super(context);
        initViews(context, null);
    }

    public MsgRedPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public MsgRedPointView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Both children start GONE, so nothing shows until the first RedPointEvent arrives.
     */
    private void initViews(final Context context, AttributeSet attrs) {
        dotView = new TextView(context);
        dotView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.oval_red_dot_s));
        dotView.setWidth(DensityUtil.dp2px(7));
        dotView.setHeight(DensityUtil.dp2px(7));

        // Margins come from the MsgRedPointView styleable by index and are converted with DensityUtil.dp2px
        // before use; a missing attribute gives 0.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MsgRedPointView, 0, 0);
        int left = ta.getInt(1, 0);
        int right = ta.getInt(2, 0);
        int top = ta.getInt(3, 0);
        int bottom = ta.getInt(0, 0);
        // The TypedArray must be recycled after reading and must not be read again.
        ta.recycle();

        // Built from attrs so the dot keeps the layout settings given in XML, with the margins
        // applied on top.
        LayoutParams lp = new LayoutParams(context, attrs);
        lp.setMargins(DensityUtil.dp2px(left), DensityUtil.dp2px(top), DensityUtil.dp2px(right), DensityUtil.dp2px(bottom));
        dotView.setLayoutParams(lp);
        dotView.setVisibility(GONE);

        numberView = new TextView(context);
        numberView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.oval_red_dot_s_num));
        numberView.setGravity(Gravity.CENTER);
        numberView.setPadding(DensityUtil.dp2px(3), 0, DensityUtil.dp2px(3), 0);
        numberView.setSingleLine();
        numberView.setTextColor(ContextCompat.getColor(context, R.color.white));
        numberView.setTextSize(9);
        numberView.setVisibility(GONE);

        addView(dotView);
        addView(numberView);
    }

    /**
     * Only asks for fresh data; the view changes when a RedPointEvent comes back.
     */
    public void requestRefresh() {
        EventBus.getDefault().post(new RefreshRedPointEvent());
    }

    /**
     * Registration lasts only while attached; pairing with unregister on detach keeps the bus from
     * holding a detached view.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so touching child views here is allowed.
     */
    public void onEventMainThread(RedPointEvent event) {
        updateRedPoint(event.getRedPoint());
    }

    /**
     * A count of 1 or more shows the number and hides the dot; 0 or below falls back to the dot
     * flag.
     */
    private void updateRedPoint(RedPoint redPoint) {
        int messagePageNum = redPoint.getMessagePageNum();
        if (messagePageNum <= 0) {
            setViewVisible(numberView, false);
            setViewVisible(dotView, redPoint.getMessagePage());
        } else {
            setViewVisible(dotView, false);
            setViewVisible(numberView, true);
            String text = String.valueOf(messagePageNum);
            // 1000 and up use the more_then_999 string so the small badge stays narrow; 999 still
            // shows as digits.
            if (messagePageNum > 999) {
                text = getContext().getString(R.string.more_then_999);
            }
            numberView.setText(text);
        }
    }

    private void setViewVisible(View view, boolean b) {
        if (view != null) {
            view.setVisibility(b ? VISIBLE : GONE);
        }
    }
}
