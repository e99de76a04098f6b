/*
 * Shows a treasure chest widget that a presenter drives through the TreasureChestView2 callbacks.
 * A new TreasureChestPresenterImpl is created and attached each time the view attaches to a window
 * and is unbound on detach, and a click passes the current openable flag to tryOpenChest. When the
 * chest becomes openable, the static box image and countdown text give way to a looping Lottie
 * animation. Changes to that state post a FindTabRedPointEvent on the default EventBus. After a
 * gift dialog is shown, the view asks the presenter to load the chest state again.
 */
package com.lanmerio.veltezo.widgets.treasure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.dialog.TreasureReceiveDialog;
import com.lanmerio.veltezo.widgets.treasure.contract.TreasureChestPresenter;
import com.lanmerio.veltezo.widgets.treasure.contract.TreasureChestView2;
import com.lanmerio.veltezo.widgets.treasure.presenter.TreasureChestPresenterImpl;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.event.FindTabRedPointEvent;
import com.lanmerio.ypcommondefinemodule.model.TimerBoxGiftModel;

import de.greenrobot.event.EventBus;

public class TreasureChestView extends FrameLayout implements TreasureChestView2 {
    /**
     * The tag uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getName();

    private TreasureChestPresenter presenter;
    private TextView countDownText;
    private ImageView boxImage;
    private LottieAnimationView lottieView;
    private boolean enabled;

    public TreasureChestView(Context context) {
        this(context, null);
    }

    public TreasureChestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // 开始不可见
        setVisibility(false);
        addView(inflate(getContext(), R.layout.view_treasure_chest, null));
        lottieView = findViewById(R.id.lottie_box);
        countDownText = findViewById(R.id.tv_time);
        boxImage = findViewById(R.id.iv_box);
        // Images referenced by the Lottie JSON are loaded from the assets folder lottieimg/.
        lottieView.setImageAssetsFolder("lottieimg/");
        // Looping applies to whichever animation is set later by playStarShake or showChestReady.
        lottieView.loop(true);
        setOnClickListener(view -> {
            if (presenter != null) {
                // The view only reports its flag, and the presenter decides what an open attempt
                // does.
                presenter.tryOpenChest(enabled);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.logError(TAG, "onAttachedToWindow");
        // A fresh presenter is made on every attach, so state held by the previous one, which was
        // unbound on detach, is not carried over.
        presenter = new TreasureChestPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.logError(TAG, "onDetachedFromWindow");
        if (presenter != null) {
            presenter.unbind();
        }
    }

    @Override
    public boolean dispatchEvent(EventMarker eventMarker) {
        return false;
    }

    @Override
    public Context getViewContext() {
        return super.getContext();
    }

    /** 是否可弹窗领取 */
    @Override
    public void setOpenable(boolean openable) {
        enabled = openable;
        // 宝箱图标红点
        postRedPointEvent(openable);
        // Openable switches to the looping animation. Otherwise the box and countdown return and
        // the animation is hidden.
        if (openable) {
            playStarShake();
        } else {
            if (boxImage != null && countDownText != null) {
                boxImage.setVisibility(VISIBLE);
                // Clearing the animation drops any filled-after shrink from
                // animateCountDown(true), so the countdown is visible again at full size.
                countDownText.clearAnimation();
                countDownText.setVisibility(VISIBLE);
            }
            if (lottieView != null) {
                lottieView.clearAnimation();
                lottieView.setVisibility(GONE);

            }
        }
    }

    @Override
    public void showChestReady() {
        Logger2.logError(TAG, "transitionEnable");
        if (lottieView != null) {
            if (boxImage != null) {
                boxImage.setVisibility(GONE);
            }
            lottieView.setVisibility(VISIBLE);
            lottieView.clearAnimation();
            lottieView.setAnimation(R.raw.treasure_trans_enable);
            lottieView.playAnimation();

            // Here the countdown shrinks away with an animation, while playStarShake hides it at
            // once.
            animateCountDown(true);
            enabled = true;
            postRedPointEvent(enabled);
        }
    }

    private void postRedPointEvent(boolean show) {
        EventBus.getDefault().post(new FindTabRedPointEvent(show));
    }

    public void playStarShake() {
        Logger2.logError(TAG, "starShake");
        if (lottieView != null) {
            if (boxImage != null) {
                boxImage.setVisibility(GONE);
            }
            animateCountDown(false);
            lottieView.setVisibility(VISIBLE);
            lottieView.clearAnimation();
            lottieView.setAnimation(R.raw.treasure_enable);
            lottieView.playAnimation();
            enabled = true;
            postRedPointEvent(true);
        }
    }

    private void animateCountDown(boolean animateDisappear) {
        if (animateDisappear) {
            if (countDownText != null) {
                // Type 1 is Animation.RELATIVE_TO_SELF, so the scale pivots on the view's center
                // and runs from full size to zero over 400 ms. setFillAfter keeps it at zero until
                // the animation is cleared.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setDuration(400);
                scaleAnimation.setFillAfter(true);
                countDownText.startAnimation(scaleAnimation);
            }
        } else {
            if (countDownText != null) {
                countDownText.setVisibility(GONE);
            }
        }
    }

    /**
     * 更新倒计时文字
     */
    @Override
    public void setCountDown(String countDown) {
        if (countDownText != null) {
            countDownText.setText(countDown);
        }
    }

    @Override
    public void setVisibility(boolean show) {
        // This boolean overload maps onto View.setVisibility(int). Hiding also turns the red point
        // off, but showing does not turn it on.
        setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            EventBus.getDefault().post(new FindTabRedPointEvent(false));
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showSuccessToast(message);
    }

    /** 设置领取礼物 */
    @Override
    public void showGift(TimerBoxGiftModel giftModel) {
        // When giftModel is null or ClickUtil.isFastClick() returns true, no dialog opens and no
        // reload is requested.
        if (giftModel != null && !ClickUtil.isFastClick()) {
            TreasureReceiveDialog treasureReceiveDialog = new TreasureReceiveDialog(getContext(), giftModel);
            treasureReceiveDialog.show();
            refreshAfterReceive();
        }
    }

    /**
     * 弹出领取弹窗后通知状态改变
     */
    private void refreshAfterReceive() {
        requestTransition();
    }

    /**
     * 请求更新
     */
    public void requestTransition() {
        // presenter is null until the first attach, so a call before then does nothing.
        if (presenter != null) {
            presenter.loadTreasure();
        }
    }
}
