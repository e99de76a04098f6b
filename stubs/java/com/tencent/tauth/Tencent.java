// Stand-in for the QQ Connect SDK (not served): takes the share calls and shares nothing; no callback is ever made.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Always false in this stub; the SDK returns true once it passes a QQ result to the
        // listener.
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
    }
}
