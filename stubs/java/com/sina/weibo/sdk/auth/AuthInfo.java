// Stand-in for the Weibo SDK 3.x (not served): app key, redirect URL and scope of a Weibo authorisation (nothing uses them here).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
