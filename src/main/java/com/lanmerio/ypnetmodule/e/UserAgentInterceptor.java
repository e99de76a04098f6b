package com.lanmerio.ypnetmodule.e;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用户代理拦截器，拦截请求，在 Request 中加入 User-Agent 头信息
 *
 */

public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request;
        // If adding the header fails, for example because userAgent is null, the request is
        // sent without it.
        try {
            request = originalRequest.newBuilder()
                    .addHeader("User-Agent", userAgent)
                    .build();
        } catch (Exception e) {
            request = originalRequest.newBuilder().build();
        }
        return chain.proceed(request);
    }
}
