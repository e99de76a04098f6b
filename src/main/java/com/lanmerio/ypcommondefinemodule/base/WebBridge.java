package com.lanmerio.ypcommondefinemodule.base;

import android.webkit.WebView;

public interface WebBridge {
    /**
     * Attaches the bridge to the WebView for the url; the callback reports completion and results.
     */
    void bindBridge(WebView webView, String url,WebLoadCallback callback);

    void destroy();

    /**
     * 回调
     */
    interface WebLoadCallback {
        void onDone();
        /**
         * Receives the url to call back with.
         */
        void onResult(String callbackUrl);
    }
}
