/*
 * Small floating ad over a video that can expand into a larger single-image or three-image panel.
 * bindAdv checks the ad slot, requests a banner and an ad list from AdvManager and sets the show
 * and close delays; the material comes back as OnGetAdvMaterialEvent, filtered by request id,
 * position and viewTag, and setAdvMaterialInfo sorts it by image count and shows the small image
 * plus the matching panel. enableLargerAnim and disableLargerAnim turn the timed expand and
 * collapse on and off through a Handler, and clicks report and reset while close buttons collapse
 * at once. The Handler is null while detached, so no timing work happens then.
 */
package com.lanmerio.veltezo.detail.video.adv;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenor.advlib.core.AdRequest;
import com.elvenor.advlib.ui.banner.ADBanner;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.event.OnGetAdvMaterialEvent;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.model.AdvItemInfo;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

/**
 * 视频浮层广告
 */
public class FloatAdvView extends LinearLayout {

    private RelativeLayout bottomArea;
    private ImageView smallImage;
    private ImageView singleImage;
    private TextView singleTitle;
    private LinearLayout singleLayout;
    private LinearLayout singleCloseLayout;
    private LinearLayout multiLayout;
    private LinearLayout multiCloseLayout;
    private TextView multiTitle;
    private ImageView multiImage1;
    private ImageView multiImage2;
    private ImageView multiImage3;
    private String advTitle;
    private AdvItemInfo advInfo;
    private AdRequest adRequest;
    private AdMaterialReporter materialView;

    private String viewTag;
    private ADBanner floatBanner;
    /**
     * Static, so shared by every FloatAdvView; each bindAdv overwrites both delays.
     */
    private static int showDelayMs = 3000;
    private static int closeDelayMs = 5000;
    /**
     * 0 means no usable material and blocks showing and every animation.
     */
    private int materialType = 0; // 1:单张图, 2:三张图
    private List<String> imageUrls = new LinkedList<>();
    /**
     * Removed callbacks cover both tasks; the field is set to null on detach and recreated on
     * attach, and every use checks it.
     */
    private Handler handler = new Handler();
    private Runnable showAnimTask = new Runnable() {
        @Override
        public void run() {
            playScaleUp();
        }
    };
    private Runnable hideAnimTask = new Runnable() {
        @Override
        public void run() {
            playScaleDown();
        }
    };
    private Animation scaleUpAnim;
    private Animation scaleDownAnim;
    private int adPosition;
    /**
     * Remembers an enable request so that a material arriving later still schedules the animations
     * through showMaterial.
     */
    private boolean pendingLarger = false;

    public FloatAdvView(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_float_ad, this);
        init();
    }

    public FloatAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_float_ad, this);
        init();
    }

    public FloatAdvView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.view_float_ad, this);
        init();
    }

    /**
     * Registration at construction; onAttachedToWindow registers again only if a detach has
     * unregistered it.
     */
    private void init(){
        //注册消息
        EventBus.getDefault().register(this);

        findViews();
        setupClickListeners();
    }

    private void findViews() {
        bottomArea = (RelativeLayout) findViewById(R.id.bottom_ad_area);
        smallImage = (ImageView) findViewById(R.id.iv_small_img);
        singleLayout = (LinearLayout) findViewById(R.id.ll_single);
        singleCloseLayout = (LinearLayout) findViewById(R.id.ll_adv_single_close);
        singleTitle = (TextView) findViewById(R.id.tv_adv_title_single);
        singleImage = (ImageView) findViewById(R.id.iv_adv_img);
        multiLayout = (LinearLayout) findViewById(R.id.ll_multi);
        multiCloseLayout = (LinearLayout) findViewById(R.id.ll_adv_multi_close);
        multiTitle = (TextView) findViewById(R.id.tv_adv_title_multi);
        multiImage1 = (ImageView) findViewById(R.id.iv_adv_img1);
        multiImage2 = (ImageView) findViewById(R.id.iv_adv_img2);
        multiImage3 = (ImageView) findViewById(R.id.iv_adv_img3);
        floatBanner = (ADBanner) findViewById(R.id.float_ad_banner);
    }

    /**
     * The small image reports type "3", the expanded panels report "4"; both close buttons
     * collapse at once.
     */
    private void setupClickListeners() {
        OnClickListener logoClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.iv_small_img:
                        reportClick("3");
                        break;
                    default:
                        reportClick("4");
                        break;
                }

            }
        };

        if(singleLayout != null) {
            singleLayout.setOnClickListener(logoClickListener);
        }
        if(multiLayout != null){
            multiLayout.setOnClickListener(logoClickListener);
        }
        if(smallImage != null){
            smallImage.setOnClickListener(logoClickListener);
        }
        OnClickListener closeClickLis = new OnClickListener() {
            @Override
            public void onClick(View v) {
                scaleDownNow();
            }
        };
        if(singleCloseLayout != null){
            singleCloseLayout.setOnClickListener(closeClickLis);
        }

        if(multiCloseLayout != null) {
            multiCloseLayout.setOnClickListener(closeClickLis);
        }

    }

    /**
     * Drops the pending expand and collapse tasks before reporting so no timed animation runs
     * after a click, then hides both panels. The report always names smallImage as the view.
     */
    private void reportClick(String type) {
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (materialView != null) {
            materialView.onClick(smallImage, type, adPosition);
        }
        resetAnimations();
    }


    /**
     * Nothing is requested when the slot is missing, disabled, has no request id, or the banner,
     * the bottom area or the manager is missing. The list is requested only if the banner request
     * returned non-null. Non-positive times default to 3 and 5 seconds and are written back into
     * advInfo; e.g. adShowAfterPlay 2 and adCloseAfterShow 0 give 2000 ms and 5000 ms.
     */
    public void bindAdv(AdvItemInfo advItemInfo, AdvManager manager, int position){
        //广告位模型
        advInfo = advItemInfo;
        if(advInfo == null || !advInfo.enableAd || TextUtils.isEmpty(
            advInfo.requestAdId) || floatBanner == null
           || bottomArea == null || manager == null){
            //无广告资源,无容器
            return;
        }
        adPosition = position;
        // Same id-plus-hash scheme as AdvItemPlayer; events must carry this exact tag.
        viewTag = "" + getId() + manager.hashCode();
        //Banner使用
        adRequest = manager.requestBanner(floatBanner, advInfo.position, advInfo.requestAdId, viewTag, (Activity) getContext());
        if(adRequest != null){
            manager.requestAdvList(advInfo.position, advInfo.requestAdId, viewTag, (Activity)getContext(), false);
        }
        if(advInfo.adShowAfterPlay <= 0){
            advInfo.adShowAfterPlay = 3;
        }
        if(advInfo.adCloseAfterShow <= 0){
            advInfo.adCloseAfterShow = 5;
        }

        showDelayMs = advInfo.adShowAfterPlay * 1000;
        closeDelayMs = advInfo.adCloseAfterShow * 1000;

    }

    /**
     * A null reporter leaves materialType at 0, so showMaterial hides the bottom area.
     */
    public void setAdvMaterialInfo(AdMaterialReporter clickAndDisplaySignItem){
        this.materialView = clickAndDisplaySignItem;
        parseMaterial();
        showMaterial();
    }

    /**
     * Shows only when the type is known, the URL list is non-empty and a reporter exists; each
     * such call reports a show with type "3". showDefault ends true only in that case; otherwise
     * the bottom area is hidden.
     */
    private void showMaterial() {
        boolean showDefault = false;
        if(materialType != 0 && imageUrls != null && !imageUrls.isEmpty() && materialView != null){
            if(bottomArea != null){
                bottomArea.setVisibility(VISIBLE);
            }
            materialView.onShow(smallImage, "3", adPosition);
            if(smallImage != null){
                smallImage.setVisibility(VISIBLE);
            }
            ImageLoader2.displayImage(getContext(), imageUrls.get(0), smallImage);
            if (materialType == 1){
                bindSingleLayout();
            } else if(materialType == 2){
                bindMultiLayout();
            }
            checkLargerAnim();
            showDefault = true;
        }
        if(!showDefault && bottomArea != null){
            //默认隐藏
            bottomArea.setVisibility(GONE);
        }
    }

    private void bindSingleLayout() {
        if(singleTitle != null) {
            singleTitle.setText(advTitle);
        }
        if(singleImage != null) {
            ImageLoader2.displayImage(getContext(), imageUrls.get(0), singleImage);
        }
    }

    /**
     * Reached only for type 2, which needs at least three non-empty URLs, so indices 0 to 2 exist.
     */
    private void bindMultiLayout() {
        if(multiTitle != null){
            multiTitle.setText(advTitle);
        }
        if(multiImage1 != null){
            ImageLoader2.displayImage(getContext(), imageUrls.get(0), multiImage1);
        }
        if(multiImage2 != null){
            ImageLoader2.displayImage(getContext(), imageUrls.get(1), multiImage2);
        }
        if(multiImage3 != null){
            ImageLoader2.displayImage(getContext(), imageUrls.get(2), multiImage3);
        }
    }

    /*
        * 开始缩放动画
        * */
    public void playScaleUp() {
        // Nothing runs while advInfo is unbound.
        if(advInfo != null && advInfo.couldExpand) {
            // Cancels a collapse still running so it does not fight the expansion on the same
            // panel.
            if(scaleDownAnim != null){
                scaleDownAnim.cancel();
            }
            // Loaded once and reused on later expansions.
            if (scaleUpAnim == null) {
                scaleUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.float_adv_scale_up);
            }
            // The panel is made visible before animating; resetAnimations is what sets it back to
            // GONE.
            if (materialType == 1) {
                singleLayout.setVisibility(VISIBLE);
                singleLayout.startAnimation(scaleUpAnim);
            } else if (materialType == 2) {
                multiLayout.setVisibility(VISIBLE);
                multiLayout.startAnimation(scaleUpAnim);
            }
        }
    }

    /*
        * 开始缩放动画
        * */
    public void playScaleDown() {
        // Collapsing only animates; visibility is left as it is until resetAnimations hides the
        // panel.
        if(advInfo != null && advInfo.couldExpand) {
            if(scaleUpAnim != null){
                scaleUpAnim.cancel();
            }
            if (scaleDownAnim == null) {
                scaleDownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.float_adv_scale_down);
            }
            if (materialType == 1) {
                if (singleLayout != null) {
                    singleLayout.startAnimation(scaleDownAnim);
                }
            } else if (materialType == 2) {
                if (multiLayout != null) {
                    multiLayout.startAnimation(scaleDownAnim);
                }
            }
        }
    }

    /**
     * Counts non-empty URLs: two non-empty and one empty entry give 2, so type 1; three or more
     * give type 2; none, or a null list, leave 0. The title is read only when the list is
     * non-null.
     */
    private void parseMaterial() {
        materialType = 0;
        if(materialView != null){
            imageUrls = materialView.getImageUrls();
            if(imageUrls != null){
                int validImgLen = 0;
                for (int i = 0; i < imageUrls.size(); i++) {
                    if(!TextUtils.isEmpty(imageUrls.get(i))){
                        validImgLen++;
                    }
                }
                advTitle = materialView.getDisplayText();
                if (1 <= validImgLen && validImgLen < 3){
                    materialType = 1;
                } else if(3 <= validImgLen){
                    materialType = 2;
                }
            }
        }
    }

    /**
     * Schedules at once if material is already parsed; otherwise showMaterial does it later.
     */
    public void enableLargerAnim(){
        pendingLarger = true;
        checkLargerAnim();
    }

    private void checkLargerAnim(){
        Logger2.logVerbose("FloatAdvView", "checkToPostLargerAnim");
        if(pendingLarger && materialType != 0){
            scheduleAnimations();
        }
    }

    /**
     * Clears the request and, if material exists, cancels timers and hides the panels.
     */
    public void disableLargerAnim() {
        pendingLarger = false;
        if(materialType != 0){
            resetAnimations();
        }
    }

    /**
     * Cancels both animations, removes every queued task, then clears and hides both panels; the
     * hiding runs only while the Handler exists, that is while attached.
     */
    private void resetAnimations() {
        if(scaleUpAnim != null) {
            scaleUpAnim.cancel();
        }
        if(scaleDownAnim != null){
            scaleDownAnim.cancel();
        }
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            singleLayout.clearAnimation();
            singleLayout.setVisibility(GONE);
            multiLayout.clearAnimation();
            multiLayout.setVisibility(GONE);
        }
    }

    /**
     * Accepts the event only when request id, slot position and viewTag all match this view.
     */
    public void onEventMainThread(OnGetAdvMaterialEvent event) {
        Logger2.logVerbose("FloatAdvView", "OnGetICLIBundleEvent title:"+advTitle);
        if(event == null || advInfo == null){
            return;
        }
        String requestAdId = advInfo.requestAdId;
        if(!StringUtils.isEmpty(requestAdId) && requestAdId.equals(event.getReqId())){
            if(advInfo.position == event.getPosition()){
                if(TextUtils.equals(event.getViewId(), viewTag)){
                    setAdvMaterialInfo(event.getAdvMaterialInfo());
                    Logger2.logVerbose("FloatAdvView", "OnGetICLIBundleEvent title:"+advTitle);
                }
            }
        }
    }

    /**
     * Recreates the Handler nulled on detach, so scheduling works again after reattaching.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(handler == null){
            handler = new Handler();
        }
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * With the Handler null, scheduling, scaleDownNow, reportClick and resetAnimations skip their
     * Handler work until the view is attached again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Expansion runs after showDelayMs and collapse after showDelayMs + 300 + closeDelayMs; with
     * the defaults that is 3000 ms and 8300 ms.
     */
    private void scheduleAnimations(){
        Logger2.logVerbose("FloatAdvView", "doScaleUpAnimation");
        if(handler != null){
            handler.postDelayed(showAnimTask, showDelayMs);
            //动画时间固定
            handler.postDelayed(hideAnimTask, showDelayMs + 300 + closeDelayMs);
        }
    }

    /**
     * Drops any pending expansion or collapse and posts the collapse to run next.
     */
    private void scaleDownNow(){
        Logger2.logVerbose("FloatAdvView", "doScaleDownAnimation");
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler.post(hideAnimTask);
        }
    }
}
