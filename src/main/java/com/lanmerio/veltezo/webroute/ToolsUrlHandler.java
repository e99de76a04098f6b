/*
 * Handles tools URLs from the web view. After checking that the context is still present, it reads
 * target, value, page and param from the query and performs the action for the target: copying to
 * the clipboard, opening login, starting a share through WebShareUtils, opening customer service
 * or closing the web page. Share targets first ask the hosting WebActivity or MainActivityEx to
 * check storage permission.
 */
package com.lanmerio.veltezo.webroute;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.util.WebShareUtils;
import com.lanmerio.veltezo.view.activity.WebActivity;
import com.lanmerio.veltezo.widgets.CustomWebView;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.util.ParamBuilder;

public class ToolsUrlHandler extends BaseUrlHandler {
    public ToolsUrlHandler(CustomWebView view) {
        super(view);
    }

    @Override
    public boolean handle(String url) {
        // A cleared context makes the URL count as handled with no action, unlike a missing
        // target, which returns false.
        Context context = getContext();
        if (context == null) {
            return true;
        }
        String target = "";
        String value = "";
        String page = "";
        String param = "";


        for (ParamBuilder.Param params : AppUtils.parseQueryParams(url)) {
            if ("target".equals(params.getKey())) {
                target = params.getValue();
            } else if ("value".equals(params.getKey())) {
                value = params.getValue();
            } else if ("page".equals(params.getKey())) {
                page = params.getValue();
            } else if ("param".equals(params.getKey())) {
                param = AppUtils.urlDecode(params.getValue());
            }
        }

        if (TextUtils.isEmpty(target)) {
            return false;
        }

        // param is decoded while parsing and value only here after the target check, while page is
        // passed on undecoded.
        value = AppUtils.urlDecode(value);
        if ("clipboard".equals(target)) {
            DeviceUtils.copyToClipboard(getContext(), value);
            ToastUtil.showSuccessToast("已复制");
        } else if ("login".equals(target)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_from_web", true);
            navigate("/activity/login", bundle);

        } else if ("share".equals(target) && !TextUtils.isEmpty(param)) {
            Logger2.logVerbose("devlog", value);
            // The dispatch below runs whatever the permission check does, since nothing waits on
            // its result.
            if (context instanceof WebActivity) {
                ((WebActivity) context).checkStoragePermission();
            } else if (context instanceof MainActivityEx) {
                ((MainActivityEx) context).checkStoragePermission();
            }
            WebShareUtils.dispatch("share", param, page);
        } else if ("shareDialog".equals(target) && !TextUtils.isEmpty(param)) {
            if (context instanceof WebActivity) {
                ((WebActivity) context).checkStoragePermission();
            } else if (context instanceof MainActivityEx) {
                ((MainActivityEx) context).checkStoragePermission();
            }
            WebShareUtils.dispatch("shareDialog", param, page);
        } else if ("customer_service".equals(target)) {
            // The stored user id falls back to an empty string when none is saved.
            String userId = (String) SharedPrefsHelper.getValue(context, "key_user_id", "");
            AppUtils.initCustomerService(context, userId);
        } else if ("closeview".equals(target)) {
            if (context instanceof WebActivity) {
                ((WebActivity) context).finish();
            }

        } else if ("shareQrcode".equals(target)) {
            Logger2.logVerbose("devlog", value);
            if (context instanceof WebActivity) {
                ((WebActivity) context).checkStoragePermission();
            } else if (context instanceof MainActivityEx) {
                ((MainActivityEx) context).checkStoragePermission();
            }
            WebShareUtils.dispatch("shareQrcode", param, page);
        }


        return true;
    }
}
