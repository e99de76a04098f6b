/*
 * Upload progress widget: a donut, a percentage label and a description inside a content view that
 * starts hidden. On creation it connects itself to the shared UploadProgressPresenter, which then
 * pushes the maximum, the progress, the text and the show or hide calls. Showing grows the content
 * from its center and hiding shrinks it over 300 ms, then sets it GONE. Reaching 100 percent hides
 * it on its own.
 */
package com.lanmerio.veltezo.ypcommonui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmerio.veltezo.ypcommonui.view.YPDonutProgress;
import com.lanmerio.veltezo.ypcommonutils.R;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class UploadProgressView extends LinearLayout implements View.OnClickListener,ProgressView{
    private final String tag = getClass().getName();
    private int maxProgress;
    private int progress;
    private String des;
    private ProgressPresenter presenter;
    private TextView progressText;
    private TextView desText;
    private YPDonutProgress donutProgress;
    private View contentView;

    public UploadProgressView(Context context) {
        this(context, null);
    }

    public UploadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public void initialize() {
        // Views must exist before the presenter attaches, because attachView at once calls
        // setMaxProgress and then setProgress or hide on this view.
        initViews();
        attachPresenter();
    }

    private void attachPresenter() {
        presenter = UploadProgressPresenter.getInstance();
        presenter.attachView(this);
    }

    private void initViews() {
        //inflate(Context context, int resource, ViewGroup root) 如果root非null则会被加上
        contentView = inflate(this.getContext(), R.layout.view_upload_progress, null);
        // The content is added by hand and hidden, so nothing shows until the presenter calls
        // show().
        this.addView(contentView);
        contentView.setVisibility(GONE);

        progressText = ((TextView) contentView.findViewById(R.id.tv_progress));
        desText = ((TextView)contentView.findViewById(R.id.tv_des));
        donutProgress = ((YPDonutProgress) contentView.findViewById(R.id.ypdp_progress));
        // The click handler is on this outer layout, not on the content view.
        this.setOnClickListener(this);
    }

    @Override
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        if (donutProgress != null) {
            donutProgress.setMax(maxProgress);
        }
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        // Nothing is drawn if the views are missing, though the value is still kept for
        // getProgress. Example: 45 shows "45%", and 100 or more also hides the content.
        if (donutProgress != null) {
            donutProgress.updateProgress(progress);
            progressText.setText(progress+"%");
            if (progress >= 100){
                this.hide();
            }
        }
    }

    @Override
    public void setDes(String des) {
        this.des = des;
        if (desText != null){
            desText.setText(des);
        }
    }

    @Override
    public void showToast(String tips) {
        Logger2.logVerbose(tag,tips);
        ToastUtil.showToast(tips, Toast.LENGTH_SHORT);
    }

    @Override
    public void hide() {
        hideContent();
    }

    @Override
    public void show() {
        // Skipped when the content is already VISIBLE, including while a hide animation is still
        // shrinking it; a show in that window has no effect and the content still ends GONE.
        if (contentView != null && contentView.getVisibility() != VISIBLE)
            showContent();
    }

    public int getMaxProgress() {
        return this.maxProgress;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getDes() {
        return this.des;
    }

    @Override
    protected void dispatchVisibilityChanged(View changedView, int visibility) {
        super.dispatchVisibilityChanged(changedView, visibility);
        Logger2.logVerbose(tag, "changeView : " + changedView + "  visibility = " + visibility);
    }
    @Override
    public void onClick(View v) {
        // A tap redraws the donut with the last stored progress.
        donutProgress.updateProgress(this.progress);
    }


    private void showContent() {
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
            // Scale runs from 0 to 1 on both axes, pivoting at half the content's width and
            // height.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            contentView.startAnimation(scaleAnimation);
        }
    }

    /**
     * True from the start to the end of a hide animation; it blocks a second hide from starting
     * meanwhile.
     */
    boolean animating = false;

    private void hideContent() {
        if (contentView != null && !animating && contentView.getVisibility() == VISIBLE) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1,0,1,0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            contentView.startAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (contentView != null) {
                        contentView.setVisibility(GONE);
                    }
                    animating = false;
                    // Once the content is gone the presenter's unbind is called; the presenter is
                    // not detached, so events keep arriving.
                    if (presenter != null) presenter.unbind();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
}
