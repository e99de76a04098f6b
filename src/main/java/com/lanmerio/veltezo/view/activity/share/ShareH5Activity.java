/*
 * Runs a share requested by an H5 page: it hides most buttons, reads type, way, target and payload
 * from intent extras, turns the numeric target into a view carrying the matching button id, and
 * feeds it to onClick as if that button were tapped. onClick picks the platform branch; way "1"
 * shares through ShareHelper with a platform SDK instance, way "2" hands text or images to the app
 * directly. dismissWithAnimation is overridden to finish at once and onClick calls it after the
 * switch, so the page closes right after starting the share unless a branch returns early. Results
 * arrive through the QQ callbacks via onActivityResult, or as a ShareEvent.
 */
package com.lanmerio.veltezo.view.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.util.ShareHelper;
import com.lanmerio.veltezo.view.activity.share.newShare.NewShareActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.SaveImagesTask;
import com.lanmerio.ypbasemodule.util.SharePlatform;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.event.ShareEvent;
import com.lanmerio.ypcommondefinemodule.model.ShareBitmapModel;
import com.lanmerio.ypcommondefinemodule.model.ShareModel;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareH5Activity extends BaseShareActivity {
    private static final String TAG = ShareH5Activity.class.getSimpleName();
    /**
     * Either "url" or "pic" from key_share_h5_type; it decides which payload field is filled and
     * which ShareHelper call runs.
     */
    private String h5Type;
    /**
     * "1" shares through a platform SDK via ShareHelper, "2" passes content to the app directly;
     * any other value matches neither branch.
     */
    private String shareWay;
    private Bundle extras;
    private ShareModel shareModel;

    private Tencent tencentApi;// 腾讯（QQ，QZONE）分享接口
    private IWXAPI wxApi; // 微信api
    /**
     * Target code from KEY_SHARE_H5, mapped to a button id by createShareTargetView.
     */
    private int shareSource;
    private String shareActivity;//分享来源

    private NewShareActivity.ShareUiListener tencentListener;// QQ分享响应监听
    private ShareBitmapModel shareBitmapModel;
    /**
     * Today's count of circle shares, loaded by checkShareCount; circle picture shares store
     * shareCount + 1 back.
     */
    private int shareCount;
    private String picPath;


    @Override
    public void onLoadData() {
        // Of the optional actions only the second Weibo button stays visible; report, delete,
        // system share, copy link, the first Weibo button and the tools row are hidden.
        txtReport.setVisibility(View.GONE);
        txtDelete.setVisibility(View.GONE);
        txtSystemShare.setVisibility(View.GONE);
        txtCopyLink.setVisibility(View.GONE);
        txtSinaWeb.setVisibility(View.GONE);
        txtShareSinaWeb2.setVisibility(View.VISIBLE);
        viewShareDiving.setVisibility(View.GONE);
        llShareTools.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        Intent intent = getIntent();
        extras = intent.getExtras();
        if (null == intent || null == extras) {
            dismissWithAnimation();
            return;

        }
        h5Type = extras.getString("key_share_h5_type");
        shareWay = extras.getString("key_share_h5_way");
        shareSource = extras.getInt("KEY_SHARE_H5");
        shareActivity = extras.getString("key_share_activity");

        // Type and way are both required; an empty one closes the page before any share starts.
        if(TextUtils.isEmpty(h5Type) || TextUtils.isEmpty(shareWay)) {
            dismissWithAnimation();
            return;
        }
        // A type other than "pic" or "url" loads no payload but still reaches checkShareCount and
        // onClick; a "url" share without a ShareModel closes at once, since every url branch reads
        // it.
        if(h5Type.equals("pic")) {
            picPath = extras.getString("key_share_pic_cache_bitmap_path");
            shareBitmapModel = extras.getParcelable("key_share_pic_cache_bitmap_model");
        } else if(h5Type.equals("url")) {
            shareModel = (ShareModel) extras.getSerializable("key_share");
            if (shareModel == null) {
                finish();
                return;
            }
        }
        // The count check runs before dispatch so shareCount is loaded when a circle branch stores
        // shareCount + 1.
        checkShareCount();
        onClick(createShareTargetView(shareSource));

    }

    /**
     * Builds a detached View used only for its id: 1 WeChat friend, 2 WeChat circle, 3 QQ friend,
     * 4 QQ zone, 5 the second Weibo button. For example, shareSource 4 yields a view with id
     * txt_share_qq_zone, which onClick handles as a QQ zone tap; any other value leaves the view
     * without an id, so onClick reaches its default branch.
     */
    public View createShareTargetView(int shareSource) {
        View view = new View(this);
        switch (shareSource) {
            case 1:
                view.setId(R.id.txt_share_wx_friend);
                break;
            case 2:
                view.setId(R.id.txt_share_wx_circle);
                break;
            case 3:
                view.setId(R.id.txt_share_qq_friend);
                break;
            case 4:
                view.setId(R.id.txt_share_qq_zone);
                break;
            case 5:
                view.setId(R.id.txt_share_sina_web2);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // When ClickUtil reports a fast click on this id, the whole dispatch, including the
        // closing dismiss, is skipped and the page stays open.
        if (ClickUtil.isFastClickId(viewId)) {
            return;
        }

        reportShareResult(shareSource, false);

        switch (viewId) {
            case R.id.txt_report: {
                // Report needs a logged-in user, otherwise the page just closes; with a login,
                // shareModel's inform URL plus common params opens on the webview route.
                if (!AppUtils.ensureLogin(ShareH5Activity.this)) {
                    dismissWithAnimation();
                    return;
                }
                com.alibaba.android.arouter.launcher.ARouter
                        .getInstance()
                        .build("/activity/webview")
                        .withString("field_url",
                                WebUrlHelper.appendCommonParams(
                                        ShareH5Activity.this,
                                        shareModel.getInform_url()))
                        .navigation(ShareH5Activity.this);
            }
            dismissWithAnimation();
            break;

            case R.id.txt_copy_link:
                copyShareLink();
                dismissWithAnimation();
                break;

            // 分享到qq
            case R.id.txt_share_qq_friend:
                // Without QQ installed the QQ branches only close the page. For way "1" a new
                // listener is kept in tencentListener so onActivityResult can pass QQ results to
                // it; way "2" shares nothing for QQ.
                if(!ShareHelper.isQQInstalled(ShareH5Activity.this)){
                    dismissWithAnimation();
                    break;
                }
                final ShareHelper o1 = new ShareHelper(ShareH5Activity.this, createTencentApi(ShareH5Activity.this));
                if(shareWay.equals("1")) {
                    tencentListener = new NewShareActivity.ShareUiListener();
                    o1.setShareCallback(tencentListener);
                    if(h5Type.equals("url")) {
                        o1.shareByPlatform(SharePlatform.QQ_FRIEND,shareModel);
                    } else if(h5Type.equals("pic")) {
                        o1.shareImageByPlatform(SharePlatform.QQ_FRIEND,picPath);
                    }
                } else if(shareWay.equals("2")){
                    dismissWithAnimation();
                }
                break;

            // 分享到qq空间
            case R.id.txt_share_qq_zone:
                if(!ShareHelper.isQQInstalled(ShareH5Activity.this)){
                    dismissWithAnimation();
                    break;
                }
                final ShareHelper o2 = new ShareHelper(ShareH5Activity.this, createTencentApi(ShareH5Activity.this));
                if(shareWay.equals("1")) {
                    tencentListener = new NewShareActivity.ShareUiListener();
                    o2.setShareCallback(tencentListener);
                    if(h5Type.equals("url")) {
                        o2.shareByPlatform(SharePlatform.QQ_ZONE,shareModel);
                    } else if(h5Type.equals("pic")) {
                        o2.shareImageByPlatform(SharePlatform.QQ_ZONE,picPath);
                    }
                } else if(shareWay.equals("2")){
                    dismissWithAnimation();
                }
                break;

            // 分享到微信
            case R.id.txt_share_wx_friend:
                if (!ShareHelper.isWeChatInstalled(ShareH5Activity.this)) {
                    dismissWithAnimation();
                    break;
                }
                final ShareHelper wechatshareHelper = new ShareHelper(
                        ShareH5Activity.this, createWxApi(ShareH5Activity.this));
                // Way "1" shares through the WeChat SDK; way "2" sends title and URL joined with
                // no separator as text to the app with code 2, while a "pic" share under way "2"
                // sends nothing.
                if (shareWay.equals("1")) {
                    if (h5Type.equals("url")) {
                        wechatshareHelper.shareByPlatform(SharePlatform.WX_FRIEND, shareModel);
                    } else if (h5Type.equals("pic")) {
                        wechatshareHelper.shareImageByPlatform(SharePlatform.WX_FRIEND, picPath);
                    }
                } else if (shareWay.equals("2")) {
                    if (h5Type.equals("url")) {
                        AppUtils.shareTextToApp(ShareH5Activity.this, 2,
                                shareModel.getTitle() + shareModel.getShareUrl());
                    } else if (h5Type.equals("pic")) {
                    }
                    dismissWithAnimation();
                }
                break;


            // 朋友圈
            case R.id.txt_share_wx_circle:
                if (!ShareHelper.isWeChatInstalled(ShareH5Activity.this)) {
                    dismissWithAnimation();
                    break;
                }
                final ShareHelper wechatCircleshareHelper = new ShareHelper(
                        ShareH5Activity.this, createWxApi(ShareH5Activity.this));
                if (shareWay.equals("1")) {
                    if (h5Type.equals("url")) {

                        wechatCircleshareHelper.shareByPlatform(SharePlatform.WX_CIRCLE, shareModel);
                    } else if (h5Type.equals("pic")) {
                        wechatCircleshareHelper.shareImageByPlatform(SharePlatform.WX_CIRCLE, picPath);
                        // Only circle picture shares under way "1" add to today's count here; url
                        // shares leave it unchanged.
                        AppUtils2.saveShareH5PyqCount(this, shareCount + 1);
                    }
                } else if (shareWay.equals("2")) {
                    if (h5Type.equals("url")) {
                        AppUtils.shareTextToApp(ShareH5Activity.this, 3,
                                shareModel.getTitle() + shareModel.getShareUrl());
                    } else if (h5Type.equals("pic")) {
                        // Each "qrcode" entry in the picture list is replaced by picPath, so
                        // ["a.jpg", "qrcode"] becomes ["a.jpg", picPath], then SaveImagesTask
                        // saves the list and its callbacks share the result with code 3.
                        if (shareBitmapModel != null && shareBitmapModel.getSharePics() != null
                                && shareBitmapModel.getSharePics().size() != 0) {
                            List<String> shareImageUrls = shareBitmapModel.getSharePics();
                            // 将占位的二维码替换成本地缓存图片
                            for (int index = 0; index < shareImageUrls.size(); index++) {
                                String temp = shareImageUrls.get(index);
                                if ("qrcode".equals(temp)) {
                                    shareImageUrls.set(index, picPath);
                                }
                            }
                            new SaveImagesTask(this, shareImageUrls, new SaveImagesTask.SaveImagesCallback() {
                                @Override
                                public void onSaveSuccess(List<String> saveImageUrls) {
                                    AppUtils.shareImagesToApp(ShareH5Activity.this, 3,
                                            saveImageUrls, shareBitmapModel.getShareDesc());
                                    AppUtils2.saveShareH5PyqCount(ShareH5Activity.this, shareCount + 1);
                                }

                                @Override
                                public void onSaveFailed() {
                                    // On a failed save the single cached picture is shared instead
                                    // when picPath is set, otherwise the share_fail text is shown.
                                    if (!TextUtils.isEmpty(picPath)) {
                                        List<String> imagePaths = new ArrayList<>();
                                        imagePaths.add(picPath);
                                        AppUtils.shareImagesToApp(ShareH5Activity.this, 3,
                                                imagePaths, shareBitmapModel.getShareDesc());
                                        AppUtils2.saveShareH5PyqCount(ShareH5Activity.this, shareCount + 1);
                                    } else {
                                        ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.share_fail));
                                    }
                                }
                            }).execute();
                        } else {
                            // With no picture list only picPath is shared, with an empty
                            // description, and return skips both dismiss calls, so the page stays
                            // open.
                            AppUtils.shareImageToApp(ShareH5Activity.this, 3,
                                    picPath, "");
                            return;
                        }
                    }
                    dismissWithAnimation();
                }
                break;

            // 系统分享
            case R.id.txt_system_share:
                shareBySystem();
                dismissWithAnimation();
                break;

            // 分享到微博
            case R.id.txt_share_sina_web:
            case R.id.txt_share_sina_web2:
                // When the package named by targetPackage is not installed, the page closes and
                // the method returns.
                if(!AppUtils.isPackageInstalled(ShareH5Activity.this, targetPackage)){
                    dismissWithAnimation();
                    return;
                }
                // Way "1" moves the share to the /activity/share_for_weibo route with the same
                // extra keys ShareForWeiboResultAcitivity reads, key_share for url and
                // key_share_pic_cache_bitmap_path for pic.
                if(shareWay.equals("1")) {
                    if (h5Type.equals("url")) {
                        com.alibaba.android.arouter.launcher.ARouter
                                .getInstance()
                                .build("/activity/share_for_weibo")
                                .withString("key_share_h5_type", "url")
                                .withSerializable("key_share",
                                        shareModel).navigation(this);
                    } else if (h5Type.equals("pic")) {
                        com.alibaba.android.arouter.launcher.ARouter
                                .getInstance()
                                .build("/activity/share_for_weibo")
                                .withString("key_share_h5_type", "pic")
                                .withString("key_share_pic_cache_bitmap_path",picPath)
                                .navigation(this);
                    }

                } else if(shareWay.equals("2")) {
                    dismissWithAnimation();
                }
                break;

            default:
                dismissWithAnimation();
                break;
        }
        // 处理完后关闭页面
        dismissWithAnimation();
    }

    /**
     * Copies the title, a newline and the URL, or only the URL when the title is null; for an
     * empty URL the clipboard gets an empty string, and the copied toast shows in every case.
     */
    public void copyShareLink() {
        String shareCtn = "";
        if (!TextUtils.isEmpty(shareModel
                .getShareUrl())) {
            shareCtn = shareModel
                    .getShareUrl();
            if (shareModel
                    .getTitle() != null)
                shareCtn = shareModel.getTitle()
                        + "\n" + shareCtn;
        }
        DeviceUtils.copyToClipboard(ShareH5Activity.this, shareCtn);
        ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.have_copied));
    }

    /**
     * Builds the same title-newline-URL text as copyShareLink and opens the system chooser titled
     * with share_to.
     */
    private void shareBySystem() {
        String shareCtn = "";
        if (!TextUtils.isEmpty(shareModel
                .getShareUrl())) {
            shareCtn = shareModel
                    .getShareUrl();
            if (shareModel
                    .getTitle() != null)
                shareCtn = shareModel.getTitle()
                        + "\n" + shareCtn;
        }
        AppUtils.shareWithChooser(
                ShareH5Activity.this,
                getString(R.string.share_to), "", shareCtn, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ SDK results come back as activity results; they are forwarded only once a QQ branch
        // has created tencentListener.
        if(tencentListener!= null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
        }

    }

    private Tencent createTencentApi(Context context) {
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        return tencentApi;
    }

    private IWXAPI createWxApi(Context context) {
        // The first id from getWxAppIds both creates and registers the API, and each WeChat tap
        // builds a new instance.
        wxApi = WXAPIFactory.createWXAPI(context, AppUtils.getWxAppIds(context)[0], true);
        // 注册App到微信
        wxApi.registerApp(AppUtils.getWxAppIds(context)[0]);
        return wxApi;
    }


    @Override
    protected void onShareSuccess() {
        // The QQ success, cancel and error callbacks all close the page.
        Logger2.logVerbose(TAG,"tecentOnComplete");
        reportShareResult(shareSource, true);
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

    // 微博返回结果走到这里
    public void onEventMainThread(ShareEvent event) {
        // EventBus calls this on the main thread for each ShareEvent posted while the activity is
        // registered; a null or unsuccessful event shows the failure message, and the page closes
        // either way.
        Logger2.logVerbose(TAG, "onEventMainThread");
        if (null != event && event.isSuccess()) {
            reportShareResult(shareSource, true);
        } else {
            showShareFailed();
        }
        dismissWithAnimation();
    }

    private void reportShareResult(int shareGoal, boolean isSuccessPage) {
    }

    /**
     * If the stored date equals today as yyyy-MM-dd, the count is compared with
     * getDailyCircleShareCount, or with 0 when there is no start config, so without a config any
     * count hides the circle button; a limit of 3 with a count of 3 hides it, a count of 2 does
     * not. On another date the count is reset to 0 and stored. Any exception, such as a
     * non-numeric stored count, is only logged and leaves shareCount as it was.
     */
    private void checkShareCount() {
        try {
            shareCount = Integer.parseInt(AppUtils2.getShareH5PyqCount(this));
            String date = (String) SharedPrefsHelper.getValue(
                    YPApp.getGlobalContext(), "key_share_h5_time", "");
            if (DateTimeUtil.formatMillis(LocaleTimeManager.getInstance().getCurrentTime(),"yyyy-MM-dd").equals(
                    date)) {
                ConfigProvider configService = AppUtils2.getStartConfig();
                int shareLimit = 0;
                if (configService != null) {
                    shareLimit = configService.getDailyCircleShareCount();
                }
                if (shareCount >= shareLimit) {
                    if( txtWXCircle != null){
                        txtWXCircle.setVisibility(View.GONE);
                    }
                }
            } else {
                shareCount = 0;
                AppUtils2.saveShareH5PyqCount(this,0);
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "getCurrentShareCountOfPyq exception:" + e.toString());
        }
    }

    @Override
    protected void dismissWithAnimation() {

        // Overridden to finish at once with no delay, panel hiding or exit transition, so every
        // close in this class is immediate.
        finish();

    }
}
