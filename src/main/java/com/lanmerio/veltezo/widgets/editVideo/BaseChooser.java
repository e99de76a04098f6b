/*
 * Base panel for the editing choosers. After inflation it finds a top view, a bottom layout and a
 * bottom image and wires them to its own click handler, which reports completion through one
 * DoneListener set by the owner. A subclass can keep the top view unwired by calling
 * setEnableTopClick before onFinishInflate reaches this class. Subclasses share the stored music
 * weight through getMusicWeight, and touch handling defers to LinearLayout.
 */
package com.lanmerio.veltezo.widgets.editVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

public class BaseChooser extends LinearLayout implements View.OnClickListener{
    protected Context context;

    /**
     * Takes effect only if called before onFinishInflate, because the flag is read once, when the
     * listeners are attached.
     */
    public void setEnableTopClick(boolean enableTopClick) {
        this.enableTopClick = enableTopClick;
    }

    private boolean enableTopClick = true;
    public BaseChooser(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getInstance();
    }
    
    /**
     * Every subclass layout must contain the bottom layout and bottom image ids, and the top view
     * id unless top clicks are disabled; otherwise setOnClickListener is called on null.
     */
    private void getInstance(){
        topView = (View) findViewById(R.id.view_edit_ui_top);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_edit_ui_bottom);
        bottomImage = (ImageView) findViewById(R.id.img_edit_ui_bottom);
        if (enableTopClick)
            topView.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        bottomImage.setOnClickListener(this);
    }
    
    protected void setTitle(int resId){
    }
    protected DoneListener sureOrCancelListener;
    protected void setOnSureOrCancelListener(DoneListener listener) {
        sureOrCancelListener = listener;
    }

    private View topView;
    private ImageView bottomImage;
    private LinearLayout bottomLayout;
    @Override
    public void onClick(View v) {
        // All three ids close the panel the same way. Other views that register this class as
        // their listener, such as a subclass's volume row, fall into the default branch and do
        // nothing.
        switch (v.getId()) {
        case R.id.view_edit_ui_top:
        case R.id.ll_edit_ui_bottom:
        case R.id.img_edit_ui_bottom:
            if (null != sureOrCancelListener) {
                sureOrCancelListener.onDone();
            }
            break;
        default:
            break;
        }
    }
    
    // Exceptions thrown by the default touch handling are swallowed
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        try {
            intercept = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {

        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean intercept = false;
        try {
            intercept = super.onTouchEvent(event);
        } catch (Exception e) {

        }
        return intercept;
    }

    /**
     * Reads the weight saved under key_music_weight and falls back to 50 when nothing is stored.
     * If reading or the int cast throws, the exception is logged and 50 is returned.
     */
    protected int getMusicWeight(){
        int musicWeight = 50;
        try {
            musicWeight = (int) SharedPrefsHelper.getValue(context, "key_music_weight", 50);
        } catch (Exception e) {
            Logger2.logVerbose("EditorActivity2", "getMusicWeight exception:" + e.toString());
        }
        return musicWeight;
    }
}
