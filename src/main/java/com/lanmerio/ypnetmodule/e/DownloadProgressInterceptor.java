/*
 * Wraps the body of a response in ProgressResponseBody when its request carries a non-empty
 * "download" header, and leaves other responses as they are.
 */
package com.lanmerio.ypnetmodule.e;

import android.text.TextUtils;

import com.lanmerio.ypnetmodule.download.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * DESC：下载进度拦截器
 */

public class DownloadProgressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request original = chain.request();
            // Any exception from the chain or from wrapping, and a null response, is rethrown as
            // an IOException with message "500"; the original exception is not attached.
            Response response = chain.proceed(original);
            if (response == null) {
                throw new IOException("500", new Throwable(""));
            }

            if (isDownloadRequest(original) && response != null) {
                response = response.newBuilder().body(
                        new ProgressResponseBody(response.body())
                ).build();
            }
            if (response == null) {
                throw new IOException("500", new Throwable(""));
            }
            return response;
        } catch (Exception e) {
            throw new IOException("500", new Throwable(""));
        }
    }

    /**
     * 是否是下载请求
     *
     * @param request 请求
     * @return true为下载请求，false不是下载请求
     */
    private boolean isDownloadRequest(Request request) {
        // A header with an empty value counts as absent. The header stays on the request as it is
        // sent.
        return !TextUtils.isEmpty(request.header("download"));
    }
}
