/*
 * Rebuilds every outgoing request with device parameters from DeviceInfo2.buildParams added as
 * headers, then proceeds down the chain. The map is recomputed for each request and stored in the
 * headers field, where addHeaders reads it. Any failure is rethrown as an IOException with message
 * "500".
 */
package com.lanmerio.ypnetmodule.e;

import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypnetmodule.util.DeviceInfo2;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 系列 header
 */

public class HeaderInterceptor implements Interceptor {
    private Map<String, String> headers;

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            // Fetched on every call, so changed device values reach the next request.
            headers = getHeaders();
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            addHeaders(original, builder);
            Response response = chain.proceed(builder.build());
            if (response == null) {
                throw new IOException("500", new Throwable(""));
            }
            return response;
        } catch (Exception e) {
            throw new IOException("500", new Throwable(""));
        }
    }

    /**
     * get headers
     */
    private Map<String, String> getHeaders(){
        return DeviceInfo2.buildParams(AppContext.getManager().getStartActivityContext());
    }

    /**
     * add headers
     * @param request original request info
     * @param builder bulider chain
     */
    private void addHeaders(final Request request, final Request.Builder builder){
        // A null or empty map leaves the request headers unchanged.
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()){
                // addHeader appends, so a header already on the request is kept, and a second
                // value with the same name is added beside it.
                builder.addHeader(key, headers.get(key));
            }
        }
    }
}
