// Stand-in for the Weibo SDK 3.x (not served): an OAuth2 access token.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private final String token;

    public Oauth2AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /** Null when the bundle holds no access_token. */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        // Only access_token is read in this stub; the library also reads expires_in.
        String token = bundle == null ? null : bundle.getString("access_token");
        return token == null ? null : new Oauth2AccessToken(token);
    }
}
