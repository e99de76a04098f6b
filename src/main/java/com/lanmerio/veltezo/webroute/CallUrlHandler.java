/*
 * Accepts call URLs: it reads target and callback from the query and reports the URL as handled
 * whenever target is present.
 */
package com.lanmerio.veltezo.webroute;

import android.content.Context;
import android.text.TextUtils;

import com.lanmerio.veltezo.widgets.CustomWebView;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypnetmodule.util.ParamBuilder;

public class CallUrlHandler extends BaseUrlHandler {
    public CallUrlHandler(CustomWebView view) {
        super(view);
    }


    @Override
    public boolean handle(String url) {
        // When the context has been cleared, the URL is still reported as handled, so it is
        // consumed before its query is even parsed.
        Context context = getContext();
        if (context == null) {
            return true;
        }
        String target = "";
        String callback = "";
        for (ParamBuilder.Param params : AppUtils.parseQueryParams(url)) {
            if ("target".equals(params.getKey())) {
                target = params.getValue();
            } else if ("callback".equals(params.getKey())) {
                callback = params.getValue();
            }
        }

        if (TextUtils.isEmpty(target)) {
            return false;
        }

        return true;
    }
}
