/*
 * Shares a QR code image at imagePath using the delivery type and channel in a ShareQrCodeModel.
 * Type "sdk" goes through a platform SDK chosen by channel: 1 and 2 go to WX_FRIEND and WX_CIRCLE
 * through an IWXAPI client, 3 and 4 go to QQ_FRIEND and QQ_ZONE through Tencent, and 5 opens the
 * Weibo share page through ARouter. Type "sys" hands the image to the system share flow. Any other
 * type, an empty type or a null model does nothing.
 */
package com.lanmerio.veltezo.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.SharePlatform;
import com.lanmerio.ypcommondefinemodule.model.ShareQrCodeModel;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class QrCodeShareHelper {

    /**
     * Soft, so the helper does not pin the caller's context; getContext can return null once the
     * reference is cleared.
     */
    private SoftReference<Context> contextRef;
    private ShareQrCodeModel model;
    private IWXAPI wxApi;
    private Tencent tencent;
    private String imagePath;

    public QrCodeShareHelper(Context context, ShareQrCodeModel model, String imagePath) {
        this.model = model;
        this.imagePath = imagePath;
        this.contextRef = new SoftReference<>(context);
    }

    public void share() {
        if (model == null || TextUtils.isEmpty(model.getType())) {
            return;
        }
        if ("sdk".equals(model.getType())) {
            shareBySdk();
        } else if ("sys".equals(model.getType())) {
            shareBySystem();
        }
    }

    private void shareBySdk() {
        // The fast-click check is keyed by the channel value. Channels outside 1 to 5 fall out of
        // the switch with no action.
        if (ClickUtil.isFastClickId(model.getChannel())) {
            return;
        }
        switch (model.getChannel()) {
            case 1:
                // Each share builds a new ShareHelper and a new SDK client, which replaces the one
                // kept in the field.
                new com.lanmerio.veltezo.util.ShareHelper(getContext(), createWxApi(getContext())).shareImageByPlatform(SharePlatform.WX_FRIEND, imagePath);
                break;
            case 2:
                new com.lanmerio.veltezo.util.ShareHelper(getContext(), createWxApi(getContext())).shareImageByPlatform(SharePlatform.WX_CIRCLE, imagePath);
                break;
            case 3:
                new com.lanmerio.veltezo.util.ShareHelper(getContext(), createTencent(getContext())).shareImageByPlatform(SharePlatform.QQ_FRIEND, imagePath);
                break;
            case 4:
                new com.lanmerio.veltezo.util.ShareHelper(getContext(), createTencent(getContext())).shareImageByPlatform(SharePlatform.QQ_ZONE, imagePath);
                break;
            case 5: {
                ARouter.getInstance()
                       .build("/activity/share_for_weibo")
                       .withString("key_share_h5_type", "pic")
                       .withString("key_share_pic_cache_bitmap_path", imagePath)
                       .navigation(getContext());
                break;
            }
        }
    }

    private void shareBySystem() {
        List<String> imageUriList = new ArrayList<>();
        // Wraps the single path in a one-element list for AppUtils.shareImagesToApp.
        imageUriList.add(imagePath);
        AppUtils.shareImagesToApp(getContext(), 3, imageUriList, "fenxiang");
    }

    private Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    private Tencent createTencent(Context context) {
        // The instance is created with the application context rather than the activity.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        return tencent;
    }

    private IWXAPI createWxApi(Context context) {
        // The first entry of getWxAppIds is used both to create the client and to register it.
        wxApi = WXAPIFactory.createWXAPI(context, AppUtils.getWxAppIds(context)[0], true);
        wxApi.registerApp(AppUtils.getWxAppIds(context)[0]);
        return wxApi;
    }

}
