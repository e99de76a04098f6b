/*
 * Builds one shared Retrofit client for the app's HTTP API and hands out its generated ApiService.
 * The constructor runs initClient, which sets up OkHttp with a request cap, ten-second timeouts
 * and an ordered interceptor chain, then binds Retrofit to getBaseUrl(). getInstance creates the
 * single instance lazily, and createJsonBody wraps JSON text for postBody.
 */
package com.lanmerio.ypnetmodule;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.lanmerio.ypcommondefinemodule.config.AppConfig;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypnetmodule.e.DownloadProgressInterceptor;
import com.lanmerio.ypnetmodule.e.HeaderInterceptor;
import com.lanmerio.ypnetmodule.e.SignInterceptor;
import com.lanmerio.ypnetmodule.e.UserAgentInterceptor;
import com.lanmerio.ypnetmodule.mock.MockInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    /**
     * Resolved once when the class loads; a subclass points elsewhere by overriding getBaseUrl,
     * not by changing this constant.
     */
    public static final String baseUrl = StoragePaths.release();

    protected ApiService service;
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed client.
     */
    private static volatile ApiClient instance;

    /**
     * Called from the constructor through initClient, so an override runs before the subclass's
     * own field initialisers and must not rely on them.
     */
    protected String getBaseUrl() {
        return baseUrl;
    }

    public ApiService getService() {
        return service;
    }

    protected ApiClient() {
        initClient();
    }

    private void initClient() {

        Dispatcher dispatcher = new Dispatcher();
        // Caps concurrent requests at five for the whole client; further calls wait in the
        // dispatcher queue.
        dispatcher.setMaxRequests(5);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dispatcher(dispatcher);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(false);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        // Interceptors run in the order added, so the logger, being first, records each request
        // before the header, user-agent and sign interceptors alter it, and the mock interceptor
        // added last sees the fully prepared request.
        loggingInterceptor.setLevel(AppConfig.isDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //Log拦截器放在第一个
        builder.addInterceptor(loggingInterceptor);
        //添加统一请求头
        builder.addInterceptor(new HeaderInterceptor());
        //添加userAgent
        builder.addInterceptor(new UserAgentInterceptor("veltezo_android"));
        //添加sign加密
        builder.addInterceptor(new SignInterceptor());
        //添加下载拦截器
        builder.addInterceptor(new DownloadProgressInterceptor());

        //Mock拦截器
        builder.addInterceptor(MockInterceptor::intercept);

        // Scalars is registered before Gson so String results such as pushRelation's stay raw text
        // instead of being parsed as JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getBaseUrl())
                .build();
        service = retrofit.create(ApiService.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public RequestBody createJsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }
}
