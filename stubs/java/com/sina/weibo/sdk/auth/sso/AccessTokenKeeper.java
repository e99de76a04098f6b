// Stand-in for the Weibo SDK 3.x (not served): keeps the Weibo access token in shared preferences.
package com.sina.weibo.sdk.auth.sso;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class AccessTokenKeeper {
    private static final String PREFS = "com_weibo_sdk_android";
    private static final String KEY_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        prefs(context).edit().putString(KEY_TOKEN, token.getToken()).apply();
    }

    /** Null when no token was written. */
    public static Oauth2AccessToken readAccessToken(Context context) {
        // In this stub a missing token gives null. The library returns a token object with empty
        // fields instead, and also reads uid and expiry.
        String token = prefs(context).getString(KEY_TOKEN, null);
        return token == null ? null : new Oauth2AccessToken(token);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
