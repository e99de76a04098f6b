package com.lanmerio.ypcommondefinemodule.base;

import android.webkit.WebView;

public interface WebBridge {
    /**
     * Loads the url into the WebView, from the cached copy when there is one.
     */
    void loadWithCache(WebView webView, String url,WebLoadCallback callback);

    void downloadAccelerateHtmls();

    /**
     * 回调
     */
    interface WebLoadCallback {
        void onLoadCache();
        /**
         * Receives a url that is not to be cached, loaded from the server.
         */
        void onLoadServer(String url);
    }
}
