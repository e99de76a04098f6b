/*
 * Runs a share sheet that sends one ShareModel, taken from the serializable intent extra
 * "key_share", to whichever target the user taps. If that extra is missing, initViews closes the
 * sheet and every later click is ignored. The WeChat buttons build a fresh IWXAPI for each click
 * and hand the model to ShareHelper. The QQ buttons build a Tencent instance plus a listener, and
 * onActivityResult later forwards QQ results to that listener. The share outcome callbacks and the
 * ShareEvent handler all close the sheet.
 */
package com.lanmerio.veltezo.view.activity.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.util.ShareHelper;
import com.lanmerio.veltezo.view.activity.share.newShare.NewShareActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.SharePlatform;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.event.ShareEvent;
import com.lanmerio.ypcommondefinemodule.model.ShareModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

/**
 * 分享至好友
 *
 */

public class ShareSuggentFriendActivity extends BaseShareActivity {

    /**
     * Replaced on every WeChat click by createWxApi, so it only ever holds the most recently built
     * API object.
     */
    private IWXAPI wxApi;
    private static final String TAG = ShareSuggentFriendActivity.class.getSimpleName();
    /**
     * Stays null unless initViews finds a usable "key_share" extra; onClick checks it before doing
     * anything.
     */
    private ShareModel shareModel;
    private Tencent tencent;
    /**
     * Set only by the QQ branches, and each QQ click replaces it, so onActivityResult forwards
     * results only after a QQ share has started.
     */
    private NewShareActivity.ShareUiListener shareListener;

    @Override
    public void initViews() {
        // This flag is set before super.initViews() so it is already on the window when the base
        // class builds the sheet.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        super.initViews();
        // Two checks guard the cast below: first that the extra key exists, then that the extras
        // bundle and its serializable value are both non-null; either failure closes the sheet.
        if (!getIntent().hasExtra("key_share")) {
            dismissWithAnimation();
        } else {
            if (getIntent().getExtras() == null || getIntent().getExtras().getSerializable("key_share") == null) {
                dismissWithAnimation();
            } else {
                // Only the presence of the key matters, not its value; INVISIBLE hides the report
                // entry but keeps its layout space.
                if (getIntent().hasExtra("key_share_need_report")) {
                    txtReport.setVisibility(View.VISIBLE);
                } else {
                    txtReport.setVisibility(View.INVISIBLE);
                }
                shareModel = (ShareModel) getIntent().getExtras().getSerializable("key_share");
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Clicks can still arrive after initViews closed the sheet for lack of a model, so they are
        // ignored here.
        if (shareModel == null) {
            Logger2.logVerbose(TAG, " shareVideoModel == null");
        } else {
            int clickId = view.getId();
            // Repeated taps on the same view id are dropped before any share starts.
            if (ClickUtil.isFastClickId(clickId)) {
                return;
            }
            switch (clickId) {
                case R.id.txt_share_wx_friend:
                    // Without WeChat the sheet closes and no share is attempted.
                    if (!ShareHelper.isWeChatInstalled(this)) {
                        dismissWithAnimation();
                        return;
                    }
                    ShareHelper wxHelper = new ShareHelper(this, createWxApi(this));
                    wxHelper.shareByPlatform(SharePlatform.WX_FRIEND, shareModel);
                    break;
                case R.id.txt_share_wx_circle:
                    if (!ShareHelper.isWeChatInstalled(this)) {
                        dismissWithAnimation();
                        return;
                    }
                    ShareHelper wxCircleHelper = new ShareHelper(this, createWxApi(this));
                    wxCircleHelper.shareByPlatform(SharePlatform.WX_CIRCLE, shareModel);
                    break;
                case R.id.txt_share_qq_friend:
                    if (!ShareHelper.isQQInstalled(this)) {
                        dismissWithAnimation();
                        return;
                    }
                    ShareHelper qqHelper = new ShareHelper(this, createTencent(this));
                    // A new listener per QQ click means onActivityResult reports to the share that
                    // was started last.
                    shareListener = new NewShareActivity.ShareUiListener();
                    qqHelper.setShareCallback(shareListener);
                    qqHelper.shareByPlatform(SharePlatform.QQ_FRIEND, shareModel);
                    break;
                case R.id.txt_share_qq_zone:
                    if (!ShareHelper.isQQInstalled(this)) {
                        dismissWithAnimation();
                        return;
                    }
                    ShareHelper qqzoneHelper = new ShareHelper(this, createTencent(this));
                    shareListener = new NewShareActivity.ShareUiListener();
                    qqzoneHelper.setShareCallback(shareListener);
                    qqzoneHelper.shareByPlatform(SharePlatform.QQ_ZONE, shareModel);
                    break;
                case R.id.txt_share_sina_web:
                    // Unlike the other targets, an uninstalled target package returns here without
                    // closing the sheet; targetPackage is inherited from the base class.
                    if (!AppUtils.isPackageInstalled(this, targetPackage)) {
                        return;
                    }
                    // The sheet is not closed here; it stays open until a share callback or
                    // ShareEvent arrives.
                    ARouter.getInstance().build("/activity/share_for_weibo")
                            .withString("key_share_h5_type", "url")
                            .withSerializable("key_share", shareModel).navigation(this);
                    break;
                case R.id.txt_copy_link:
                    copyLink();
                    dismissWithAnimation();
                    break;
                case R.id.txt_report:
                    // When ensureLogin returns false, the sheet closes without opening the report
                    // page.
                    if (!AppUtils.ensureLogin(this)) {
                        dismissWithAnimation();
                        return;
                    }
                    // The model's inform URL passes through appendCommonParams before it is opened
                    // in the web view route.
                    ARouter.getInstance().build("/activity/webview").withString("field_url",
                            WebUrlHelper.appendCommonParams(this, shareModel.getInform_url()))
                            .navigation(this);
                    dismissWithAnimation();
                    break;
                case R.id.txt_system_share:
                    shareBySystem();
                    dismissWithAnimation();
                    break;
                default:
                    dismissWithAnimation();
                    break;
            }
        }
    }

    //复制视频分享地址
    public void copyLink() {
        // Builds title, newline, URL. For example, title "Hi" and URL "u" give "Hi\nu". An empty
        // URL copies an empty string even when a title exists, and only a null title is skipped,
        // so an empty title gives "\nu".
        String shareContent = "";
        if (!TextUtils.isEmpty(shareModel.getShareUrl())) {
            shareContent = shareModel.getShareUrl();
            if (shareModel.getTitle() != null) {
                shareContent = shareModel.getTitle() + "\n" + shareContent;
            }
        }

        DeviceUtils.copyToClipboard(this, shareContent);
        ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.have_copied));
    }

    //系统分享
    private void shareBySystem() {
        // Same text rule as copyLink: title plus newline plus URL, or nothing at all when the URL
        // is empty.
        String shareContent = "";
        if (!TextUtils.isEmpty(shareModel.getShareUrl())) {
            shareContent = shareModel.getShareUrl();
            if (shareModel.getTitle() != null) {
                shareContent = shareModel.getTitle() + "\n" + shareContent;
            }
        }
        AppUtils.shareWithChooser(this, getString(R.string.share_to), "", shareContent, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        }
    }


    private Tencent createTencent(Context context) {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        return tencent;
    }

    private IWXAPI createWxApi(Context context) {
        // The first entry of getWxAppIds is used both to create the API and to register it, so the
        // two calls always use the same id.
        wxApi = WXAPIFactory.createWXAPI(context, AppUtils.getWxAppIds(context)[0], true);
        wxApi.registerApp(AppUtils.getWxAppIds(context)[0]);
        return wxApi;
    }

    @Override
    protected void onShareSuccess() {
        dismissWithAnimation();
    }

    @Override
    protected void onShareCancel() {
        dismissWithAnimation();
    }

    @Override
    protected void onShareError() {
        dismissWithAnimation();
    }

    public void onEventMainThread(ShareEvent shareEvent) {
        // A null event is treated as a failure; the sheet closes whether the share succeeded or
        // not.
        if (shareEvent == null || !shareEvent.isSuccess()) {
            showShareFailed();
        }
        dismissWithAnimation();
    }
}
