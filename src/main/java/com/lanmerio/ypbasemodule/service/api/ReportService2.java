/*
 * Sends four kinds of report. A generic report with suffix, code and params, and an operations
 * report whose reply data is a ReportOperateModel, both send the signed current token. They share
 * the same success, server-failure and -110 handling, sending the endpoint to Cmd185Reporter on
 * stream errors. reportVideo sends only a signature over its two values and ignores the reply.
 * reportData picks a signed or an unsigned report URL depending on whether signing yields text,
 * retries through RetryFunction and reports to an optional ExtendedCallback.
 */
package com.lanmerio.ypbasemodule.service.api;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypcommondefinemodule.config.AppConfig;
import com.lanmerio.ypcommondefinemodule.model.ReportOperateModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.callback.ExtendedCallback;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.d.RetryFunction;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportService2 {
    private static ApiClient api = ApiClient.getInstance();

    /**
     * 上报事件
     */
    public static void report(String suffix, String code, String params, final TypedCallback callback) {
        // The reply data is ignored; on success onResult always gets an empty string, so callers
        // learn only success or failure.
        String token = AppUtils2.signToken(AppUtils2.getCurrentUserToken());
        api.getService().reportContent(token, suffix, code, params)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) o -> {
                    if (o.isSuccess()) {
                        callback.onResult("");
                    } else {
                        callback.onFailure(o.getCode(), o.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/app/report");
                });
    }

    /**
     * 上报运营数据
     */
    public static void reportOperate(String reportData, final TypedCallback<ReportOperateModel> callback) {
        String token = AppUtils2.signToken(AppUtils2.getCurrentUserToken());

        api.getService().getReportOperateAndShield(reportData, token)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) model -> {
                    if (model.isSuccess()) {
                        ((TypedCallback) callback).onResult(model.getData());
                    } else {
                        callback.onFailure(model.getCode(), model.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/app/reportOperate");
                });
    }

    /**
     * 上报视频相关的数据
     */
    public static void reportVideo(String action, String fileId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", action);
        params.put("file_id", fileId);
        // Both values, e.g. type=play and file_id=abc, go into one signature string, and that
        // string is the only thing sent.
        String signature = RequestSigner.signParams(params);

        api.getService().reportVideo(signature)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) o -> {
                }, throwable -> Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/app/reportVideo"));
    }

    /**
     * 上报数据通用接口
     */
    public static void reportData(boolean needSigned, String data, final ExtendedCallback callback) {
        // needSigned is only a request: if signString returns null or empty, data stays as given
        // and the flag is cleared, so the unsigned URL is used.
        if (needSigned) {
            String result = RequestSigner.signString(data);
            if (!TextUtils.isEmpty(result))
                data = result;
            else
                needSigned = false;
        }
        String path;
        // Signed text is wrapped as {"data": <signed text>} and posted to reportUrl; otherwise the
        // caller's data is posted unchanged as the JSON body to reportUrlUnencode.
        if (needSigned) {
            path = AppConfig.reportUrl;
            JSONObject object = new JSONObject();
            try {
                object.put("data", data != null ? data : "");
            } catch (JSONException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            data = object.toString();
        } else {
            path = AppConfig.reportUrlUnencode;
        }

        RequestBody body = api.createJsonBody(data);
        api.getService().postBody(path, body)
                .retryWhen(new RetryFunction())
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) o -> {
                    // The callback is optional here; transport errors reach it with their throwable.
                    if (callback != null) {
                        if (o.isSuccess()) {
                            callback.onResult("");
                        } else {
                            // Server-side failures carry the response's code and message with a
                            // null throwable.
                            callback.onException(o.getCode(), o.getMessage(), null);
                        }
                    }
                }, throwable -> {
                    if (callback != null) {
                        // Unlike the other report methods, a stream error here is not sent to
                        // Cmd185Reporter.
                        callback.onException(-110, "", throwable);
                    }
                });
    }

}
