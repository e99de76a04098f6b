/*
 * Hosts a CustomWebView page described by intent extras and connects it to native features.
 * ARouter fills title, url, rightTitle, isShownRight and isFromMyMoney. initPlugins must run
 * before initViews, because it reads url to decide whether the native title bar is hidden, and
 * initViews applies that choice and registers with EventBus. onLoadData loads the page and shows
 * the share icon only when the URL has an activity query parameter. onActivityResult returns file
 * chooser results to the page, compresses and uploads gallery images, and calls page JavaScript
 * after login and share results.
 */
package com.lanmerio.veltezo.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.manager.ImageUploader;
import com.lanmerio.veltezo.widgets.CustomWebView;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.event.LoadingMusicEvent;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.util.ParamBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WebActivity extends BaseActivity {
    private static final String TAG = WebActivity.class.getSimpleName();

    @BindView(R.id.aweb_view_custom_webview)
    CustomWebView customWebView;

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @BindView(R.id.aweb_text_clear)
    TextView mTextClear;

    @BindView(R.id.aweb_text_close)
    TextView awebTextClose;

    @BindView(R.id.aweb_img_share)
    ImageView awebImgShare;

    @BindView(R.id.view_title)
    RelativeLayout rlViewTitle;

    @BindView(R.id.iv_go_back_content)
    ImageView ivGoBackContent;

    @BindView(R.id.fl_loading_view)
    FrameLayout flLoadingView;

    @BindView(R.id.btn_close)
    ImageView btnClose;

    /**
     * 网页标题.
     */
    public String title;

    /**
     * 网页地址.
     */
    public String url;

    /**
     * 网页右侧标题.
     */
    public String rightTitle;

    /**
     * 是否显示顶部右侧按钮.
     */
    public boolean isShownRight;

    /**
     * 是否来自我的资产页面.
     */
    public boolean isFromMyMoney;

    /**
     * Storage permissions checked by requestStoragePermissions; only the ones not yet granted are
     * requested.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Value of url's activity query parameter; it is used by the share button, and while it is
     * empty the share icon stays hidden.
     */
    private String activityId = "";
    /**
     * 链接含 no_native_nav=1 时隐藏原生标题栏
     **/
    private boolean noNativeNav = false;

    @Override
    public ScreenMode getScreenMode() {
        return ScreenMode.kSMNormal;
    }

    @Override
    public void initPlugins() {
        if (!TextUtils.isEmpty(url)) {
            // Spaces are removed before the check, so "no_native_nav = 1" also matches; any other
            // value, such as no_native_nav=0, keeps the native title bar.
            noNativeNav = url.replace(" ", "").contains("no_native_nav=1");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        if (!TextUtils.isEmpty(title)) {
            mTextTitle.setText(title);
        }
        // Paired with the unregister in onDestroy; without it, onEventMainThread would never
        // receive LoadingMusicEvent.
        EventBus.getDefault().register(this);
        if (noNativeNav) {
            rlViewTitle.setVisibility(View.GONE);
            ivGoBackContent.setVisibility(View.VISIBLE);
        } else {
            rlViewTitle.setVisibility(View.VISIBLE);
            ivGoBackContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            setIntent(intent);
            Bundle bundle = intent.getExtras();

            if (bundle == null) {
                return;
            }

            //获取链接地址
            if (bundle.containsKey("field_url")) {
                url = bundle.getString("field_url");
            }
            //获取标题
            if (bundle.containsKey("field_title")) {
                title = bundle.getString("field_title");
            }


            onLoadData();
        }
    }

    @Override
    public void initListeners() {
        customWebView.setOnLoadUrlListener(new CustomWebView.LoadUrlListener() {

            @Override
            public void onError(String failingUrl) {

            }



            // A passed-in title always wins; otherwise the page's own title is shown only when
            // StringUtils.containsChinese accepts it, and an empty page title leaves the bar
            // unchanged.
            @Override
            public void onPageStarted(String url) {
                // Any exception here is logged and does not propagate out of the listener, so a
                // failed title update does not interrupt page loading.
                try {
                    if (customWebView == null || mTextTitle == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(title)) {
                        mTextTitle.setText(title);
                    } else {
                        String webTitle = customWebView.getWebViewTitle();
                        if (!TextUtils.isEmpty(webTitle) && StringUtils.containsChinese(webTitle)) {
                            mTextTitle.setText(webTitle);
                        }
                    }
                } catch (Exception e) {
                    Logger2.logVerbose(TAG, "onLoadUrl exception:" + e.toString());
                }
            }

            @Override
            public void onPageFinished(String url) {

            }
        });


        // For any URL containing cash_index, opens a new WebActivity on the CONVERT_SHOP page with
        // a 提现记录 right button and returns null instead of the URL; every other URL is returned
        // unchanged.
        customWebView.setInterceptUrlService(new CustomWebView.UrlInterceptor() {
            @Override
            public String intercept(String url) {

                if (url.contains("cash_index")) {
                    // 打开兑换提现页面
                    ARouter.getInstance().build("/activity/webview")
                            .withString("field_url", WebUrlHelper.getUrl(WebActivity.this, WebUrlHelper.UrlKey.CONVERT_SHOP))
                            .withString("field_right_title", "提现记录")
                            .withBoolean("key_is_shown_right", true)
                            .navigation(WebActivity.this);
                    return null;
                }

                return url;
            }
        });
    }

    @Override
    public void onLoadData() {
        // An empty or null url finishes the activity, since there is nothing to load.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {


            List<ParamBuilder.Param> params = AppUtils.parseQueryParams(url);
            // If several activity parameters are present, the loop keeps the last one.
            for (ParamBuilder.Param item : params) {
                if ("activity".equals(item.getKey())) {
                    activityId = item.getValue();
                }
            }
            awebImgShare.setVisibility(TextUtils.isEmpty(activityId) ? View.GONE : View.VISIBLE);

            mTextClear.setVisibility(isShownRight ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(rightTitle)) {
                mTextClear.setText(rightTitle);
            }

            customWebView.loadUrl(url);
            // title is set after loadUrl; when title is null the text is cleared, and
            // onPageStarted may later fill it from the page.
            mTextTitle.setText(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1632 is the web file chooser; if setFilePathCallback was not called first, the
        // result is ignored.
        if (requestCode == 1632) { // 网页文件选择回调
            if (filePathCallback == null) {
                return;
            }

            Uri javaResult = null;
            // javaResult stays null when the chooser was cancelled or returned no intent.
            if (data != null && resultCode == Activity.RESULT_OK) {
                javaResult = data.getData();
            }

            // From Lollipop on, the callback receives the Uri array built by
            // handleMultiFileResult. On older versions it receives a single Uri, and it is not
            // cleared when nothing was chosen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                handleMultiFileResult(resultCode, data);
            } else {
                if (javaResult != null) {
                    filePathCallback.onReceiveValue(javaResult);
                    filePathCallback = null;
                }
            }
        } else if (requestCode == 10002) {
            // 来自system image web picker.
            if (data != null && data.getData() != null) {
                String imagePath = DeviceUtils.getImagePathFromUri(data.getData(), this);
                if (imagePath == null) {
                    return;
                }

                File imageFile = new File(imagePath);
                if (!imageFile.exists()) {
                    return;
                }

                // Size in whole KB, rounded down by integer division.
                long imageLength = imageFile.length() / 1024;

                // 压缩的条件 1、大于150KB 2、质量小于100
                boolean isCompressQualityOk = (compressQuality > 0 && compressQuality < 100);

                // Images over 150 KB are scaled down and saved again as JPEG in the temp
                // directory, and so is any image while a quality between 1 and 99 is set. All
                // other images are uploaded unchanged.
                if (imageLength > 150 || isCompressQualityOk) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    if (bitmap == null) {
                        return;
                    }

                    // Dividing both sides by ratio divides the pixel count by imageLength/150,
                    // which aims at about 150 KB. Example: a 600 KB image of 2000x1500 gives ratio
                    // sqrt(4) = 2 and a 1000x750 result.
                    double ratio = Math.sqrt(imageLength / 150.0);

                    // 当设置了压缩质量的时候
                    if (isCompressQualityOk) {
                        // A set quality replaces the size-based ratio; for example,
                        // compressQuality 25 gives sqrt(100 / 25) = 2. It is then reset to 0, so
                        // it applies to one image only.
                        ratio = Math.sqrt(100 / compressQuality);
                        compressQuality = 0;
                    }

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                            (int) Math.floor(bitmap.getWidth() / ratio),
                            (int) Math.floor(bitmap.getHeight() / ratio), true);
                    // The file name is the current time in milliseconds, so repeated picks do not
                    // overwrite one another.
                    imageFile = BitmapUtils.saveBitmap(scaledBitmap, StoragePaths.tempDir,
                            System.currentTimeMillis() + ".jpg", 100);
                    // The decoded original is recycled once the scaled copy has been saved.
                    bitmap.recycle();
                }

                uploadImage(Uri.fromFile(imageFile));
            }
        } else if (resultCode == Activity.RESULT_OK) {
            customWebView.reload();
        } else if (resultCode == 1633) { //请求登录回调
            if (data != null) {
                Bundle bundle = data.getExtras();
                String userToken = bundle.getString("key_user_token", "");
                if (!TextUtils.isEmpty(userToken)) {
                    // Hands the token to the page's jsCalled function as a single-quoted string
                    // argument.
                    customWebView.loadUrl("javascript:jsCalled('" + userToken + "')");
                }
            }
        } else if (requestCode == 101) { //请求分享回调
            if (data == null) {
                return ;
            }
            Bundle bundle = data.getExtras();
            boolean isShareSuccess = bundle.getBoolean("key_is_share_success", false);
            // The page's shareReturn function is called only when the share screen reports
            // success.
            if (isShareSuccess) {
                customWebView.loadUrl("javascript:shareReturn()");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the image and passes a non-empty returned URL to the page through appendLog; an
     * empty URL is dropped.
     */
    private void uploadImage(Uri uri) {
        ImageUploader uploader = new ImageUploader(this);
        uploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onUploaded(String imageUrl) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    appendLog(imageUrl);
                }
            }
        });
        uploader.uploadUri(uri);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleMultiFileResult(int resultCode, Intent data) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        // goBack returning true means the page moved back in its own history; the close text is
        // then shown so the user can leave the whole web view with one tap.
        if (customWebView.goBack()) {
            awebTextClose.setVisibility(View.VISIBLE);
        } else {
            // If the base back handling throws, the stack trace is printed and the activity
            // finishes anyway.
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }


    @OnClick(R.id.aweb_text_clear)
    public void onClearClick() {
        // isFromMyMoney is checked first; otherwise the rightTitle text selects the page to open.
        // The 兑换提现 target shows its own 提现记录 button, and a title that matches nothing calls the
        // page's clientClear function.
        if (isFromMyMoney) {// 来自我的资产 -- 则 title 为 提现页面
            ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", WebUrlHelper
                            .getUrl(WebActivity.this, WebUrlHelper.UrlKey.CONVERT_SHOP))
                    .withBoolean("key_is_shown_right", false)
                    .navigation(WebActivity.this);
        } else if (rightTitle.contains("常见问题")) {
            ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", WebUrlHelper.getUrl(WebActivity.this, WebUrlHelper.UrlKey.QUESTIONS))
                    .withBoolean("key_is_shown_right", false)
                    .navigation(WebActivity.this);
        } else if (rightTitle.contains("提现记录")) {
            ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", WebUrlHelper.getUrl(WebActivity.this, WebUrlHelper.UrlKey.CONVERT_LOG))
                    .withBoolean("key_is_shown_right", false)
                    .navigation(WebActivity.this);
        } else if (rightTitle.contains("新手教程")) {
            ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", WebUrlHelper.getUrl(WebActivity.this, WebUrlHelper.UrlKey.GUIDEBOOK))
                    .withBoolean("key_is_shown_right", false)
                    .navigation(WebActivity.this);
        } else if (rightTitle.contains("兑换提现")) {
            ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", WebUrlHelper.getUrl(WebActivity.this, WebUrlHelper.UrlKey.CONVERT_SHOP))
                    .withBoolean("key_is_shown_right", true)
                    .withString("field_right_title", "提现记录")
                    .navigation(WebActivity.this);
        } else {
            customWebView.loadUrl("javascript:clientClear()");
        }
    }

    /**
     * Finishes at once, skipping the web history that onBackPressed would walk through.
     */
    @OnClick(R.id.aweb_text_close)
    public void onCloseClick() {
        // h5页面点击关闭.
        finish();
    }

    @OnClick(R.id.iv_go_back_content)
    public void onGobackBtnContentClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_close)
    public void onBtnCloseClick() {
        // Hides the music loading overlay by hand, without waiting for a LoadingMusicEvent.
        if (flLoadingView != null) {
            flLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBack(View view) {
        // Same rule as onBackPressed, but hands over to BaseActivity.onBack once no web history is
        // left.
        if (customWebView.goBack()) {
            awebTextClose.setVisibility(View.VISIBLE);
        } else {
            super.onBack(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (customWebView != null) {
            // Listeners are cleared and pending callbacks cancelled so the web view does not call
            // back into a destroyed activity.
            customWebView.setOnLoadUrlListener(null);
            customWebView.setArtUrlListener(null);
            customWebView.setOnTitleListener(null);
            customWebView.cancelPendingCallbacks();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Set through setFilePathCallback before the web file chooser opens, and set back to null once
     * a result has been delivered.
     */
    private ValueCallback filePathCallback;
    /**
     * Quality that applies to one gallery image only, used by the compression step in
     * onActivityResult; 0 means no quality is set.
     */
    private int compressQuality;

    public void setFilePathCallback(ValueCallback filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    private void appendLog(String html) {
        // Wraps the uploaded image URL in a javascript: call to __echos__.uploaderImage and loads
        // it, which runs that function in the page.
        html = String.format(Locale.getDefault(), "javascript:__echos__.uploaderImage('%s');", html);
        customWebView.loadUrl(html);
    }

    @OnClick(R.id.aweb_img_share)
    public void onViewClicked() {
        // 去分享列表页面
        ARouter.getInstance().build("/activity/shareweb")
                .withString("key_share_activity", activityId)
                .navigation(WebActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    // 检查权限相关.

    public boolean checkStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return requestStoragePermissions();
            }
        } catch (Exception e) {

        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestStoragePermissions() {
        List<String> needCheckPermissions = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(WebActivity.this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                needCheckPermissions.add(permission);
            }
        }
        boolean isGranted = true;
        if (needCheckPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needCheckPermissions.toArray(new String[needCheckPermissions.size()]),
                    17);
            isGranted = false;
        }
        return isGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first grant result is checked, so refusing only the second permission shows no
        // message.
        switch (requestCode) {
            case 17:
                // 用户拒绝存储权限时提示.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.showSuccessToast(getString(R.string.need_storage_permission));
                    }
                }
                break;
        }
    }




    // ---------------Eventbus--------------

    /** 显示或者隐藏音乐加载loading. */
    public void onEventMainThread(LoadingMusicEvent loadingEvent) {
        // Type 0 shows the loading overlay and any other type hides it; the onEventMainThread name
        // makes EventBus deliver the event on the main thread.
        Logger2.logVerbose(TAG, "onEventMainThread LoadingMusicEvent, event type:" + loadingEvent.getType());
        if (flLoadingView != null) {
            flLoadingView.setVisibility(loadingEvent.getType() == 0 ? View.VISIBLE : View.GONE );
        }
    }


}
