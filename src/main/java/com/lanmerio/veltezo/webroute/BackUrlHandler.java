/*
 * Handles web-route URLs whose query carries a target: a target of back finishes the activity that
 * owns the web view, and any other non-empty target is reported as handled without further action.
 */
package com.lanmerio.veltezo.webroute;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanmerio.veltezo.widgets.CustomWebView;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypnetmodule.util.ParamBuilder;

// Target "back" closes the hosting activity.
public class BackUrlHandler extends BaseUrlHandler {
    public BackUrlHandler(CustomWebView view) {
        super(view);
    }

    @Override
    public boolean handle(String url) {
        String target = "";

        // If target appears more than once, the last occurrence wins, because the loop keeps
        // overwriting it.
        for (ParamBuilder.Param params : AppUtils.parseQueryParams(url)) {
            if ("target".equals(params.getKey())) {
                target = params.getValue();
            }
        }
        // A URL without a target is reported as unhandled, so the caller can deal with it another
        // way.
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        if ("back".equals(target)) {
            Context context = getContext();
            // The context is held softly and may have been cleared or may not be an activity; in
            // either case nothing is finished, but true is still returned.
            if (context != null && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

        return true;
    }
}
