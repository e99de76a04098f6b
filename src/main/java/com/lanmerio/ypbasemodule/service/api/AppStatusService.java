/*
 * Fetches two pieces of app status, the heart and the red point, for the current user and hands
 * each result to a TypedCallback. Both methods go through the one shared ApiClient and run the
 * call through IoSchedulerTransformer. Each reply is handled three ways: a successful ApiResponse
 * passes its data to onResult, and a server-side failure passes the response's code and message to
 * onFailure. An error in the stream itself calls onFailure with -110 and an empty message, then
 * hands the endpoint URL to Cmd185Reporter.
 */
package com.lanmerio.ypbasemodule.service.api;

import io.reactivex.functions.Consumer;

import android.support.v4.util.ArrayMap;

import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypcommondefinemodule.model.HeartModel;
import com.lanmerio.ypcommondefinemodule.model.RedPoint;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.RequestSigner;

public class AppStatusService {
    /**
     * Taken once when the class loads; every request here goes through its getService().
     */
    private static ApiClient api = ApiClient.getInstance();

    /**
     * 获取设备心跳
     */
    public static void fetchHeart(final TypedCallback<HeartModel> callback) {
        // The raw token is first passed through AppUtils2.signToken, whereas fetchRedPoint sends a
        // map signature plus the unsigned token.
        String token = AppUtils2.signToken(AppUtils2.getCurrentUserToken());

        api.getService().getHeart(token)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) heartModelApiResponse -> {
                    // isSuccess picks between the payload and the server's own code and message;
                    // the raw cast lets the untyped data reach the typed callback.
                    if (heartModelApiResponse.isSuccess()) {
                        ((TypedCallback) callback).onResult(heartModelApiResponse.getData());
                    } else {
                        callback.onFailure(heartModelApiResponse.getCode(), heartModelApiResponse.getMessage());
                    }
                }, throwable -> {
                    // Errors raised by the stream, not by a server reply, all get -110 and an
                    // empty message, so the caller cannot see the cause.
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/app/heart");
                });
    }

    /**
     * 获取app的红点
     */
    public static void fetchRedPoint(final TypedCallback<RedPoint> callback) {
        // The signature covers a map holding only the token. The token sent beside it must be the
        // same value, which is why both read AppUtils2.getCurrentUserToken().
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("token", AppUtils2.getCurrentUserToken());
        String signature = RequestSigner.signMap(map);
        // The signature goes first and the unsigned token second, matching the argument order
        // getRedPoint takes.
        api.getService().getRedPoint(signature, AppUtils2.getCurrentUserToken())
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) redPointApiResponse -> {
                    if (redPointApiResponse.isSuccess()) {
                        ((TypedCallback) callback).onResult(redPointApiResponse.getData());
                    } else {
                        callback.onFailure(redPointApiResponse.getCode(), redPointApiResponse.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/app/redPoint");
                });
    }
}
