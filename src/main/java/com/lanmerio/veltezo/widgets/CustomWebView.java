/*
 * Hosts a WebView created in code inside an inflated layout that adds a progress bar, a
 * retry-capable error view and a masking view. It wires cookie, cache and script settings, then
 * routes navigations through its own WebViewClient. Page script calls the injected bridge's
 * callNative on the bridge thread. Each answer is turned into JSON and posted as message 33 to a
 * Handler, which runs the page's named callback only while the current page shares scheme, host
 * and port with ApiClient.baseUrl. Activity pause and resume reach the WebView through
 * BaseActivity's lifecycle listener. Detaching destroys the WebView and nulls the stored context,
 * and from then on script alert and confirm calls are swallowed.
 */
package com.lanmerio.veltezo.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.activity.WebActivity;
import com.lanmerio.veltezo.view.dialog.OptionsDialog;
import com.lanmerio.veltezo.webroute.UrlHandler;
import com.lanmerio.veltezo.webroute.UrlHandlerFactory;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.task.SaveBitmapTask;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.base.WebBridge;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.util.ParamBuilder;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers itself with a BaseActivity host, so the activity's resume and pause are forwarded to
 * the WebView unless shouldPauseVideo is set.
 */
public class CustomWebView extends FrameLayout implements BaseActivity.LifecycleListener {

    /**
     * Built in initView with new WebView rather than taken from the layout, then added to webFrame
     * at full size.
     */
    protected WebView webView;
    protected WebErrorView errorView;
    protected ProgressBar progressBar;
    protected FrameLayout webFrame;
    protected View maskingView;

    protected ArtListener artListener;

    protected TitleListener titleListener;
    protected LoadUrlListener loadUrlListener;
    protected UrlInterceptor interceptUrlService;
    /**
     * Set by loadUrl and overwritten in onPageStarted, so it follows redirects that fire a page
     * start.
     */
    protected String currentUrl;

    /**
     * When true, onActivityResumed and onActivityPaused skip webView.onResume/onPause, so the page
     * is not suspended with the activity.
     */
    protected boolean shouldPauseVideo;

    /**
     * Static, so it is shared by every instance: only the first instance outside edit mode clears
     * the WebView cache in this process.
     */
    public static boolean cacheCleared = false;
    /**
     * Returned for long presses that don't hit an image; while it is false the WebView's default
     * long-press handling still runs.
     */
    private boolean longClickConsumed = false;
    /**
     * Set to true in onReceivedError and reset to false at each onPageStarted, so it describes
     * only the load in progress.
     */
    private boolean pageError = false;
    private String lastFinishedUrl = "";

    /**
     * Kept apart from getContext() because onDetachedFromWindow sets it to null, and ChromeClient
     * reads null as a sign that it should suppress script dialogs.
     */
    private Context context;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, normally the
     * UI thread. Bridge calls arrive on the WebView's script thread, so their results are posted
     * here before anything touches webView.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Message type posted by callNative and removed by cancelPendingCallbacks.
                case 33: {
                    try {
                        if (msg.getData() != null) {
                            // If the host is a WebActivity that is no longer alive, the result is
                            // dropped rather than loaded into a dying page.
                            if (context instanceof WebActivity && !AppUtils.isActivityAlive((Activity) context)) {
                                break;
                            }
                            // The callback name and JSON payload come from the Bundle that
                            // callNative built under these same keys.
                            String address = msg.getData().getString("key_callback");
                            String tag = msg.getData().getString("KEY_PARAMS");
                            // Answers (token, request headers, signatures) go only to a page of the app's own host.
                            if (webView != null && isAppHost(webView.getUrl())) {
                                // Builds a javascript: URL that calls the page function named by
                                // the callback with the JSON as a single-quoted string. For
                                // example, callback cb with payload {"tk":"a1"} becomes
                                // javascript:cb('{"tk":"a1"}').
                                webView.loadUrl(String.format(Locale.getDefault(), "javascript:" + address + "('%s')", tag));
                            }
                        }
                    } catch (Exception exception) {
                        // Any failure while delivering the result is only logged, and the page's
                        // callback is never called.
                        Logger2.logVerbose(CustomWebView.class.getSimpleName(), "commed 33 exception:" + exception.toString());
                    }
                    break;
                }

            }
        }
    };

    private static boolean isAppHost(String url) {
        Uri page = Uri.parse(url == null ? "" : url);
        Uri app = Uri.parse(ApiClient.baseUrl);
        return TextUtils.equals(page.getScheme(), app.getScheme()) && TextUtils.equals(page.getHost(), app.getHost())
                && page.getPort() == app.getPort();
    }

    /**
     * callNative dispatches on these entries by index 0 to 4, so reordering them changes which
     * branch each name reaches. isMethodEnable also answers by checking membership in this array.
     */
    String[] jsMethodNames = {"isMethodEnable", "getShareCountOfPYQ", "getTK", "getHeader", "encodeData"};


    /**
     * Each constructor stores context before initView, because registerWithHost inside initView
     * reads that field.
     */
    public CustomWebView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * 设置Art监听器
     *
     * @param artUrlListener
     */
    public void setArtUrlListener(ArtListener artUrlListener) {
        this.artListener = artUrlListener;
    }

    /**
     * 设置标题改变监听器
     *
     * @param titleListener
     */
    public void setOnTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * 设置url拦截处理器
     *
     * @param interceptUrlService
     */
    public void setInterceptUrlService(UrlInterceptor interceptUrlService) {
        this.interceptUrlService = interceptUrlService;
    }

    /**
     * 设置加载Url监听器
     *
     * @param loadUrlListener
     */
    public void setOnLoadUrlListener(LoadUrlListener loadUrlListener) {
        this.loadUrlListener = loadUrlListener;
    }

    /**
     * Gives callers direct access to the inner WebView, for calls this wrapper does not cover.
     */
    public WebView getWeb() {
        return this.webView;
    }

    public void setShouldPauseVideo(boolean shouldPauseVideo) {
        this.shouldPauseVideo = shouldPauseVideo;
    }

    /**
     * maskingView is found in initView, which every constructor runs, so it exists once
     * construction ends.
     */
    public void setMaskingViewClickListener(OnClickListener clickListener) {
        this.maskingView.setOnClickListener(clickListener);
    }

    /**
     * Subclasses may supply another layout. It must still hold vcw_frame_web_view as a
     * FrameLayout, vcw_progress as a ProgressBar, vcw_view_msg as a WebErrorView and
     * vcw_view_masking, or the casts and lookups in initView fail.
     */
    protected int getViewLayoutID() {
        return R.layout.view_custom_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        // Runs first, using the context field the constructor has just set.
        registerWithHost();
        View view = LayoutInflater.from(getContext()).inflate(getViewLayoutID(), this, true);
        this.webFrame = (FrameLayout) findViewById(R.id.vcw_frame_web_view);
        this.webView = new WebView(getContext());
        this.webFrame.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.maskingView = findViewById(R.id.vcw_view_masking);

        /* 首次创建时清除缓存 */
        if (!cacheCleared && !isInEditMode()) {
            this.webView.clearCache(true);
            cacheCleared = true;
        }

        if (!isInEditMode()) {
            // The CookieManager is process-wide, so enabling cookies here affects every WebView in
            // the app.
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                cookieManager.setAcceptCookie(true);
                // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= 21) {
                    cookieManager.setAcceptThirdPartyCookies(webView, true);
                }
            }
        }

        this.progressBar = (ProgressBar) view.findViewById(R.id.vcw_progress);

        this.errorView = (WebErrorView) findViewById(R.id.vcw_view_msg);

        // Retry hides the error view, then reloads whatever page the WebView currently holds.
        errorView.setListener(new WebErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                errorView.setVisibility(INVISIBLE);
                reload();
            }
        });

        this.webView.setWebViewClient(new WebClient());
        this.webView.setWebChromeClient(new ChromeClient());
        this.webView.setDownloadListener(new DownloadHandler());

        if (this.webView.getBackground() != null) {
            // An alpha of 0 on the WebView's own background lets the container's background show
            // behind transparent pages.
            this.webView.getBackground().setAlpha(0);
        }

        /* 绑定JS与Android交互对象 */
        addJsBridge();

        if (!isInEditMode()) {
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setLoadWithOverviewMode(true);

            /* 设置缓存 */
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setAppCacheEnabled(true);
            // Application-cache files are kept in a subfolder of the app's cache directory.
            settings.setAppCachePath(getContext().getCacheDir().getPath() + File.separator + "quduopai");
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);

            //设置UA
            settings.setUserAgentString(settings.getUserAgentString() + "quduopai_android=2080100");
            settings.setTextSize(WebSettings.TextSize.NORMAL);

            //混合内容使用兼容模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets secure pages load some insecure sub-resources instead of
                // blocking all mixed content.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            webView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
                        // For IMAGE_TYPE hits, getExtra returns the image URL, which is passed on
                        // to ImageSaveListener.
                        if (hitTestResult != null && hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                            String url = hitTestResult.getExtra();
                            OptionsDialog optionsDialog = new OptionsDialog(CustomWebView.this.getContext(), new String[]{"保存图片", "取消"});
                            optionsDialog.setOnOptionSelectedListener(new ImageSaveListener(url));
                            optionsDialog.show();
                            // Returning true consumes the press, so the WebView shows no default
                            // menu of its own.
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return longClickConsumed;
                }
            });
        }

    }

    /**
     * The instanceof test already excludes null; only a BaseActivity host receives the listener.
     */
    private void registerWithHost() {
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).setLifecycleListener(this);
        }
    }

    /**
     * Null or empty URLs are ignored. If a WebBridge presenter is registered for kHLTH5Accelerate,
     * it loads the page through its cache path, and the callbacks here only log which source
     * served it. Otherwise the WebView loads the URL directly.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && this.webView != null) {
            this.currentUrl = url;
            Logger2.logVerbose("==========webview loadUrl=========" + url);

            WebBridge webBridge = (WebBridge) AppContext.getManager().getPresenter(PresenterType.kHLTH5Accelerate);
            if (webBridge != null) {
                webBridge.loadWithCache(this.webView, url, new WebBridge.WebLoadCallback() {
                    @Override
                    public void onLoadServer(String serverUrl) {
                        Logger2.logVerbose("CustomWebView", "onLoadServer, url is:" + serverUrl);
                    }

                    @Override
                    public void onLoadCache() {
                        Logger2.logVerbose("CustomWebView", "onLoadCache");
                    }
                });
            } else {
                this.webView.loadUrl(url);
            }
        }
    }

    /**
     * Drops bridge answers still waiting in the queue; results already delivered to the page are
     * not affected.
     */
    public void cancelPendingCallbacks() {
        if (handler != null) {
            handler.removeMessages(33);
        }
    }

    /**
     * Returns true only when a history step was taken, which lets a caller fall back to its own
     * back handling.
     */
    public boolean goBack() {
        boolean navigateHandled = false;
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            navigateHandled = true;
        }
        return navigateHandled;
    }

    public boolean canGoBack() {
        return this.webView.canGoBack();
    }

    public void reload() {
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    public String getWebViewTitle() {
        return this.webView != null ? this.webView.getTitle() : null;
    }

    /**
     * The message comes from a URL query parameter, so it is URL-decoded first. With no handler
     * given, the button simply cancels the dialog.
     */
    private void showAlert(String msg, DialogInterface.OnClickListener handler) {
        msg = AppUtils.urlDecode(msg);
        if (handler == null) {
            handler = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    //直接隐藏对话框
                    dialog.cancel();
                }
            };
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("quduopai").setMessage(msg).setPositiveButton("知道了", handler);
        alert.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onActivityResumed() {
        if (!this.shouldPauseVideo) {
            this.webView.onResume();
        }
    }

    @Override
    public void onActivityPaused() {

        if (!this.shouldPauseVideo) {
            this.webView.onPause();
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Sets context to null before destroying the WebView, so any script dialog arriving during
     * teardown is swallowed by ChromeClient. Failures are reported through MobclickAgent, but only
     * when a start-activity context exists.
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            context = null;
            if (this.webView != null) {
                this.webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (AppContext.getManager().getStartActivityContext() != null) {
                MobclickAgent.reportError(AppContext.getManager().getStartActivityContext(), e);
            }
        }
        super.onDetachedFromWindow();
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    private void addJsBridge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.webView.addJavascriptInterface(createJsBridge(), "QDP_JSBridge");
        }
    }

    /**
     * Builds an anonymous bridge object. Its result field keeps the last share count or token
     * read, across calls.
     */
    private Object createJsBridge() {
        return new Object() {

            String result = "";

            @JavascriptInterface
            public void callNative(String method, String params, final String callBack) {

                Logger2.logVerbose("fyang", "methodName:" + method + "  params:" + params + " callBack:" + callBack);
                try {

                    JSONObject jsonObject = null;

                    if (jsMethodNames[0].equals(method)) {

                        // With empty params it returns at once, and the page's callback is never
                        // called.
                        if (TextUtils.isEmpty(params)) {
                            return;
                        }

                        // For example, params {"method":"getTK"} gives {"isEnable":true}, and
                        // {"method":"other"} gives {"isEnable":false}. A missing "method" key
                        // throws, and the catch below only logs it.
                        String value = new JSONObject(params).getString("method");
                        boolean isEnable = true ? Arrays.asList(jsMethodNames).contains(value) : false;

                        jsonObject = new JSONObject();
                        jsonObject.put("isEnable", isEnable);

                    } else if (jsMethodNames[1].equals(method) || jsMethodNames[2].equals(method)) {

                        String keyIndex = "";
                        if (jsMethodNames[1].equals(method)) {

                            keyIndex = "count";
                            result = AppUtils2.getShareH5PyqCount(AppContext.getManager().getStartActivityContext());

                        } else if (jsMethodNames[2].equals(method)) {

                            keyIndex = "tk";
                            result = AppUtils2.getUserToken(AppContext.getManager().getStartActivityContext());

                        }

                        jsonObject = new JSONObject();
                        jsonObject.put(keyIndex, result);
                    } else if (jsMethodNames[3].equals(method)) {
                        // The request parameter map becomes the JSON object itself. A null map
                        // leaves jsonObject null, so no callback is sent.
                        Map<String, String> getHeader = AppUtils2.getRequestParams(AppContext.getManager().getStartActivityContext());
                        if (getHeader != null) {
                            jsonObject = new JSONObject(getHeader);
                        }

                    } else if (jsMethodNames[4].equals(method)) {

                        if (TextUtils.isEmpty(params)) {
                            return;
                        }

                        // Expects params like {"data":"..."} and answers {"data":signed} using
                        // RequestSigner. A missing "data" key throws and is only logged.
                        String dataStr = new JSONObject(params).getString("data");

                        jsonObject = new JSONObject();
                        String sign = RequestSigner.signString(dataStr);
                        jsonObject.put("data", sign);
                    }

                    // Unknown method names leave jsonObject null, so nothing is posted and the
                    // page's callback is never called.
                    if (jsonObject != null) {
                        Message message = new Message();
                        message.what = 33;
                        Bundle bundle = new Bundle();
                        bundle.putString("key_callback", callBack);
                        bundle.putString("KEY_PARAMS", jsonObject.toString());
                        message.setData(bundle);
                        // Hands off to the UI-thread handler, since the WebView may only be driven
                        // from that thread.
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // JSON and lookup failures end here: they are logged and no callback is sent.
                    Logger2.logVerbose("fyang", "exception:" + e.toString());
                }
            }
        };
    }

    /*
     * ArtListener 事件接口回调
     * */
    public interface ArtListener {
        /**
         * Receives the target and the URL-decoded value taken from art?target links.
         */
        void onArt(String art_target, String art_value);
    }

    /*
    * UrlInterceptor url拦截器
    * */
    public interface UrlInterceptor {
        /**
         * Returns the URL to load in place of the given one. Returning the same string leaves
         * navigation alone. Returning null cancels it, because loadUrl ignores an empty URL and
         * shouldOverrideUrlLoading still returns true.
         */
        String intercept(String url);
    }

    /*
    * TitleListener 标题监听接口
    * */
    public interface TitleListener {
        void onTitle(String title);
    }

    /*
    * LoadUrlListener 加载Url监听事件
    * */
    public static interface LoadUrlListener {
        /**
         * Called from WebClient.onPageStarted, before pageError is reset.
         */
        void onPageStarted(String url);

        void onPageFinished(String url);

        /**
         * Called from onReceivedError with the failing URL, after the error view has been shown.
         */
        void onError(String url);
    }

    /**
     * Holds the long-pressed image URL and passes it to SaveBitmapTask, which runs with the
     * start-activity context.
     */
    private class ImageSaveListener implements OptionsDialog.OnOptionSelectedListener {
        String url;

        public ImageSaveListener(String url) {
            this.url = url;
        }

        @Override
        public void onOptionSelected(int whitch) {
            new SaveBitmapTask(AppContext.getManager().getStartActivityContext()).execute(new String[]{url});
        }
    }

    /**
     * Instead of downloading, it hands the URL to ARouter for navigation, and shows a toast if
     * that throws.
     */
    private class DownloadHandler implements DownloadListener {

        public DownloadHandler() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                ARouter.getInstance().build(uri).navigation(getContext());
            } catch (Exception e) {
                ToastUtil.showTypeToast("没有下载工具", ToastUtil.ToastType.ERROR);
            }

        }
    }

    /**
     * WebChromeClient类 处理JavaScript Alert事件、加载进度及文件选择
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returns true, which suppresses the dialog, when the view has been detached (context
            // is null) or the host activity is finishing. Otherwise the default WebView behaviour
            // applies.
            return CustomWebView.this.context == null || (CustomWebView.this.context instanceof Activity && ((Activity) CustomWebView.this.context).isFinishing()) || super.onJsAlert(view, url, message, result);

        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return CustomWebView.this.context == null || (CustomWebView.this.context instanceof Activity && ((Activity) CustomWebView.this.context).isFinishing()) || super.onJsConfirm(view, url, message, result);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A progress of 100 means the load is complete and hides the bar with GONE. Smaller
            // values update the bar, making it visible only if it was INVISIBLE.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.INVISIBLE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Forwards each page title. onReceivedError also sends its own fixed title through the
            // same listener.
            if (titleListener != null) {
                titleListener.onTitle(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // On API 21 and above the Uri[] callback arrives here. Returning true claims the
            // request, so the WebView waits for that callback.
            openFileChooser(filePathCallback, "");
            return true;
        }

        /**
         * These overloads are not part of the public WebChromeClient API. Older WebViews called
         * them by signature, and each one ends in the two-argument version.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMessage) {
            openFileChooser(uploadMessage, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        /**
         * Acts only when the host is a WebActivity. It stores the callback there and starts a
         * generic file picker, so the chosen file comes back to that activity's onActivityResult
         * under request code 1632.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

            Context context = getContext();
            if (context instanceof WebActivity) {

                WebActivity webActivity = (WebActivity) context;
                webActivity.setFilePathCallback(uploadMsg);


                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                try {
                    webActivity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1632);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showTypeToast("无法打开,请联系客服", ToastUtil.ToastType.ERROR);
                }

            }
        }
    }

    /**
     * WebViewClient类 处理网页加载错误及自定义处理Url跳转
     * <p/>
     */
    private class WebClient extends WebViewClient {

        /**
         * URLs starting with http, which includes https, go to the art handler, a
         * UrlHandlerFactory handler, the interceptor, or the default. The app's own scheme goes to
         * handleCustomScheme, and any other scheme is sent out through an intent. Returning false
         * lets the WebView load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            boolean navigateHandled = false;

            if (TextUtils.isEmpty(url) || url.startsWith("http")) {

                if (url.contains("art?target")) {
                    //第三方ART协议
                    navigateHandled = handleArtUrl(url);
                } else {
                    UrlHandler handler = UrlHandlerFactory.create(CustomWebView.this, url);
                    if (handler != null) {
                        navigateHandled = handler.handle(url);
                    } else {

                        if (interceptUrlService != null) {
                            String newUrl = interceptUrlService.intercept(url);
                            // Navigation is replaced only when the interceptor returns a different
                            // string. loadUrl then loads it and true cancels the original.
                            if (!url.equals(newUrl)) {
                                loadUrl(newUrl);
                                return true;
                            }
                        }

                        navigateHandled = super.shouldOverrideUrlLoading(view, url);
                    }
                }
            } else if (url.startsWith("quduopai://")) {
                //内部scheme
                navigateHandled = handleCustomScheme(url);
            } else {
                //外部第三方scheme
                navigateHandled = openExternal(url);
            }

            return navigateHandled;
        }

        //ART 动作处理
        private boolean handleArtUrl(String url) {
            boolean navigateHandled;

            String artTarget = "";
            String artValue = "";
            List<ParamBuilder.Param> params = AppUtils.parseQueryParams(url);
            for (ParamBuilder.Param param : params) {
                if ("target".equals(param.getKey())) {
                    artTarget = param.getValue();
                } else if ("value".equals(param.getKey())) {
                    artValue = param.getValue();
                }
            }

            if (TextUtils.isEmpty(artTarget)) {
                navigateHandled = false;
            } else {
                artValue = AppUtils.urlDecode(artValue);
                if (artListener != null) {
                    artListener.onArt(artTarget, artValue);
                }
                navigateHandled = true;
            }
            return navigateHandled;
        }


        /**
         * The action is the path after the scheme prefix. For view, only target=login maps to the
         * login route, and an alert parameter first shows a dialog whose button then navigates.
         * For message, the first alert parameter is shown. Anything else returns false. The
         * navigation casts assume the view's context is an Activity.
         */
        private boolean handleCustomScheme(String url) {
            boolean navigateHandled = false;
            List<ParamBuilder.Param> params = AppUtils.parseQueryParams(url);
            String action = AppUtils.extractPath(url, "quduopai://");
            if ("view".equals(action)) {
                String targetUrl = null;
                String alertMessage = null;
                for (ParamBuilder.Param param : params) {
                    if ("target".equals(param.getKey())) {
                        String value = param.getValue();
                        if ("login".equals(value)) {
                            targetUrl = "/activity/login";
                        }
                    } else if ("alert".equals(param.getKey())) {
                        alertMessage = param.getValue();
                    }
                }
                if (targetUrl == null) {
                    navigateHandled = false;
                } else {
                    if (TextUtils.isEmpty(alertMessage)) {
                        ARouter.getInstance().build(targetUrl).navigation((Activity) getContext(), 0);
                        navigateHandled = true;
                    } else {
                        final String path = targetUrl;
                        showAlert(alertMessage, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ARouter.getInstance().build(path)
                                        .navigation((Activity) getContext(), 0);
                            }
                        });
                        navigateHandled = true;
                    }
                }
            } else if ("message".equals(action)) {
                for (ParamBuilder.Param param : params) {
                    if ("alert".equals(param.getKey())) {
                        showAlert(param.getValue(), null);
                        navigateHandled = true;
                        break;
                    }
                }
            }
            return navigateHandled;
        }

        /**
         * Always returns true, so the WebView never tries to load a non-http URL itself, even when
         * no app can open it and a toast is shown.
         */
        private boolean openExternal(String url) {

            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                getContext().startActivity(it);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showTypeToast("找不到可以打开的应用！", ToastUtil.ToastType.WARNING);
            } catch (Exception e) {
                //其他异常忽略
            }
            return true;
        }


        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            // Cancelling stops any page with a certificate error from loading. The error view is
            // not shown on this path.
            handler.cancel();// 证书校验失败时取消加载
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Shows the error view, whose retry hides it and reloads. Listeners are told, and the
            // title is replaced with a fixed message.
            errorView.setVisibility(VISIBLE);
            if (loadUrlListener != null) {
                loadUrlListener.onError(failingUrl);
            }
            if (titleListener != null) {
                titleListener.onTitle("网络无法连接");
            }
            pageError = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (loadUrlListener != null) {
                loadUrlListener.onPageFinished(url);
            }
            // Records the URL of the last page to finish, including pages that loaded with an
            // error.
            lastFinishedUrl = url;
            super.onPageFinished(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (loadUrlListener != null) {
                loadUrlListener.onPageStarted(url);
            }

            // A new load clears the error flag and records the URL actually being loaded, which
            // may differ from the one passed to loadUrl after a redirect.
            pageError = false;
            CustomWebView.this.currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

    }
}
