/*
 * Handles share requests coming from H5 pages. dispatch stores action, params and source in static
 * fields; unless the click check rejects the call, route picks one of three flows. These flows
 * either fetch share settings from the server, open a share page with the raw params, or fetch and
 * share a QR code image. Every call and callback uses the same static fields, so an async callback
 * reads whatever target and activity hold when it runs. Server-driven shares go through
 * dispatchWebShare, which checks that the needed app is installed and then opens a picture or link
 * share page.
 */
package com.lanmerio.veltezo.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.share.ShareManager;
import com.lanmerio.veltezo.presenter2.QrCodeShareHelper;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.ShareImageTask;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.task.ShareBitmapTask;
import com.lanmerio.ypcommondefinemodule.model.ShareBitmapModel;
import com.lanmerio.ypcommondefinemodule.model.ShareModel;
import com.lanmerio.ypcommondefinemodule.model.ShareQrCodeModel;
import com.lanmerio.ypcommondefinemodule.model.ShareWebModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.ParamBuilder;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 处理H5分享
 */
public class WebShareUtils {

    private static final String TAG = "WebShareUtils";

    /**
     * Written by each dispatch call and read later by route and its helpers, rather than passed as
     * arguments.
     */
    private static String action;
    private static String params;
    private static String source;


    public static void dispatch(String action, String params, String source) {
        WebShareUtils.action = action;
        WebShareUtils.params = params;
        WebShareUtils.source = source;

        // The check uses the static target left by the previous shareWeb call, which is 0 before
        // any such call, with 1500 as the second argument. route runs only when it returns false.
        if (!ClickUtil.isFastDoubleClick(target, 1500)) {
            route();
        }
    }

    private static void route() {
        // Any other action, null included, does nothing.
        if ("share".equals(action)) {
            //服务器下发分享参数
            shareWeb();
        } else if ("shareDialog".equals(action)) {
            //客户端调起分享弹窗
            openShareWebPage();
        } else if ("shareQrcode".equals(action)) {
            //分享二维码
            shareQrCode();
        }
    }

    private static void openShareWebPage() {
        // The report flag is true only when source equals "yq".
        ARouter.getInstance()
                .build("/activity/shareweb")
                .withString("key_share_json_params", params)
                .withBoolean("key_report_share_119", "yq".equals(source))
                .navigation();
    }

    private static void shareQrCode() {
        JSONObject jsonObject;
        try {
            // Invalid JSON, or any error while signing or sending the request, is caught, and the
            // QR flow ends with no notice.
            jsonObject = new JSONObject(params);

            ShareManager.fetchShareQrCode(RequestSigner.signJson(jsonObject), new TypedCallback<ShareQrCodeModel>() {
                @Override
                public void onResult(ShareQrCodeModel result) {
                    shareQrCodeImage(result);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                }
            });

        } catch (Exception e) {
        }

    }


    /**
     * 根据H5参数向服务器请求分享内容后分享
     */
    private static void shareWeb() {

        ParamBuilder paramBuilder = ParamBuilder.create();
        // The token goes in first, and every key from the H5 params is then added after it.
        paramBuilder.put("token", AppUtils2.getUserToken(YPApp.getGlobalContext()));

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(params);
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {

                String key = iterator.next();
                // getString turns numbers, booleans and nested values into text, so every value is
                // sent as a string.
                String value = jsonObject.getString(key);

                if ("activity".equals(key)) {
                    activity = value;
                } else if ("target".equals(key)) {
                    // target and activity are kept in static fields so that the response callback
                    // can attach them to the model.
                    target = parseTarget(value);
                }
                paramBuilder.put(key, value);
            }
        } catch (Exception e) {
        }


        // Sent even when params could not be parsed, with only the token and whatever target the
        // last call left.
        ShareManager.fetchInviteShareParams(target, paramBuilder.getParams(), new TypedCallback<ShareWebModel>() {

            @Override
            public void onResult(ShareWebModel shareWebModel) {

                // Copies the static values as they stand when the response arrives, not as they
                // were when the request was made.
                shareWebModel.setTarget(target);
                shareWebModel.setActivity(activity);

                dispatchWebShare(shareWebModel);

            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    /**
     * Set from the H5 params in shareWeb and read by dispatch and the fetch callback.
     */
    private static int target;
    private static String activity;

    private static void shareQrCodeImage(ShareQrCodeModel shareQrCodeModel) {

        Activity activity = AppContext.getManager().getTopActivity();
        // Stops when there is no live top activity, so the QR image is never built without a
        // screen to share from.
        if (!AppUtils.isActivityAlive(activity)) {
            return;
        }
        ShareBitmapTask shareBitmapTask = new ShareBitmapTask(activity, shareQrCodeModel, new ShareBitmapTask.ShareCallback() {
            @Override
            public void onSuccess(String filePath) {
                Logger2.logVerbose(TAG, "SyncShareQrCodeBitmapTask onSuccess");

                QrCodeShareHelper shareHelper = new QrCodeShareHelper(activity, shareQrCodeModel, filePath);
                shareHelper.share();
            }

            @Override
            public void onFailure() {
                Logger2.logVerbose(TAG, "SyncShareQrCodeBitmapTask onFailed");
                ToastUtil.showSuccessToast(activity.getString(R.string.share_fail));
            }
        });
        shareBitmapTask.execute();

    }

    /**
     * "3" gives 3, while null, empty or "abc" fall back to the default of 1.
     */
    private static int parseTarget(String target) {
        try {
            return Integer.parseInt(target);
        } catch (Exception e) {

        }
        return 1;
    }
    
    //根据服务器下发的分享参数进行客户端分享
    private static void dispatchWebShare(ShareWebModel shareWebModel) {
        String shareType = shareWebModel.getShareType();

        if (TextUtils.isEmpty(shareType)) {
            Logger2.logVerbose(TAG, "shareType is empty just return");
            return;
        }

        Activity activity = AppContext.getActivity();

        if (!AppUtils.isActivityAlive(activity)) {
            return;
        }

        // Targets 3 and 4 need QQ, and 1 and 2 need WeChat. With target 2 and no WeChat the share
        // stops silently; any other target passes this check.
        if (((shareWebModel.getTarget() == 3 || shareWebModel.getTarget() == 4)
                && !ShareHelper.isQQInstalled(activity))
                || ((shareWebModel.getTarget() == 1 || shareWebModel.getTarget() == 2)
                && !ShareHelper.isWeChatInstalled(activity))) {
            return;
        }

        // shareType cannot be null here, because both null and empty returned above.
        if (shareType.equals("pic")) {
            //合成图
            shareSynthesizedPic(shareWebModel);
        } else if (shareType.equals("url")) {
            shareUrlH5(shareWebModel);
        } else {
            Logger2.logVerbose(TAG, "shareType not expect");
        }
    }

    private static void openSharePicH5(String shareWay, int target, String bitmapPath,
                                       List<String> sharePics, String shareDesc) {
        Postcard postcard = ARouter.getInstance()
                .build("/activity/shareh5")
                .withString("key_share_h5_type", "pic")
                .withString("key_share_h5_way", shareWay)
                .withInt("KEY_SHARE_H5", target)
                .withString("key_share_pic_cache_bitmap_path", bitmapPath);
        // The picture list and description go to the page only when shareWay is "2" and target is
        // 2. In every other case, only the image path is sent.
        if (shareWay.equals("2") && target == 2) {
            ShareBitmapModel shareBitmapModel = new ShareBitmapModel(sharePics, shareDesc);
            postcard.withParcelable("key_share_pic_cache_bitmap_model", shareBitmapModel);
        }
        postcard.navigation();
    }

    private static void shareSynthesizedPic(final ShareWebModel shareWebModel) {
        final String shareWay = shareWebModel.getShareWay();
        final int target = shareWebModel.getTarget();

        // Both preference keys end with the activity name, so each activity reads its own cached
        // hash and image path. A missing value comes back as the given default.
        String saveHash = (String) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_share_pic_cache_bitmap_hash" + shareWebModel.getActivity(), "");
        String saveBitmapPath = (String) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_share_pic_cache_bitmap" + shareWebModel.getActivity(), "");

        // A matching hash reuses the stored image path instead of composing the picture again. A
        // null model hash makes equals false, so a new image is built.
        if (saveHash.equals(shareWebModel.getHash())) {
            openSharePicH5(shareWay, target, saveBitmapPath, shareWebModel.getSharePics(), shareWebModel.getShareDesc());
        } else {
            Activity activity = AppContext.getActivity();
            if (!AppUtils.isActivityAlive(activity)) {
                return;
            }

            ShareImageTask shareImageTask = new ShareImageTask(activity, shareWebModel, new ShareImageTask.ShareImageCallback() {
                @Override
                public void onSuccess(String path) {
                    Logger2.logVerbose(TAG, "synthetiseShareBitmapTask onSuccess");

                    SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_share_pic_cache_bitmap_hash", shareWebModel.getHash());

                    openSharePicH5(shareWay, target, path, shareWebModel.getSharePics(), shareWebModel.getShareDesc());
                }

                @Override
                public void onFailure() {
                    // On failure nothing is shown and no share page opens.
                    Logger2.logVerbose(TAG, "synthetiseShareBitmapTask onFailed");
                }
            });

            shareImageTask.execute();

        }
    }

    private static void shareUrlH5(ShareWebModel shareWebModel) {
        String shareWay = shareWebModel.getShareWay();
        int target = shareWebModel.getTarget();
        // Only the title, description, icon and share URL come from the server model; the other
        // three arguments are empty strings.
        ShareModel shareModel = new ShareModel("", shareWebModel.getTitle(), shareWebModel.getDesc(),
                shareWebModel.getIcon(), shareWebModel.getShareUrl(), "", "");

        ARouter.getInstance()
                .build("/activity/shareh5")
                .withString("key_share_h5_type", "url")
                .withString("key_share_h5_way", shareWay)
                .withString("key_share_activity", shareWebModel.getActivity())
                .withSerializable("key_share", shareModel)
                .withInt("KEY_SHARE_H5", target)
                .navigation();
    }

}
