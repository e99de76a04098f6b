/*
 * Hosts the camera preview with a tap-to-focus indicator and a drag slider for ISO. A full-size
 * texture view receives touches. A tap centers the inflated focus view on the touch and asks the
 * recorder given through setSvRecorder to focus there. A vertical drag of more than 50 pixels
 * moves the slider inside the focus view and passes an ISO value to the recorder. Touches are
 * ignored until setTouchEnabled(true). The indicator shows on each action and fades out after a
 * delay unless a drag is in progress.
 */
package com.rentevio.recordlib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentevio.recordlib.R;
import com.brivano.core.SVRecorder;
import com.brivano.core.view.SureTextureView;

public class MVideoSurfaceView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    private final String logTag = "MVideoSurfaceView";
    private SureTextureView textureView;

    private View focusView;

    private int viewWidth;

    private int viewHeight;

    private int focusWidth;

    private int focusHeight;

    private int hideDelayMs = 2000;

    private ObjectAnimator fadeAnimator;

    private boolean dragging;

    private MVerticalSeekBar seekBar;

    private boolean touchEnabled;

    private float downX;

    private float downY;

    /**
     * Set once a drag passes the 50-pixel threshold; a touch that never sets it is handled as a
     * tap on release.
     */
    private boolean movedBeyondThreshold;

    /**
     * Slider progress when the finger went down; drag offsets are applied relative to it.
     */
    private int startProgress;

    private SVRecorder recorder;

    public MVideoSurfaceView(Context context) {
        this(context, null);
    }

    public MVideoSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MVideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context){
        textureView = new SureTextureView(context);
        addView(textureView);
        textureView.setOnClickListener(this);
        textureView.setClickable(true);
        textureView.setOnTouchListener(this);
        textureView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        textureView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;


        focusView = inflate(context,R.layout.view_focuse,null);
        addView(focusView);
        focusView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        focusView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        seekBar = (MVerticalSeekBar) focusView.findViewById(R.id.vsb_seekbar);
        seekBar.setCurrentProgress(50);
        focusView.setVisibility(View.INVISIBLE);

        // Sizes are read after layout. The first call centers the indicator and requests focus at
        // the view center, which only logs an error if no recorder has been set yet.
        focusView.post(new Runnable() {
            @Override
            public void run() {
                viewWidth = getWidth();
                viewHeight = getHeight();
                focusWidth =  focusView.getWidth();
                focusHeight =  focusView.getHeight();
                positionFocus(viewWidth/2,viewHeight/2);
            }
        });

    }

    /**
     *
     * focus the camera and center the focus view on the given point
     *
     * @param x x coordinate
     * @param y y coordinate
     *
     * */
    private void positionFocus(float x, float y){
        focusAt((int)x, (int)y);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) focusView.getLayoutParams();
        // The margins offset the view by half its size so its center lands on the touch: a
        // 120-pixel-wide indicator at x 500 gets a left margin of 440.
        params.topMargin = (int) (y - focusHeight/2);
        params.leftMargin = (int) (x - focusWidth/2);
        focusView.setLayoutParams(params);

        showFocus();
    }

    private void focusAt(int x,int y){
        if(recorder == null){
            Log.e(logTag,"recorder 是空的呀！");
            return;
        }
        recorder.focus(x,y);
    }


    private void setIso(float value){
        showFocus();
        if(recorder == null){
            Log.e(logTag,"recorder 是空的呀！");
            return;
        }
        recorder.iso(value);
    }


    private boolean focusShown = false;
    private void showFocus(){
        focusShown = true;
        if (focusView == null){
            return;
        }

        // Ending a pending fade fires its end listener, which hides the view; the next lines
        // restore full opacity and visibility afterwards.
        if (fadeAnimator != null) {
            fadeAnimator.end();
            fadeAnimator.cancel();
            fadeAnimator = null;
        }

        focusView.setAlpha(1f);
        focusView.setVisibility(View.VISIBLE);

        // While dragging, the indicator stays fully visible; otherwise it waits 1000 ms, fades
        // over 500 ms, then is hidden and focusShown is cleared.
        if (!dragging){

            fadeAnimator = ObjectAnimator.ofFloat(focusView,"alpha",1f,0f );
            fadeAnimator.setDuration(500);
            fadeAnimator.setStartDelay(1000);
            fadeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            fadeAnimator.start();
            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (focusView != null){
                        focusView.setVisibility(View.INVISIBLE);
                    }
                    focusShown = false;
                }
            });
        }
    }


    public SureTextureView getTextureView() {
        return textureView;
    }

    public void setSvRecorder(SVRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(touchEnabled){
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:{
                    downX = event.getX();
                    downY = event.getY();
                    startProgress = seekBar.getCurrentProgress();
                }
                break;
                case MotionEvent.ACTION_MOVE:{
                    dragging = true;
                    // A positive dY means the finger moved up, and it is negated before adjustIso.
                    // Moves of 50 pixels or less do nothing and leave the event unconsumed.
                    float dY = downY - event.getY();
                    System.out.println(logTag + "  touchY = " + downY + " event.getY() = " + event.getY()
                            + " ACTION_MOVE : dy" + dY);
                    if (Math.abs(dY) > 50){
                        movedBeyondThreshold = true;
                        adjustIso(-dY);
                        return movedBeyondThreshold;
                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                    // A release without a drag past the threshold focuses at the down point, not
                    // where the finger lifted.
                    if (!movedBeyondThreshold){
                        positionFocus(downX,downY);
                    }
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        dragging = false;
                        movedBeyondThreshold = false;
                        // With dragging cleared, showing the focus again starts its fade-out.
                        showFocus();
                    }
                    // This returns false, since the flag was just reset.
                    return movedBeyondThreshold;
            }
        }
        return false;
    }

    private void adjustIso(float dIso){
        // Converts pixels to progress at one unit per hundredth of the height, using integer
        // division: with height 1000, a 200-pixel upward drag from progress 50 gives 50 - 200/10 =
        // 30.
        dIso = dIso / (viewHeight /100) + startProgress;
        if(dIso > 100){
            dIso = 100;
        }else if(dIso < 0){
            dIso = 0;
        }
        seekBar.setCurrentProgress((int)dIso);
        // The recorder gets the inverse fraction: progress 30 becomes 0.7, so a higher thumb gives
        // a larger value.
        setIso(1 - dIso/100);
        System.out.println(logTag + "  dIso = " + dIso );
    }

    public void setTouchEnabled(boolean b){
        touchEnabled = b;
    }
}
