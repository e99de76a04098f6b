/*
 * Handles OkHttp calls for a caller that passes in a chain. A URL whose query-free form is a key
 * in mocks is answered locally with a 200 JSON response built from its provider, and any other
 * call goes to the network. For non-download requests the JSON body is read without being
 * consumed, the server time is synced from currentTime, and a non-zero code raises an
 * ApiException. Timeouts and failed connections are rethrown as ApiExceptions that carry the URL.
 */
package com.lanmerio.ypnetmodule.mock;

import android.text.TextUtils;

import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.d.ApiException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class MockInterceptor {

    /**
     * Keys are full URLs without their query string, and the map is made read-only in the static
     * block below.
     */
    private static Map<String, MockBodyProvider> mocks = new HashMap();
    public static final String baseUrl = ApiClient.baseUrl;

    static {
        mocks = Collections.unmodifiableMap(mocks);
    }

    public static Response intercept(Interceptor.Chain chain) {
        Response response = null;
        Response.Builder builder = new Response.Builder().code(200).message("")
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .addHeader("content-type", "application/json");
        Request request = chain.request();
        String url = request.url().toString();
        // Strips the query so the lookup matches the map keys; for example, a URL ending in
        // /list?page=2 is looked up as ending in /list.
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (mocks.keySet().contains(url)) {
            builder.body(
                    ResponseBody.create(MediaType.parse("application/json"), mocks.get(url).getBody(url)));
            response = builder.build();
        } else {
            try {
                response = chain.proceed(request);
                if (!isDownload(request)) {
                    ResponseBody body = response.body();
                    BufferedSource source = body.source();
                    // Buffers the whole body, then reads from a clone of the buffer, so the
                    // response body is still unread when the caller gets it.
                    source.request(Long.MAX_VALUE);
                    String str = source.buffer().clone().readString(Charset.defaultCharset());
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(str);
                        int code = jsonObject.optInt("code");
                        // Runs before the code check, so a missing or non-numeric currentTime
                        // makes getLong throw JSONException. The code check is then skipped and
                        // the response is still returned.
                        syncServerTime(jsonObject);
                        if (code != 0) {
                            String path = request.url().url().getPath();
                            // Caught by the ApiException handler in this same try, which only
                            // prints it, so the response is still returned to the caller.
                            throw new ApiException(path, jsonObject);
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                // Timeouts and refused connections are IOException subclasses, so they are caught
                // here first and are never retried.
                throw new ApiException(e, url);
            } catch (ConnectException e) {
                throw new ApiException(e, url);
            } catch (IOException e) {
                // Other IO failures are retried once with a copy of the original request; if the
                // retry also fails, an ApiException is thrown.
                try {
                    // The retried response is returned as it is, without the code or server-time
                    // checks.
                    response = chain.proceed(chain.request().newBuilder().build());
                } catch (IOException e1) {
                    throw new ApiException(e1, url);
                }
            } catch (JSONException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            } catch (ApiException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
        return response;
    }


    /**
     * 同步服务器时间
     */
    private static void syncServerTime(JSONObject jsonObject) throws JSONException {
        long reqTime = jsonObject.getLong("currentTime");
        LocaleTimeManager.getInstance().updateServerTime(reqTime);
    }

    /**
     * 是否下载请求
     */
    private static boolean isDownload(Request request) {
        // Any non-empty download header marks the request as a download, which skips buffering and
        // parsing its body.
        return !TextUtils.isEmpty(request.header("download"));
    }
}
