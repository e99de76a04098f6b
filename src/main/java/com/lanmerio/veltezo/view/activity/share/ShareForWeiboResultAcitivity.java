/*
 * Passes a share to Weibo and reports the outcome: onLoadData reads the share type and payload
 * from intent extras, creates and registers the Weibo API, and hands the content to ShareHelper.
 * The result comes back either through onNewIntent or, on later resumes, by parsing the current
 * intent; both paths call handleWeiboResponse with this activity as the handler for onResponse.
 * Each decided outcome is posted as a ShareEvent on the default EventBus and the activity
 * finishes.
 */
package com.lanmerio.veltezo.view.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.util.ShareHelper;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.SharePlatform;
import com.lanmerio.ypcommondefinemodule.event.ShareEvent;
import com.lanmerio.ypcommondefinemodule.model.ShareModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

/**
 * 微博分享Activity，接收分享结果
 *
 */
public class ShareForWeiboResultAcitivity extends BaseActivity implements IWeiboHandler.Response {
    private static final String TAG = ShareForWeiboResultAcitivity.class.getSimpleName();
    private IWeiboShareAPI weiboApi; // 微博SDK接口
    private ShareModel shareModel;
    private String h5Type;
    private String picCachePath;
    @BindView(R.id.aws_lin_all)
    LinearLayout awsLinAll;

    /**
     * Stays false until the first onResume, so the response check is skipped on the first resume
     * and runs on every later one while the page is not closing.
     */
    public boolean resumed3 = false; // 记录是否是第一次进入页面


    @Override
    public int getLayoutId() {
        return R.layout.activity_weibo_share;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A page already closing has had its result from onNewIntent's response.
        if (resumed3 && !isFinishing()) {
            // A false return from handleWeiboResponse is treated as a failed share: a failure
            // event is posted and the page closes.
            boolean success = weiboApi.handleWeiboResponse(getIntent(), this);
            if(!success) {
                ShareEvent shareEvent = new ShareEvent();
                shareEvent.setIsSuccess(false);
                EventBus.getDefault().post(shareEvent);
                finish();
            }

        }
        resumed3 = true;

    }

    @Override
    public void onLoadData() {
        // Any missing input (a null intent, no extras or an empty key_share_h5_type) closes the
        // page without sharing or posting an event.
        if(getIntent() == null) {
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if(bundle == null) {
            finish();
            return;
        }
        this.h5Type = bundle.getString("key_share_h5_type");
        if(TextUtils.isEmpty(h5Type)) {
            finish();
            return;

        }

        // createWeiboApi also stores the API in weiboApi, which onResume, onNewIntent and
        // onPreCreate use later; before this call the field is null.
        final ShareHelper shareHelper = new ShareHelper(this,
                createWeiboApi(this));

        // Only the exact type "url" shares a ShareModel from key_share; any other non-empty type,
        // such as "pic", shares the image path at key_share_pic_cache_bitmap_path.
        if ("url".equals(h5Type)) {
            this.shareModel = (ShareModel) bundle.getSerializable("key_share");
            shareHelper.shareByPlatform(SharePlatform.SINA_WEB, shareModel);
        } else {
            this.picCachePath = bundle.getString("key_share_pic_cache_bitmap_path");
            shareHelper.shareImageByPlatform(
                    SharePlatform.SINA_WEB, picCachePath);
        }
    }

    @Override
    protected void setupSwipeBack() {

    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // On a restore the response is handled only if weiboApi already exists; on a new instance
        // the field is still null here, so nothing is called.
        if (savedInstanceState != null) {
            if (weiboApi != null)
                weiboApi.handleWeiboResponse(getIntent(), this);

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The returning share's result is read from the new intent passed in, not from getIntent.
        if(weiboApi != null) {
            weiboApi.handleWeiboResponse(intent, this);
        }
    }

    private IWeiboShareAPI createWeiboApi(Context context) {
        weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        return weiboApi;
    }

    // 处理微博分享结果回调
    @Override
    public void onResponse(BaseResponse baseResponse) {
        ShareEvent shareEvent = new ShareEvent();
        // A null response or an errCode other than 0, 1 or 2 posts nothing and leaves the page
        // open; codes 1 and 2 both log and post a failure.
        if (baseResponse != null) {
            switch (baseResponse.errCode) {
                case 0:// 微博成功
                    shareEvent.setIsSuccess(true);
                    EventBus.getDefault().post(shareEvent);
                    finish();
                    break;
                case 1:// 取消
                    Logger2.logVerbose(TAG,
                            "weibo" + getString(R.string.share_cancel));

                    shareEvent.setIsSuccess(false);
                    EventBus.getDefault().post(shareEvent);
                    finish();
                    break;
                case 2:// 失败
                    Logger2.logVerbose(TAG, "weibo"
                            + getString(R.string.share_fail));

                    shareEvent.setIsSuccess(false);
                    EventBus.getDefault().post(shareEvent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Tapping the root layout closes the page without posting any ShareEvent.
     */
    @OnClick(R.id.aws_lin_all)
    public void onViewClicked() {
        finish();
    }
}
