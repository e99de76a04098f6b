/*
 * Runs a share sheet whose content is fetched from the server only after the user picks a target.
 * registerNetworkReceiver reads a JSON parameter string and a reporting flag from the extras.
 * initViews trims the buttons down and hides WeChat moments once the daily picture-share limit is
 * reached. A click maps the button to a target code from 1 to 5, and requestShareData merges the
 * JSON keys with the token and target for ShareManager. The result is then dispatched by its share
 * type: "url" goes straight to shareToTarget, while "pic" goes there after reusing or generating a
 * picture. shareToTarget reads the shareType, shareWay, shareTarget, picPath and bitmapModel
 * fields, which the dispatch step sets first. When a share succeeds, the activity sets result code
 * 200 with "key_is_share_success".
 */
package com.lanmerio.veltezo.view.activity.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.share.ShareManager;
import com.lanmerio.veltezo.util.ShareHelper;
import com.lanmerio.veltezo.view.activity.share.newShare.NewShareActivity;
import com.lanmerio.ypbasemodule.service.api.ReportService2;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.SaveImagesTask;
import com.lanmerio.ypbasemodule.util.SharePlatform;
import com.lanmerio.ypbasemodule.util.ShareImageTask;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.VideoReportUtils;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.event.ShareEvent;
import com.lanmerio.ypcommondefinemodule.model.ShareBitmapModel;
import com.lanmerio.ypcommondefinemodule.model.ShareModel;
import com.lanmerio.ypcommondefinemodule.model.ShareWebModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.ParamBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 使用h5异步的方式下载分享数据
 *
 */

public class ShareWebActivity extends BaseShareActivity {
    private IWXAPI wxApi;
    private ShareModel shareModel;
    /**
     * JSON object text from "key_share_json_params"; each of its keys is copied into the fetch
     * request.
     */
    private String shareParams;
    private Tencent tencent;
    private NewShareActivity.ShareUiListener shareListener;
    /**
     * Target codes used throughout: 1 WeChat friend, 2 WeChat moments, 3 QQ friend, 4 QQ zone, 5
     * the second weibo button.
     */
    private int clickTarget;
    private String activityName;
    /**
     * Either "url" or "pic", set by shareUrlModel or setPicShareData just before shareToTarget
     * reads it.
     */
    private String shareType;
    private int shareTarget;
    /**
     * "1" shares through ShareHelper or the weibo route, "2" hands the content to AppUtils share
     * calls or just closes the sheet; other values match no branch in shareToTarget.
     */
    private String shareWay;
    /**
     * Today's count of moments picture shares; a picture share to moments stores this value plus
     * one.
     */
    private int pyqShareCount;
    /**
     * Set only when shareWay is "2" and the target is 2 (moments); it holds the extra pictures and
     * their description.
     */
    private ShareBitmapModel bitmapModel;
    private String picPath;
    /**
     * When false, reportShareStat sends nothing; getBoolean gives false when the extra is absent.
     */
    private boolean reportShare119;

    @Override
    public void registerNetworkReceiver() {
        super.registerNetworkReceiver();
        // This flag is set in registerNetworkReceiver, before initViews builds the sheet.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // With no intent or no extras, shareParams stays null, so the JSON parse in
        // requestShareData fails and is caught.
        if (getIntent() == null) {
            dismissWithAnimation();
        } else if (getIntent().getExtras() == null) {
            dismissWithAnimation();
        } else {
            shareParams = getIntent().getExtras().getString("key_share_json_params");
            reportShare119 = getIntent().getExtras().getBoolean("key_report_share_119");
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // Only the platform buttons and the second weibo entry stay; the first weibo entry, the
        // tools row and its divider are hidden.
        txtReport.setVisibility(View.GONE);
        txtDelete.setVisibility(View.GONE);
        txtSystemShare.setVisibility(View.GONE);
        txtCopyLink.setVisibility(View.GONE);
        txtSinaWeb.setVisibility(View.GONE);
        txtShareSinaWeb2.setVisibility(View.VISIBLE);
        viewShareDiving.setVisibility(View.GONE);
        llShareTools.setVisibility(View.GONE);
        hideCircleIfOverLimit();
    }

    //判断当天是否可以分享朋友圈图片
    private void hideCircleIfOverLimit() {
        try {
            // A non-numeric stored count throws NumberFormatException, which the catch below logs,
            // leaving the moments button visible.
            pyqShareCount = Integer.parseInt(AppUtils2.getShareH5PyqCount(this));
            String shareTime = (String) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_share_h5_time", "");
            String currentDate = DateTimeUtil.formatMillis(LocaleTimeManager.getInstance().getCurrentTime(), "yyyy-MM-dd");

            // The limit applies only when the stored share date equals today. For example, with a
            // limit of 3 and a count of 3 the button is hidden, and with a count of 2 it stays.
            // Without a start config the limit is 0, so any count hides the button. On a new day
            // the count is reset to 0 and saved.
            if (currentDate.equals(shareTime)) {
                ConfigProvider configProvider = AppUtils2.getStartConfig();
                int shareCount = 0;
                if (configProvider != null) {
                    shareCount = configProvider.getDailyCircleShareCount();
                }

                if (pyqShareCount >= shareCount) {
                    txtWXCircle.setVisibility(View.GONE);
                }
            } else {
                pyqShareCount = 0;
                AppUtils2.saveShareH5PyqCount(this, 0);
            }
        } catch (Exception e) {
            Logger2.logVerbose(ShareH5Activity.class.getSimpleName(), "getCurrentShareCountOfPyq exception:" + e.toString());
        }
    }


    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        if (ClickUtil.isFastClickId(clickId)) {
            return;
        }

        switch (clickId) {
            case R.id.txt_share_wx_friend:
                // requestShareData runs first because it sets activityName while copying the
                // params, and reportShareLog then sends that name; the fetch itself completes
                // later through its callback.
                clickTarget = 1;
                requestShareData(clickTarget);
                updateShareStatus(clickTarget, false);
                reportShareStat(clickTarget);
                reportShareLog();
                break;
            case R.id.txt_share_wx_circle:
                clickTarget = 2;
                requestShareData(clickTarget);
                updateShareStatus(clickTarget, false);
                reportShareStat(clickTarget);
                reportShareLog();
                break;
            case R.id.txt_share_qq_friend:
                clickTarget = 3;
                requestShareData(clickTarget);
                updateShareStatus(clickTarget, false);
                reportShareStat(clickTarget);
                reportShareLog();
                break;
            case R.id.txt_share_qq_zone:
                clickTarget = 4;
                requestShareData(clickTarget);
                updateShareStatus(clickTarget, false);
                reportShareStat(clickTarget);
                reportShareLog();
                break;
            case R.id.txt_share_sina_web2:
                // An uninstalled target returns here, which also skips the dismiss call at the end
                // of onClick.
                if (!AppUtils.isPackageInstalled(this, targetPackage)) {
                    return;
                }

                clickTarget = 5;
                requestShareData(clickTarget);
                updateShareStatus(clickTarget, false);
                reportShareStat(clickTarget);
                reportShareLog();
                break;
            default:
                dismissWithAnimation();
                break;
        }
        // Reached after every handled click, including default, which has already called it once;
        // the share itself continues in the fetch callback.
        dismissWithAnimation();
    }

    private void requestShareData(int target) {
        // The token and target go in first, then every JSON key with its value read as a string.
        // If parsing fails, keys copied before the failure are kept and the request is still sent.
        ParamBuilder builder = ParamBuilder.create()
                .put("token", AppUtils2.getUserToken(YPApp.getGlobalContext())).putInt("target", target);

        try {
            JSONObject jsonObject = new JSONObject(shareParams);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.getString(key);
                // The "activity" value is remembered so it can be stamped on the result and sent
                // by reportShareLog; it stays null if the key is absent.
                if ("activity".equals(key)) {
                    activityName = value;
                }

                builder.put(key, value);
            }
        } catch (Exception e) {
            Logger2.logVerbose("dev:", "exception:" + e.toString());
        }

        ShareManager.fetchInviteShareParams(target, builder.getParams(), new TypedCallback<ShareWebModel>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onResult(ShareWebModel shareWebModel) {
                // The fetched model is given the activity and the captured target, because
                // sharePicModel uses them for the cache key and for the target it shares to.
                shareWebModel.setActivity(activityName);
                shareWebModel.setTarget(target);
                dispatchShareModel(shareWebModel);
            }
        });
    }


    protected void dispatchShareModel(ShareWebModel shareWebModel) {
        String shareModelType = shareWebModel.getShareType();
        // An empty type shares nothing, and any type other than "pic" or "url" is ignored as well.
        if (TextUtils.isEmpty(shareModelType)) {
            return;
        }

        if (shareModelType.equals("pic")) {
            sharePicModel(shareWebModel);
        } else if (shareModelType.equals("url")) {
            shareUrlModel(shareWebModel);
        }
    }

    private void sharePicModel(final ShareWebModel shareWebModel) {
        final String currentShareWay = shareWebModel.getShareWay();
        final int currentTarget = shareWebModel.getTarget();
        // A single stored hash covers all activities, while the picture path is stored per
        // activity. If the stored hash matches the model's hash, the stored path is reused without
        // regenerating the picture; otherwise ShareImageTask builds it and the new hash is saved
        // on success.
        final String hash = (String) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_share_pic_cache_bitmap_hash", "");
        String pathKey = "key_share_pic_cache_bitmap" + shareWebModel.getActivity();
        final String shareImagePath = (String) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), pathKey, "");

        if (hash.equals(shareWebModel.getHash())) {
            setPicShareData(currentShareWay, currentTarget, shareImagePath, shareWebModel.getSharePics(), shareWebModel.getShareDesc());
        } else {
            Activity topActivity = AppContext.getManager().getTopActivity();
            // The task runs on the current top activity when there is one, otherwise on this
            // activity.
            ShareImageTask shareImageTask = new ShareImageTask(topActivity == null ? this : topActivity,
                    shareWebModel, new ShareImageTask.ShareImageCallback() {
                @Override
                public void onSuccess(String sharePicPath) {
                    SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_share_pic_cache_bitmap_hash", shareWebModel.getHash());
                    setPicShareData(currentShareWay, currentTarget, sharePicPath, shareWebModel.getSharePics(), shareWebModel.getShareDesc());
                }

                @Override
                public void onFailure() {
                    ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.share_fail));
                }
            });
            shareImageTask.execute(new Void[0]);
        }
    }

    private void shareUrlModel(ShareWebModel shareWebModel) {
        // Copies the title, description, icon and URL into a ShareModel, then stores the type,
        // way, model and target before shareToTarget reads them.
        ShareModel shareModel = new ShareModel("", shareWebModel.getTitle(), shareWebModel.getDesc(),
                shareWebModel.getIcon(), shareWebModel.getShareUrl(), "", "");
        shareType = "url";
        this.shareWay = shareWebModel.getShareWay();
        this.shareModel = shareModel;
        this.shareTarget = shareWebModel.getTarget();
        shareToTarget(shareTarget);
    }

    private void setPicShareData(String shareWay, int target, String picPath, List<String> sharePics, String shareDesc) {
        this.shareType = "pic";
        this.shareWay = shareWay;
        this.shareTarget = target;
        this.picPath = picPath;
        // The extra-pictures model exists only for picture sharing to moments by way "2"; the
        // other combinations share picPath alone.
        if (shareWay.equals("2") && target == 2) {
            bitmapModel = new ShareBitmapModel(sharePics, shareDesc);
        }


        shareToTarget(target);
    }

    private void shareToTarget(final int target) {
        switch (target) {
            case 1:
                ShareHelper wxHelper = new ShareHelper(this, createWxApi(this));
                if (this.shareWay.equals("1")) {
                    if (this.shareType.equals("url")) {
                        wxHelper.shareByPlatform(SharePlatform.WX_FRIEND, shareModel);
                    } else if (this.shareType.equals("pic")) {
                        wxHelper.shareImageByPlatform(SharePlatform.WX_FRIEND, picPath);
                    }
                } else if (this.shareWay.equals("2")) {
                    if (this.shareType.equals("url")) {
                        AppUtils.shareTextToApp(this, 2, shareModel.getTitle() + shareModel.getShareUrl());
                    } else if (this.shareType.equals("pic")) {

                    }

                    dismissWithAnimation();
                }
                break;

            case 2://朋友圈
                ShareHelper wxFriendHelper = new ShareHelper(this, createWxApi(this));
                if (this.shareWay.equals("1")) {
                    if (this.shareType.equals("url")) {
                        wxFriendHelper.shareByPlatform(SharePlatform.WX_CIRCLE, shareModel);
                    } else if (this.shareType.equals("pic")) {
                        wxFriendHelper.shareImageByPlatform(SharePlatform.WX_CIRCLE, picPath);
                        // The daily moments count is incremented as soon as the picture is handed
                        // over, not on success; URL shares are not counted.
                        AppUtils2.saveShareH5PyqCount(this, pyqShareCount + 1);
                    }
                } else if (this.shareWay.equals("2")) {
                    if (this.shareType.equals("url")) {
                        AppUtils.shareTextToApp(this, 3, shareModel.getTitle() + shareModel.getShareUrl());
                    } else if (this.shareType.equals("pic")) {
                        // With no extra pictures, only picPath is shared, and the break skips the
                        // dismiss call below.
                        if (bitmapModel == null || bitmapModel.getSharePics() == null || bitmapModel.getSharePics().size() == 0) {
                            AppUtils.shareImageToApp(this, 3, picPath, "");
                            break;
                        } else {
                            List<String> imagePaths = bitmapModel.getSharePics();
                            for (int i = 0; i < imagePaths.size(); i++) {
                                // Entries equal to "qrcode" are replaced in place with the
                                // generated picture path. For example, ["a.jpg","qrcode"] becomes
                                // ["a.jpg", picPath]. This changes the list held by bitmapModel.
                                if ("qrcode".equals(imagePaths.get(i))) {
                                    imagePaths.set(i, picPath);
                                }
                            }

                            // The images are saved first and then shared with the description. If
                            // saving fails, the code falls back to picPath alone, or shows the
                            // share_fail text when picPath is empty. Both sharing paths increment
                            // the daily count.
                            SaveImagesTask imagesTask = new SaveImagesTask(this, imagePaths, new SaveImagesTask.SaveImagesCallback() {
                                @Override
                                public void onSaveSuccess(List<String> imagePaths) {
                                    AppUtils.shareImagesToApp(ShareWebActivity.this, 3, imagePaths, bitmapModel.getShareDesc());
                                    AppUtils2.saveShareH5PyqCount(ShareWebActivity.this, pyqShareCount + 1);
                                }

                                @Override
                                public void onSaveFailed() {
                                    if (!TextUtils.isEmpty(picPath)) {
                                        List<String> imagePaths = new ArrayList<String>();
                                        imagePaths.add(picPath);
                                        AppUtils.shareImagesToApp(ShareWebActivity.this, 3, imagePaths, bitmapModel.getShareDesc());
                                        AppUtils2.saveShareH5PyqCount(ShareWebActivity.this, pyqShareCount + 1);
                                    } else {
                                        ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.share_fail));
                                    }
                                }
                            });
                            imagesTask.execute(new Void[0]);
                        }
                    }

                    dismissWithAnimation();
                }
                break;

            case 3:
                ShareHelper qqHelper = new ShareHelper(this, createTencent(this));
                // QQ targets only share by way "1", and the listener set here is what
                // onActivityResult forwards to; way "2" just closes the sheet.
                if (this.shareWay.equals("1")) {
                    shareListener = new NewShareActivity.ShareUiListener();
                    qqHelper.setShareCallback(shareListener);
                    if (this.shareType.equals("url")) {
                        qqHelper.shareByPlatform(SharePlatform.QQ_FRIEND, shareModel);
                    } else if (this.shareType.equals("pic")) {
                        qqHelper.shareImageByPlatform(SharePlatform.QQ_FRIEND, picPath);
                    }
                } else if (this.shareWay.equals("2")) {
                    dismissWithAnimation();
                }
                break;

            case 4:
                ShareHelper qZoneHelper = new ShareHelper(this, createTencent(this));
                if (this.shareWay.equals("1")) {
                    shareListener = new NewShareActivity.ShareUiListener();
                    qZoneHelper.setShareCallback(shareListener);
                    if (this.shareType.equals("url")) {
                        qZoneHelper.shareByPlatform(SharePlatform.QQ_ZONE, shareModel);
                    } else if (this.shareType.equals("pic")) {
                        qZoneHelper.shareImageByPlatform(SharePlatform.QQ_ZONE, picPath);
                    }
                } else if (this.shareWay.equals("2")) {
                    dismissWithAnimation();
                }
                break;
            case 5:

                // No helper is built here: a URL share passes the whole model to the weibo route,
                // and a picture share passes only the cached picture path.
                if (this.shareWay.equals("1")) {
                    if (this.shareType.equals("url")) {
                        ARouter.getInstance().build("/activity/share_for_weibo")
                                .withString("key_share_h5_type", "url")
                                .withSerializable("key_share", shareModel).navigation(this);
                    } else if (this.shareType.equals("pic")) {
                        ARouter.getInstance().build("/activity/share_for_weibo")
                                .withString("key_share_h5_type", "pic")
                                .withString("key_share_pic_cache_bitmap_path", picPath).navigation(this);
                    }
                } else if (this.shareWay.equals("2")) {
                    dismissWithAnimation();
                }
                break;
            default:
                break;
        }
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
        wxApi = WXAPIFactory.createWXAPI(context, AppUtils.getWxAppIds(context)[0], true);
        wxApi.registerApp(AppUtils.getWxAppIds(context)[0]);
        return wxApi;
    }

    @Override
    protected void onShareSuccess() {
        // On success, a success result is set for the caller before the sheet closes.
        updateShareStatus(shareTarget, true);
        returnShareSuccess();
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
        // A null event counts as a failure; the sheet closes in every case.
        if (shareEvent != null && shareEvent.isSuccess()) {
            updateShareStatus(shareTarget, true);
            returnShareSuccess();
        } else {
            showShareFailed();
        }
        dismissWithAnimation();
    }

    private void returnShareSuccess() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_share_success", true);
        intent.putExtras(bundle);
        // The caller must check for the literal result code 200 and the "key_is_share_success"
        // extra.
        setResult(200, intent);
    }

    private void updateShareStatus(int tartget, boolean isSuccess) {

    }

    /**
     * 上报 119 点击情况
     * @param tartget
     */
    private void reportShareStat(int tartget) {
        if(reportShare119) {
            // Sends the page view id, a fixed 1, and the clicked target code.
            VideoReportUtils.reportPvChannel(AppUtils.getPvId(this), 1, tartget);
        }
    }

    private void reportShareLog() {
        // Sends the activity name taken from the params, which is null when the params had no
        // "activity" key; both callbacks ignore the outcome.
        ReportService2.report(activityName, "", "", new TypedCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onResult(Object o) {

            }
        });
    }
}
