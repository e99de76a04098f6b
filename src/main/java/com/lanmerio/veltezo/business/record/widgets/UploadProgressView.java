/*
 * Implements the upload badge as a LinearLayout around an inflated layout with a donut progress
 * ring, a percentage text and a description text, all hidden until the first show. On construction
 * it binds to the shared presenter. It then detaches and reattaches as the view leaves and enters
 * a window, so the presenter only pushes to badges on screen. show and hide run 300 ms scale
 * animations about the centre, and an animating flag keeps a hide from restarting while one is
 * running.
 */
package com.lanmerio.veltezo.business.record.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.view.YPDonutProgress;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

/**
 * 发布进度view
 */
public class UploadProgressView extends LinearLayout implements UploadProgressDisplay, View.OnClickListener {
    private final String tag = getClass().getName();
    private int maxProgress; // 最大进度值
    private int progress; // 当前进度
    private String description; // 描述
    private View contentView;
    private TextView progressText;
    private TextView descriptionText;
    private YPDonutProgress donutProgress;
    private UploadPresenter presenter;
    /**
     * Tracks whether this view is the presenter's current target, so onAttachedToWindow does not
     * attach again after the constructor already did.
     */
    private boolean presenterAttached;

    public UploadProgressView(Context context) {
        this(context, null);
    }

    public UploadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views must be inflated before binding, because attaching makes the presenter call
     * setMaxProgress and setProgress or hide at once. Without the children those calls would find
     * nothing to update.
     */
    public void init() {
        initViews();
        bindPresenter();
    }

    private void bindPresenter() {
        presenter = UploadPresenterImpl.getInstance();
        presenter.attach(this);
        presenterAttached = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers a view that left a window and was attached again; the first attach already
        // happened in the constructor.
        if (presenter != null && !presenterAttached) {
            presenter.attach(this);
            presenterAttached = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching when leaving the window means this badge stops receiving progress until it is
        // attached again.
        if (presenter != null) {
            presenter.detach(this);
            presenterAttached = false;
        }
        super.onDetachedFromWindow();
    }

    private void initViews() {
        // The layout is inflated with no parent and added by hand. It starts GONE, so show() plays
        // its grow animation on the first progress event.
        contentView = inflate(getContext(), R.layout.view_upload_progress, null);
        addView(contentView);
        contentView.setVisibility(View.GONE);
        progressText = (TextView) contentView.findViewById(R.id.tv_progress);
        descriptionText = (TextView) contentView.findViewById(R.id.tv_des);
        donutProgress = (YPDonutProgress) contentView.findViewById(R.id.ypdp_progress);

        setOnClickListener(this);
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
        if (donutProgress != null) {
            donutProgress.updateProgress(progress);
            // The text is the raw progress plus a percent sign. It reads as a percentage because
            // the presenter sets the max to 100.
            progressText.setText(progress + "%");
        }
    }

    @Override
    public void setDes(String description) {
        this.description = description;
        if (descriptionText != null) {
            descriptionText.setText(description);
        }

    }

    @Override
    public void showMessage(String msg) {
        Logger2.logVerbose(tag, msg);
        ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void hide() {
        hideAnimation();
    }

    @Override
    public void show() {
        // The grow animation starts only while the content is not visible, so repeated progress
        // events don't restart it.
        if (contentView != null && contentView.getVisibility() != View.VISIBLE) {
            showAnimation();
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public String getDes() {
        return description;
    }

    @Override
    protected void dispatchVisibilityChanged(View changedView, int visibility) {
        super.dispatchVisibilityChanged(changedView, visibility);

        Logger2.logVerbose(tag, "changeView : " + changedView + "  visibility = " + visibility);

    }

    /**
     * Tapping the badge pushes the stored progress to the ring again.
     */
    @Override
    public void onClick(View v) {
        donutProgress.updateProgress(progress);
    }

    private void showAnimation() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            contentView.startAnimation(scaleAnimation);
        }
    }

    /**
     * True from the start to the end of the hide animation; hideAnimation does nothing while it is
     * set.
     */
    boolean animating = false;

    private void hideAnimation() {
        // Hiding is skipped when the content is already hidden or mid-hide, so the several hide
        // calls that one finishing event makes run a single animation.
        if (contentView != null && !animating && contentView.getVisibility() == View.VISIBLE) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            contentView.startAnimation(scaleAnimation);

            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The content becomes GONE only after the shrink finishes, which lets show()
                    // animate it in again next time.
                    if (contentView != null) {
                        contentView.clearAnimation();
                        contentView.setVisibility(View.GONE);
                    }
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }
}
