/*
 * Picks a handler by the first route marker found in the URL, checking in a fixed order, and
 * returns null for any other URL, so callers must check for null.
 */
package com.lanmerio.veltezo.webroute;

import com.lanmerio.veltezo.widgets.CustomWebView;

public class UrlHandlerFactory {
    public static UrlHandler create(CustomWebView view, String url) {
        // Matching is by substring anywhere in the URL, so a null url throws here.
        if (url.contains("goto?target")) {
            return new BaseUrlHandler(view);
        } else if (url.contains("tools?target")) {
            return new ToolsUrlHandler(view);
        } else if (url.contains("yq?target")) {
            // This is the only handler built without the view.
            return new YqUrlHandler();
        } else if (url.contains("ts?target")) {
            return new BackUrlHandler(view);
        } else if (url.contains("call?target")) {
            return new CallUrlHandler(view);
        }
        return null;
    }
}
