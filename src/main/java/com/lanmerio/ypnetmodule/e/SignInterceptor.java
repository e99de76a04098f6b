/*
 * Adds a time parameter and an MD5 sign parameter to outgoing POST form bodies and GET query
 * strings before they proceed. The params are collected, a millisecond timestamp is appended, and
 * the list is sorted. computeSign then hashes the joined key=value pairs plus a fixed key string.
 * Requests with a non-empty "download" header pass unsigned, and any failure while proceeding
 * becomes an IOException with message "500".
 */
package com.lanmerio.ypnetmodule.e;

import android.text.TextUtils;

import com.lanmerio.ypnetmodule.util.HashUtil;
import com.lanmerio.ypnetmodule.util.ParamBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 签名拦截器
 */

public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse;
        if (isDownloadRequest(request)) {
            try {
                originalResponse = chain.proceed(request);
                if (originalResponse == null) {
                    throw new IOException("500", new Throwable(""));
                }
            } catch (Exception e) {
                throw new IOException("500", new Throwable(""));
            }
        } else {
            Request.Builder newBuilder = request.newBuilder();
            // signRequest writes into newBuilder. For methods other than POST and GET it changes
            // nothing, and the copy is sent as is.
            signRequest(request, newBuilder);

            try {
                originalResponse = chain.proceed(newBuilder.build());
                if (originalResponse == null) {
                    throw new IOException("500", new Throwable(""));
                }
            } catch (Exception e) {
                throw new IOException("500", new Throwable(""));
            }
        }
        return originalResponse;
    }

    /**
     * 是否为下载请求
     */
    private boolean isDownloadRequest(Request request) {
         return !TextUtils.isEmpty(request.header("download"));
    }

    /**
     * 签名
     */
    private void signRequest(Request request, Request.Builder builder) {
        if ("POST".equals(request.method().toUpperCase())) {
            signFormBody(request, builder);
        } else if ("GET".equals(request.method().toUpperCase())) {
            signQuery(request, builder);
        }
    }

    /**
     * 签名Post请求
     */
    private void signFormBody(Request request, Request.Builder builder) {
        List<ParamBuilder.Param> params = new ArrayList<>();

        // Only a FormBody is rebuilt. Fields are copied into the new body still encoded, while
        // params pairs the encoded name with the decoded value, so the sign covers decoded values.
        if (request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                params.add(new ParamBuilder.Param(formBody.encodedName(i), formBody.value(i)));
            }

            // The same timestamp goes into both the body and params, so the time value sent
            // matches the one that was signed.
            bodyBuilder.addEncoded("time", "" + addTimestamp(params));

            // Sorting happens after time is added, so time takes its sorted place in the signed
            // string. The body keeps its original field order, with time and sign appended at the
            // end.
            Collections.sort(params);

            // add, unlike addEncoded, percent-encodes the sign value.
            bodyBuilder.add("sign", computeSign(params));

            builder.method(request.method(), bodyBuilder.build());
        } else if (request.body() instanceof MultipartBody) {

        }
    }

    /**
     * 签名GET请求
     */
    private void signQuery(Request request, Request.Builder builder) {
        List<ParamBuilder.Param> params = new ArrayList<>();
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        // queryParameter returns the first value for a name, and removeAllQueryParameters drops
        // the rest. So ?a=1&a=3 is re-sent and signed as a=1.
        Set<String> names = httpUrl.queryParameterNames();
        for (String name : names) {
            params.add(new ParamBuilder.Param(name, httpUrl.queryParameter(name)));
            urlBuilder.removeAllQueryParameters(name);
        }

        addTimestamp(params);

        Collections.sort(params);

        // Params are re-added in sorted order with time included, and sign comes last, so the URL
        // order matches the signed string.
        addQueryParams(urlBuilder, params);

        urlBuilder.addQueryParameter("sign", computeSign(params));

        builder.url(urlBuilder.build());
    }

    /**
     * 添加参数到URL
     */
    private void addQueryParams(HttpUrl.Builder urlBuilder, List<ParamBuilder.Param> params) {
        for (ParamBuilder.Param param : params) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
    }

    /**
     * 添加时间戳
     */
    private long addTimestamp(List<ParamBuilder.Param> params) {
        // Milliseconds since the epoch, stored as a decimal string.
        long timestamp = System.currentTimeMillis();
        params.add(new ParamBuilder.Param("time", "" + timestamp));
        return timestamp;
    }

    /**
     * 计算签名
     */
    private String computeSign(List<ParamBuilder.Param> params) {
        // For sorted params a=1 and time=5, the hashed string is a=1&time=5&key= followed by the
        // fixed key. Values are joined raw, without URL encoding.
        StringBuilder builder = new StringBuilder();
        for (ParamBuilder.Param param : params) {
            builder.append(param.getKey()).append("=").append(param.getValue()).append("&");
        }
        builder.append("key=").append("YOUR_SIGN_KEY");

        return HashUtil.md5(builder.toString());
    }
}
