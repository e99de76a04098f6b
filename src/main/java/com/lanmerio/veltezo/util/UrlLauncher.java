/*
 * Opens a URL through a handler chosen by UrlHandlerFactory or, when none matches, in the app's
 * web view screen via ARouter. The factory receives a new CustomWebView built on the given
 * activity.
 */
package com.lanmerio.veltezo.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.webroute.UrlHandler;
import com.lanmerio.veltezo.webroute.UrlHandlerFactory;
import com.lanmerio.veltezo.widgets.CustomWebView;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

public class UrlLauncher {

    public static void launch(Activity activity, String url) {
        UrlHandler handler = UrlHandlerFactory.create(new CustomWebView(activity), url);
        if (handler != null) {
            handler.handle(url);
        } else {
            openWebView(url);
        }
    }

    private static void openWebView(String url) {
        // Empty or null URLs are dropped silently; all others get the common query parameters
        // appended before routing.
        if (!TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", WebUrlHelper.appendCommonParams(AppContext.getManager().getStartActivityContext(), url)).navigation();
        }
    }

}
