/*
 * Sends share content to WeChat, QQ/Qzone and Weibo through their SDKs, or to WeChat through
 * system share intents. Each entry method checks the soft-referenced context and the client
 * install, stores the platform and model in fields, then dispatches per platform. When a WeChat or
 * Weibo share has no bitmap, ShareImageTask loads the cover in the background. Its onPostExecute
 * then calls the same share method again with the image, reading the fields set before the task
 * started. An instance holds only the SDK object its constructor received.
 */
package com.lanmerio.veltezo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.AccessTokenKeeper;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.activity.share.newShare.NewShareActivity;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.task.BaseAsyncTask;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.BitmapSaver;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.SharePlatform;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.model.ShareModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class ShareHelper {
    private static final String LOG_TAG = ShareHelper.class.getSimpleName();

    /**
     * Soft reference, so a helper that is kept around does not pin the Context. Every entry point
     * and the task re-read it, and they stop with a log line when it has been cleared.
     */
    private SoftReference<Context> contextRef;
    /**
     * Picks the WeChat route in ShareImageTask.onPostExecute: system share intent when true, SDK
     * webpage message when false.
     */
    private boolean useContextShare = false;
    /**
     * Cover URL for the background task to load; each share method sets it just before starting
     * the task.
     */
    private String imageUrl;
    /**
     * The last request's platform, kept so the task's onPostExecute can resume that request after
     * the async load.
     */
    private SharePlatform platform;
    private ShareModel shareModel;
    private boolean shareToCircle;
    private Tencent tencentApi;
    /**
     * Passed to every Tencent call to receive QQ share results; it stays null until
     * setShareCallback runs.
     */
    private NewShareActivity.ShareUiListener shareCallback;
    private IWXAPI wxApi;
    private IWeiboShareAPI weiboApi;

    /**
     * Stores the SDK object in whichever field matches its runtime type. Any other type sets no
     * field, and the unmatched fields stay null.
     */
    public ShareHelper(Context context, Object shareApi) {
        contextRef = new SoftReference<>(context);

        if (shareApi instanceof Tencent) {
            tencentApi = (Tencent) shareApi;
        } else if (shareApi instanceof IWXAPI) {
            wxApi = (IWXAPI) shareApi;
        } else if (shareApi instanceof IWeiboShareAPI) {
            weiboApi = (IWeiboShareAPI) shareApi;
        }
    }

    public void setShareCallback(NewShareActivity.ShareUiListener listener) {
        shareCallback = listener;
    }

    /**
     * Shares a link-style ShareModel. WeChat goes through shareWebpageToWeChat with no bitmap,
     * which starts the cover download first. QQ and Qzone pass the cover URL straight to Tencent.
     * Weibo has no install check on this path and also goes through the download. A null model or
     * a cleared context returns before any field changes.
     */
    public void shareByPlatform(SharePlatform platform, ShareModel shareModel) {
        if (shareModel == null) {
            Logger2.logVerbose(LOG_TAG, "doShare mode == null");
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            Logger2.logVerbose(LOG_TAG, "context == null");
            return;
        }

        // These are stored before dispatch because the async cover load reads them in
        // onPostExecute.
        this.platform = platform;
        this.shareModel = shareModel;

        switch (platform) {
            case WX_FRIEND:
                // isWeChatInstalled shows a toast when it returns false, so the user sees why
                // nothing happened.
                if (isWeChatInstalled(context)) {
                    shareWebpageToWeChat(shareModel, null, false);
                }
                break;
            case WX_CIRCLE:
                if (isWeChatInstalled(context)) {
                    shareWebpageToWeChat(shareModel, null, true);
                }
                break;
            case SINA_WEB:
                shareToWeibo(context, shareModel, null);
                break;
            case QQ_FRIEND:
                if (isQQInstalled(context)) {
                    shareToQQ(context, shareModel);
                }
                break;
            case QQ_ZONE:
                if (isQQInstalled(context)) {
                    shareToQZone(context, shareModel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shares a local image file. WeChat and Weibo decode the file to a bitmap here, on the calling
     * thread; QQ and Qzone pass the path to Tencent. shareModel is not assigned here, so it keeps
     * whatever an earlier call set.
     */
    public void shareImageByPlatform(SharePlatform platform, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            Logger2.logVerbose(LOG_TAG, "imagePath == null");
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            Logger2.logVerbose(LOG_TAG, "context == null");
            return;
        }

        this.platform = platform;

        Bitmap bitmap;
        boolean shareToCircle;
        switch (platform) {
            case WX_FRIEND:
                if (isWeChatInstalled(context)) {
                    // decodeFile returns null for a missing or unreadable file, and
                    // shareImageToWeChat then sends nothing.
                    bitmap = BitmapFactory.decodeFile(imagePath);
                    shareToCircle = false;
                    shareImageToWeChat(bitmap, shareToCircle);
                }
                break;
            case WX_CIRCLE:
                if (isWeChatInstalled(context)) {
                    bitmap = BitmapFactory.decodeFile(imagePath);
                    shareToCircle = true;
                    shareImageToWeChat(bitmap, shareToCircle);
                }
                break;
            case SINA_WEB:
                // The Weibo check uses AppUtils.isPackageInstalled and shows no toast, unlike the
                // WeChat and QQ checks, so a missing client is silent.
                if (AppUtils.isPackageInstalled(context, "com.sina.weibo")) {
                    shareImageToWeibo(context, BitmapFactory.decodeFile(imagePath));
                }
                break;
            case QQ_FRIEND:
                if (isQQInstalled(context)) {
                    shareLocalImageToQQ(context, imagePath);
                }
                break;
            case QQ_ZONE:
                if (isQQInstalled(context)) {
                    shareLocalImageToQQZone(context, imagePath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * WeChat-only variant that shares through system share intents via AppUtils instead of the
     * WeChat SDK; any other platform is ignored.
     */
    public void shareWithWeChatContext(SharePlatform platform, ShareModel shareModel) {
        if (shareModel == null) {
            Logger2.logVerbose(LOG_TAG, "doShare mode == null");
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            Logger2.logVerbose(LOG_TAG, "context == null");
            return;
        }

        // From now on, onPostExecute sends WeChat through the system share path for this
        // instance; nothing here sets the flag back to false.
        useContextShare = true;
        this.platform = platform;
        this.shareModel = shareModel;

        switch (platform) {
            case WX_FRIEND:
                if (isWeChatInstalled(context)) {
                    shareBitmapToWeChat(context, shareModel, null, false);
                }
                break;
            case WX_CIRCLE:
                if (isWeChatInstalled(context)) {
                    shareBitmapToWeChat(context, shareModel, null, true);
                }
                break;
            default:
                break;
        }
    }

    // region 微信context分享

    public void shareBitmapToWeChat(Context context, ShareModel shareModel, Bitmap bitmap, boolean shareToCircle) {
        // With no bitmap, this records the cover URL and target, then starts ShareImageTask, whose
        // onPostExecute calls back here with the loaded image. With a bitmap, it saves the image
        // as a JPEG under a fixed name in the temp folder, which each share overwrites, and hands
        // the path to a system share.
        imageUrl = shareModel.getCoverImageUrl();
        this.shareToCircle = shareToCircle;

        if (bitmap == null) {
            new ShareImageTask().execute();
        } else {
            String imagePath = BitmapSaver.saveJpegNamed(StoragePaths.tempDir, "sys_share.jpg", bitmap);

            // For a friend share, an empty share URL sends only the image. Otherwise only the text
            // "title, newline, URL" is sent, and the saved file goes unused.
            if (!shareToCircle) {
                if (TextUtils.isEmpty(shareModel.getShareUrl())) {
                    AppUtils.shareImageToApp(context, 2, imagePath, "");  //2 - 微信好友分享
                } else {
                    AppUtils.shareTextToApp(context, 2, shareModel.getTitle() + "\n" + shareModel.getShareUrl()); //2 - 微信好友分享
                }
            } else {
                AppUtils.shareImageToApp(context, 3, imagePath, shareModel.getTitle() + "\n" + shareModel.getShareUrl()); //3 - 微信朋友圈分享
            }
        }
    }

    /**
     * One-shot loader for imageUrl; each share path creates a new instance. It reads platform,
     * shareModel, shareToCircle and useContextShare only when it finishes, so a second share
     * started in the meantime changes what the first task completes.
     */
    class ShareImageTask extends BaseAsyncTask<Void, Integer, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... voids) {
            Logger2.logVerbose(LOG_TAG, "doInBackground");
            Bitmap bmp = null;
            Context context = null;
            try {
                context = contextRef.get();
                // Requests a 300 by 300 size to keep the thumbnail small. A null context is passed
                // on to the loader as is, and any exception is caught here.
                bmp = ImageLoader2.loadResizedBitmap(context, imageUrl, 300, 300);
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            } finally {
                // Falls back to the bundled icon if loading fails or returns null, so the share
                // goes on with a placeholder thumbnail. If the context was cleared, no fallback
                // is made and null is returned.
                if (bmp == null && context != null) {
                    bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_qdp);
                }
            }
            return bmp;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // The context is read again because the activity may have gone away during the load.
            Context context = contextRef.get();
            if (context == null) {
                Logger2.logVerbose(LOG_TAG, "context == null");
                return;
            }
            // No QQ path starts this task, so QQ platforms fall to default. WeChat results go back
            // to the method chosen by useContextShare, together with the target saved when the
            // load began.
            switch (platform) {
                case WX_FRIEND:
                case WX_CIRCLE:
                    if (useContextShare) {
                        shareBitmapToWeChat(context, shareModel, result, shareToCircle);
                    } else {
                        shareWebpageToWeChat(shareModel, result, shareToCircle);
                    }
                    break;
                case SINA_WEB:
                    shareToWeibo(context, shareModel, result);
                    break;
                default:
                    break;
            }
        }
    }

    //end region

    //region 客户端安装检测

    public static boolean isWeChatInstalled(Context context) {
        // Checks only that the package is present, through AppUtils2; when it is absent, this
        // shows a toast and returns false.
        if (!AppUtils2.isPackageInstalled(context, "com.tencent.mm")) {
            ToastUtil.showSuccessToast("没有找到微信或者微信版本过低！");
            return false;
        }
        return true;
    }

    public static boolean isQQInstalled(Context context) {
        if (!AppUtils2.isPackageInstalled(context, "com.tencent.mobileqq")) {
            ToastUtil.showSuccessToast("没有找到QQ或者QQ版本过低！");
            return false;
        }
        return true;
    }

    //end region

    //region QQ分享

    public void shareToQQ(Context context, ShareModel shareModel) {
        // Link share to a QQ chat: title, summary, target URL and cover URL come straight from the
        // model. The context must be a BaseActivity, because it is cast for the SDK call.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareModel.getTitle());
        params.putString("summary", shareModel.getDesc());
        params.putString("targetUrl", shareModel.getShareUrl());
        params.putString("imageUrl", shareModel.getCoverImageUrl());
        params.putString("appName", "返回" + AppContext.getManager().getAppName());
        tencentApi.shareToQQ((BaseActivity) context, params, shareCallback);
    }

    /**
     * Image-only QQ share from a local file path. Only the path and the app name are sent, with a
     * req_type that differs from the link share's.
     */
    private void shareLocalImageToQQ(Context context, String imagePath) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", AppContext.getManager().getAppName());
        params.putInt("req_type", 5);
        tencentApi.shareToQQ((BaseActivity) context, params, shareCallback);
    }

    //end region

    //region 微信分享，网页+缩略图

    public void shareWebpageToWeChat(ShareModel shareModel, Bitmap bitmap, boolean shareToCircle) {
        // Without a bitmap, this starts ShareImageTask and returns; the task calls back with the
        // image, which is then used as the webpage thumbnail.
        imageUrl = shareModel.getCoverImageUrl();
        this.shareToCircle = shareToCircle;

        if (bitmap == null) {
            new ShareImageTask().execute();
        } else {
            Logger2.logVerbose(LOG_TAG, "来了");
            Logger2.logWarn("wechat", "before bmpToByteArray length:" + toThumbBytes(bitmap, false).length);
            // Halves the width and height until the PNG encoding is at most 32768 bytes. For
            // example, if 1200x800 encodes to more than 32 KB it becomes 600x400, then 300x200,
            // and so on; each check re-encodes the whole bitmap.
            while (toThumbBytes(bitmap, false).length > 32 * 1024)
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            Logger2.logWarn("wechat", "after bmpToByteArray length:" + toThumbBytes(bitmap, false).length);

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareModel.getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareModel.getTitle();
            msg.description = shareModel.getDesc();
            // Passing true recycles the bitmap after encoding, so it must not be touched after
            // this line.
            msg.thumbData = toThumbBytes(bitmap, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id, so two requests in
            // the same millisecond share one.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = shareToCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        }
    }

    //end region

    //region 微信分享，图片

    public void shareImageToWeChat(Bitmap bitmap, boolean shareToCircle) {
        // Sends the full bitmap as an image message; a null bitmap, as from a failed decode, sends
        // nothing.
        if (bitmap != null) {
            int index = 2;
            // Starts from a full-size copy, then rescales from the original with a growing divisor
            // (2, 3, 4 and so on) until the PNG is at most 32768 bytes. A 900-pixel-wide image
            // tries widths 900, 450, 300, 225.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            while (toThumbBytes(thumbBmp, false).length > 32 * 1024) {
                thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / index, bitmap.getHeight() / index, true);
                index++;
            }
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            // Encoding with true recycles the thumbnail, while the original bitmap held by
            // WXImageObject stays usable.
            msg.thumbData = toThumbBytes(thumbBmp != null ? thumbBmp : bitmap, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = shareToCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        }
    }

    //end region

    //region QQ空间分享

    public void shareToQZone(Context context, ShareModel shareModel) {
        // Link share to Qzone. The cover URL is wrapped in a one-item list under the same imageUrl
        // key that the QQ link share uses for a single string.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareModel.getTitle());
        params.putString("summary", shareModel.getDesc());
        params.putString("targetUrl", shareModel.getShareUrl());
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(shareModel.getCoverImageUrl());
        params.putStringArrayList("imageUrl", imageUrls);
        tencentApi.shareToQzone((BaseActivity) context, params, shareCallback);
    }

    /**
     * A local image for Qzone goes through shareToQQ, not shareToQzone; it differs from
     * shareLocalImageToQQ only by the extra cflag value of 1.
     */
    public void shareLocalImageToQQZone(Context context, String imagePath) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", AppContext.getManager().getAppName());
        params.putInt("req_type", 5);
        params.putInt("cflag", 1);
        tencentApi.shareToQQ((BaseActivity) context, params, shareCallback);
    }

    //end region

    //region weibo

    public void shareToWeibo(Context context, ShareModel shareModel, Bitmap bitmap) {
        // Without a bitmap, this starts ShareImageTask. With one, it builds a text, image and
        // thumbnail message and sends it through the Weibo API, using a stored OAuth token when
        // one exists.
        imageUrl = shareModel.getCoverImageUrl();

        if (bitmap == null) {
            new ShareImageTask().execute();
        } else {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

            TextObject textObject = new TextObject();
            // Title and URL are joined with no separator between them.
            textObject.text = shareModel.getTitle() + shareModel.getShareUrl();
            weiboMessage.textObject = textObject;

            int index = 2;
            // Same shrinking loop as in shareImageToWeChat: the divisor runs 2, 3, 4 and so on
            // against the original until the PNG fits in 32768 bytes.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            while (toThumbBytes(thumbBmp, false).length > 32 * 1024) {
                thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / index, bitmap.getHeight() / index, true);
                index++;
            }

            ImageObject imageObject = new ImageObject();
            imageObject.setThumbImage(thumbBmp);
            imageObject.setImageObject(bitmap);
            weiboMessage.imageObject = imageObject;
            bitmap.recycle();
            thumbBmp.recycle();

            // 2. 初始化从第三方到微博的消息请求
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // 用transaction唯一标识一个请求
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;

            AuthInfo authInfo = new AuthInfo(context.getApplicationContext(), "YOUR_WEIBO_APP_KEY",
                    "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            // Reads the saved token; when none is stored, an empty string is sent instead.
            Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(context.getApplicationContext());
            String token = "";
            if (accessToken != null) {
                Logger2.logVerbose(LOG_TAG, "accessToken != null");
                token = accessToken.getToken();
            }

            // 3. 发送请求消息到微博，唤起微博分享界面
            weiboApi.sendRequest((BaseActivity) context, request, authInfo, token, new WeiboAuthListener() {

                @Override
                public void onWeiboException(WeiboException arg0) {
                    Logger2.logVerbose(LOG_TAG, "onWeiboException");
                }

                @Override
                public void onComplete(Bundle bundle) {
                    // Saves the token returned by authorization, so the next share can pick it up
                    // through readAccessToken.
                    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                    AccessTokenKeeper.writeAccessToken(context.getApplicationContext(), newToken);
                    Logger2.logVerbose(LOG_TAG, "onAuthorizeComplete");
                }

                @Override
                public void onCancel() {
                    Logger2.logVerbose(LOG_TAG, "weibo onCancel");
                }
            });

        }
    }

    /**
     * Image-only Weibo share from a decoded file. It uses the same thumbnail, token and callback
     * handling as shareToWeibo but adds no text object; a null bitmap sends nothing.
     */
    public void shareImageToWeibo(Context context, Bitmap bitmap) {
        if (bitmap != null) {
            WeiboMultiMessage message = new WeiboMultiMessage();

            int index = 2;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            while (toThumbBytes(thumbBmp, false).length > 32 * 1024) {
                thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / index, bitmap.getHeight() / index, true);
                index++;
            }

            ImageObject imageObject = new ImageObject();
            imageObject.setThumbImage(thumbBmp);
            imageObject.setImageObject(bitmap);
            message.imageObject = imageObject;
            bitmap.recycle();
            thumbBmp.recycle();

            // 2. 初始化从第三方到微博的消息请求
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // 用transaction唯一标识一个请求
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = message;

            AuthInfo authInfo = new AuthInfo(context.getApplicationContext(), "YOUR_WEIBO_APP_KEY",
                    "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(context.getApplicationContext());
            String token = "";
            if (accessToken != null) {
                Logger2.logVerbose(LOG_TAG, "accessToken != null");
                token = accessToken.getToken();
            }

            // 3. 发送请求消息到微博，唤起微博分享界面
            weiboApi.sendRequest((BaseActivity) context, request, authInfo, token, new WeiboAuthListener() {

                @Override
                public void onWeiboException(WeiboException arg0) {
                    Logger2.logVerbose(LOG_TAG, "onWeiboException");
                }

                @Override
                public void onComplete(Bundle bundle) {
                    // Stores the newly authorized token for later shares.
                    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                    AccessTokenKeeper.writeAccessToken(context.getApplicationContext(), newToken);
                    Logger2.logVerbose(LOG_TAG, "onAuthorizeComplete");
                }

                @Override
                public void onCancel() {
                    Logger2.logVerbose(LOG_TAG, "weibo onCancel");
                }
            });
        }
    }

    //end region

    public byte[] toThumbBytes(Bitmap bitmap, boolean recycle) {
        // Encodes as PNG, which is lossless, so the quality value of 100 has no effect and the
        // size depends only on pixel count and content. With recycle set to true, the bitmap is
        // recycled after encoding, and the caller must not use it again.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle)
            bitmap.recycle();
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }
}
