/*
 * Floating icon view built from a HeartModel.BubbleEntity. It sizes the icon and loads its image
 * from the bubble, and it shakes the icon sideways each time the view is attached. On tap it
 * routes to "/activity/login", carrying the bubble's URL with common parameters appended. While
 * attached it listens on the default EventBus, and any RedEnvelopeEvent removes it from its
 * parent. Detaching unregisters it and drops the bubble, so getNavigateUrl then returns an empty
 * string until setRedData supplies a new one.
 */
package com.lanmerio.veltezo.ypcommonui.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.ypcommonutils.R;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.event.RedEnvelopeEvent;
import com.lanmerio.ypcommondefinemodule.model.HeartModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import de.greenrobot.event.EventBus;

/**
 * 红包View
 */
public class RedEnvelopeView extends RelativeLayout {
    private ImageView iconView;
    private HeartModel.BubbleEntity bubble;

    public RedEnvelopeView(Context context, HeartModel.BubbleEntity bubble) {
        super(context);
        // Registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
        this.bubble = bubble;

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_red_envelope, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        // Assumes the inflated layout's first child is an ImageView; bubble must be non-null here
        // or getWidth throws.
        iconView = (ImageView) getChildAt(0);
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        params.width = bubble.getWidth();
        params.height = bubble.getHeight();
        iconView.setLayoutParams(params);
        ImageLoader2.displayImage(getContext(), bubble.getIcon(), iconView);
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.ensureLoginOrNavigate(getContext(), false);
                // The target URL is read through getNavigateUrl at tap time, so a bubble replaced
                // by setRedData is the one used.
                if (AppUtils.ensureLogin(getContext())) {
                    ARouter.getInstance().build("/activity/login")
                            .withString("field_url", getNavigateUrl())
                            .withTransition(com.lanmerio.ypbasemodule.R.anim.slide_bottom_in,
                                    com.lanmerio.ypbasemodule.R.anim.slide_bottom_out)
                            .navigation(AppContext.getManager().getTopContext());
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard avoids registering twice when the view is reattached, which greenrobot
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new animator is built and started on every attach.
        createShakeAnimator(iconView).start();
    }

    /**
     * EventBus calls this on the main thread for every RedEnvelopeEvent; the event's contents are
     * ignored.
     */
    public void onEventMainThread(RedEnvelopeEvent event) {
        removeFromParent();
    }

    private void removeFromParent() {
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        bubble = null;
    }

    public static ObjectAnimator createShakeAnimator(View target) {
        // Keyframes swing translationX between -8dp and +8dp every 0.16 of the cycle, then return
        // to 0. With 700 ms per cycle and 3 repeats, the shake plays 4 times for 2800 ms in all,
        // each swing taking about 112 ms.
        int shakeFactor = DeviceUtils.dipToPx(target.getContext(), 8.0f);

        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(.1f, -shakeFactor),
                Keyframe.ofFloat(.26f, shakeFactor),
                Keyframe.ofFloat(.42f, -shakeFactor),
                Keyframe.ofFloat(.58f, shakeFactor),
                Keyframe.ofFloat(.74f, -shakeFactor),
                Keyframe.ofFloat(.9f, shakeFactor),
                Keyframe.ofFloat(1, 0)
        );

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhRotation);
        animator.setDuration(700);
        animator.setRepeatCount(3);
        return animator;
    }

    public void setRedData(HeartModel.BubbleEntity bubbleEntity) {
        this.bubble = bubbleEntity;
    }


    public String getNavigateUrl() {
        String h5Url = "";
        if (bubble != null) {
            h5Url = WebUrlHelper.appendCommonParams(getContext(), bubble.getUrl());
        }
        return h5Url;
    }
}
