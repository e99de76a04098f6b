/*
 * Handles yq URLs by reading target and value from the query; it reports the URL as handled when
 * target is non-empty and unhandled otherwise, and it URL-decodes value.
 */
package com.lanmerio.veltezo.webroute;

import android.text.TextUtils;

import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypnetmodule.util.ParamBuilder;

/**
 * Unlike the other handlers, it holds no web view or context, so it never short-circuits on a
 * cleared context.
 */
public class YqUrlHandler implements UrlHandler {

    @Override
    public boolean handle(String url) {
        String target = "";
        String value = "";
        for (ParamBuilder.Param params : AppUtils.parseQueryParams(url)) {
            if ("target".equals(params.getKey())) {
                target = params.getValue();
            } else if ("value".equals(params.getKey())) {
                value = params.getValue();
            }
        }
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        value = AppUtils.urlDecode(value);

        return true;
    }
}
