/*
 * Issues the requests made around app start: fetching the start configuration for the current
 * user, reporting a first launch with a signed timestamp payload, and fetching the floating-window
 * configuration. Each result goes to a TypedCallback, with the response data passed to onResult on
 * success. A failed response forwards its code and message to onFailure. A thrown error yields
 * onFailure(-110, "") and reports the endpoint URL through Cmd185Reporter.
 */
package com.lanmerio.veltezo.main.api;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypcommondefinemodule.model.FloatingWindowModel;
import com.lanmerio.ypcommondefinemodule.model.StartModel;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.ParamBuilder;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页启动初始化服务
 */
public class AppStartApi {
    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * 请求启动配置
     * @param callback
     */
    public static void fetchAppStart(TypedCallback<StartModel> callback) {
        // The token is read once and reused for the request below.
        String token = AppUtils2.getUserToken(YPApp.getGlobalContext());
        ParamBuilder.create().put("token", token);
        apiClient.getService().getAppStart(token).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Unlike the account-binding calls, the parsed StartModel is handed to the
                        // caller.
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/app/start");
                });
    }

    /**
     * 首次启动上报
     * @param callback
     */
    public static void reportFirstStart(TypedCallback callback) {
        // The payload carries a single current_time field, and integer division by 1000L
        // truncates, so a clock value of 12999 is sent as 12.
        JSONObject object = new JSONObject();
        try {
            object.put("current_time", LocaleTimeManager.getInstance().getCurrentTime() / 1000L);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // RequestSigner turns the JSON into a signed string, and that string is the only argument
        // to the service call, with no token.
        String params = RequestSigner.signJson(object);
        apiClient.getService().firstStartApp(params).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/app/firstStartApp");
                });
    }

    /**
     * 浮窗配置
     * @param params
     * @param callback
     */
    public static void fetchFloatingWindow(String params,
                                             TypedCallback<FloatingWindowModel> callback) {
        // The caller supplies the params string already built, and the token is added as the
        // second argument.
        apiClient.getService().getFloatingWindowConfig(params, AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/app/getFloatingWindowConfig");
                });
    }
}
