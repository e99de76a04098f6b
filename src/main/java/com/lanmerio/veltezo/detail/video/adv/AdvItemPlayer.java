/*
 * Full-page ad shown as a pager item. bindAdvModel looks up the child views, sets the bottom
 * margin and registers with EventBus; loadAd then asks AdvManager for a banner and a native ad
 * list, tagged with this view's id and a viewTag. The result arrives as OnGetAdvMaterialEvent on
 * the main thread and is accepted only if ad id, view id and viewTag all match; it then fills the
 * title and either the banner or the image. A non-video ad reports its show right away, while a
 * video ad reports only once the page is visible, and onPageShown and onPageHidden restart or
 * pause the VideoView found inside the banner. bindAdvModel must run before loadAd, since loadAd
 * reads advModel.
 */
package com.lanmerio.veltezo.detail.video.adv;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.elvenor.advlib.core.AdRequest;
import com.elvenor.advlib.ui.banner.ADBanner;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.detail.video.contract.PlayerDelegate;
import com.lanmerio.veltezo.event.OnGetAdvMaterialEvent;
import com.lanmerio.veltezo.presenter2.OperationFloatingPresenter;
import com.lanmerio.veltezo.view.activity.StartActivity;
import com.lanmerio.veltezo.widgets.push.SpanTextBuilder;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.model.HomeAdvModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 广告页
 */
public class AdvItemPlayer extends FrameLayout implements View.OnClickListener {
    private RelativeLayout bdNativeLayout;
    private TextView gotoButton;
    private FrameLayout bannerContainer;
    private ADBanner adBanner;
    private TextView bannerClickView;
    private LinearLayout bottomContainer;
    private TextView advTitleView;
    HomeAdvModel advModel;
    private static final String logTag = AdvItemPlayer.class.getSimpleName();
    private Context context;
    /**
     * True between onPageShown and onPageHidden; makes repeated calls of either a no-op.
     */
    private boolean visible = false;
    private ImageView bdImage;
    /**
     * Null until a matching event arrives; shows, clicks and the video lookup all go through it.
     */
    private AdMaterialReporter material;
    PlayerDelegate delegate;
    /**
     * Set once a video ad's show has been reported; from then on, showing the page again rewinds
     * the video instead of reporting again.
     */
    private boolean videoStarted = false;
    /**
     * Pager position from loadAd, passed along with every show and click report.
     */
    private int position;
    /**
     * This view's id followed by the manager's hash code, e.g. id 4 and hash 123 give "4123";
     * events carrying another viewId are ignored.
     */
    private String viewTag;
    private AdRequest adRequest;

    public AdvItemPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public AdvItemPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AdvItemPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Registers this view for events; onDetachedFromWindow undoes it.
     */
    public void bindAdvModel(HomeAdvModel advModel) {
        EventBus.getDefault().register(this);

        this.advModel = advModel;
        bannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner);
        adBanner = (ADBanner) findViewById(R.id.ad_banner);
        bannerClickView = (TextView) findViewById(R.id.tv_banner_click);
        bottomContainer = (LinearLayout) findViewById(R.id.ll_bottom_container);
        advTitleView = (TextView) findViewById(R.id.tv_adv_title);
        gotoButton = (TextView) findViewById(R.id.tv_goto);
        if (gotoButton != null) {
            gotoButton.setText(advModel.getButton_title());
        }

        if (bottomContainer != null) {
            // 底部留白
            ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
            // No bottom margin on tall screens, the tab bar height otherwise; the layout params
            // must be MarginLayoutParams or the cast throws.
            lp.bottomMargin =
                ScreenUtils.isTallScreen(context) ? 0 : (int) getResources().getDimension(
                    R.dimen.main_ex_tab_height);
        }

        bdNativeLayout = (RelativeLayout) findViewById(R.id.rl_bd_native);
        bdImage = (ImageView) findViewById(R.id.iv_bdadv_image);
    }

    public void setDelegate(PlayerDelegate delegate) {
        this.delegate = delegate;
    }

    public void loadAd(AdvManager manager, int position) {
        this.position = position;
        //加载banner广告
        if (manager != null) {
            viewTag = "" + this.getId() + manager.hashCode();
            // The view id is sent as the position, which onEventMainThread later compares with the
            // event's position.
            adRequest = manager.requestBanner(adBanner, getId(),
                                                  advModel.getAd_id(), viewTag, (Activity) context);

            //原生广告
            manager.requestAdvList(getId(), advModel.getAd_id(),
                                   viewTag, (Activity) StartActivity.activeContext, true);
        }
    }

    /**
     * On first entry it makes the operation floating widget visible. If the video ad already
     * started, it rewinds to 0 and plays; otherwise startAdvPlayback reports the show only if a
     * video material has already arrived.
     */
    public void onPageShown() {
        if(!visible) {
            visible = true;
            Logger2.logVerbose(logTag, "transformToThisPage id:" + getId());
            OperationFloatingPresenter presenter = (OperationFloatingPresenter) AppContext.getManager()
                .getPresenter(PresenterType.kHLTOperationFloating);
            if(presenter != null) {
                presenter.setFloatingVisible(true);
            }
            if(videoStarted){
                VideoView videoView = getVideoView();
                if(videoView != null){
                    // 如果已经播放过，再次回到这一页，从头开始播放
                    videoView.seekTo(0);
                    videoView.start();
                }
            }else{
                startAdvPlayback();
            }
        }
    }

    /**
     * Only pauses the video; videoStarted stays true, so the next onPageShown rewinds to the
     * start.
     */
    public void onPageHidden() {
        if (visible) {
            visible = false;
            VideoView videoView = getVideoView();
            if (videoView != null) {
                videoView.pause();
            }
        }
    }

    /**
     * Three filters must pass: the event's request id equals this ad id, its position equals this
     * view's id, and its viewId equals viewTag.
     */
    public void onEventMainThread(OnGetAdvMaterialEvent event) {
        if(event != null && advModel != null){
            String requestAdId = advModel.getAd_id();
            if(!StringUtils.isEmpty(requestAdId) && requestAdId.equals(event.getReqId()) && getId() == event.getPosition()){
                if(TextUtils.equals(event.getViewId(), viewTag)){
                    material = event.getAdvMaterialInfo();
                    if(material != null){
                        showAdContent();

                        // If a video ad arrives while the page is hidden, startAdvPlayback does
                        // nothing now and onPageShown reports it later.
                        if (!material.isVideoAd()){
                            // 非视频广告直接上报
                            material.onShow(bdImage, "1", position);
                        }else{
                            startAdvPlayback();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports at most once, and only for a video material on a visible page.
     */
    private void startAdvPlayback() {
        if(material != null && material.isVideoAd() && visible && !videoStarted){
            material.onShow(bdImage, "1", position);
            videoStarted = true;
        }
    }

    /**
     * Type 1 shows the banner container with its click overlay; type 2 shows the native layout
     * with the first image URL. For any other type only the title and the bottom click area are
     * set.
     */
    private void showAdContent() {
        if(bottomContainer != null) {
            bottomContainer.setOnClickListener(this);
        }

        String title = material.getDisplayText();
        setAdvTitle(title);
        Logger2.logVerbose(logTag, "OnGetICLIBundleEvent title:" + title);
        if(material.getType() == 1) {
            if(bannerClickView != null) {
                bannerClickView.setOnClickListener(this);
            }
            if(bannerContainer != null ){
                bannerContainer.setVisibility(VISIBLE);
            }
        }else if(material.getType() == 2) {
            if(bdImage != null){
                bdImage.setOnClickListener(this);
            }
            bdNativeLayout.setVisibility(VISIBLE);
            List<String> imgUrls = material.getImageUrls();
            if(imgUrls != null && !imgUrls.isEmpty()){
                ImageLoader2.displayImage(context, imgUrls.get(0), bdImage);
            }
        }
    }

    /**
     * An empty title hides the view; otherwise the title gets the ad icon span from
     * SpanTextBuilder.
     */
    private void setAdvTitle(String title) {
        if(advTitleView != null){
            if(TextUtils.isEmpty(title)) {
                advTitleView.setVisibility(GONE);
            }else{
                SpannableString builder = SpanTextBuilder.build(title, R.mipmap.ic_ad_detail);
                advTitleView.setText(builder);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three areas share one path: with network type "0" a toast is shown and nothing is
     * reported; otherwise the click goes to the material if one has arrived.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_banner_click:
            case R.id.iv_bdadv_image:
            case R.id.ll_bottom_container:
                if ("0".equals(AppUtils2.getNetworkType(context))) {
                    ToastUtil.showSuccessToast(context.getString(R.string.no_video_network_error));
                    return;
                }
                if (material != null){
                    material.onClick(v, "1", position);
                }
                break;
        }
    }

    /**
     * Only video materials have a VideoView, searched for inside adBanner.
     */
    private VideoView getVideoView(){
        return material != null && material.isVideoAd() ? findVideoView(adBanner) : null;
    }

    /**
     * Depth-first search in child order, returning the first VideoView found or null.
     */
    private VideoView findVideoView(ViewGroup root){
        if(root == null){
            return null;
        }
        final int childCount = root.getChildCount();
        for(int i=0; i<childCount; ++i){
            View child = root.getChildAt(i);
            if(child != null){
                if(child instanceof VideoView){
                    return (VideoView) child;
                }else if(child instanceof ViewGroup){
                    VideoView found = findVideoView((ViewGroup)child);
                    if(found != null){
                        return found;
                    }
                }
            }
        }

        return null;
    }

}
