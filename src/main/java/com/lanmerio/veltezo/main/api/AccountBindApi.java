/*
 * Sends account-binding requests as static calls: binding or changing a phone number, asking for
 * or cancelling a WeChat unbind, and checking a captcha. Each call reads the user token from the
 * global context, passes it with its arguments to the service, and reports back through a
 * TypedCallback. A successful response gives onResult an empty string, and a failed response
 * passes its code and message to onFailure. A thrown error gives onFailure(-110, "") and sends a
 * Cmd185Reporter event naming the endpoint path.
 */
package com.lanmerio.veltezo.main.api;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;

/**
 * 账号绑定服务
 */

public class AccountBindApi {
    /**
     * Taken once from ApiClient.getInstance() when the class loads and shared by every method, so
     * all calls go through the same client and service.
     */
    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * 绑定手机号码
     * @param telephone
     * @param captcha
     * @param callback
     */
    public static void bindTelephone(String telephone,
                                        String captcha,
                                        TypedCallback callback) {
        // The token is read fresh on each call rather than cached here, and the service receives
        // it first, then telephone, then captcha.
        apiClient.getService().bindTelephone(AppUtils2.getUserToken(YPApp.getGlobalContext()), telephone, captcha).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Success hands over an empty string, not response data, so callers learn
                        // only that the bind went through.
                        callback.onResult("");
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    // Only thrown errors reach this branch and get reported; a server response
                    // that is not a success goes to the else branch above and is never reported.
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/member/bindTelephone");
                });
    }

    /**
     * 变更手机号码
     * @param originalTelephone
     * @param newTelephone
     * @param captcha
     * @param callback
     */
    public static void changeTelephone(String originalTelephone,
                                       String newTelephone,
                                       String captcha,
                                       TypedCallback callback) {
        // The old number, the new number and the captcha follow the token in that order, matching
        // the method's parameter order.
        apiClient.getService().changeTelephone(AppUtils2.getUserToken(YPApp.getGlobalContext()), originalTelephone, newTelephone, captcha).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult("");
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/member/changeTelephone");
                });
    }

    /**
     * 解绑微信(申请)
     * @param callback
     */
    public static void unbindWechat(TypedCallback callback) {
        // Only the stored token is sent, so this works solely for whichever user is currently
        // logged in.
        apiClient.getService().unbindWechat(AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult("");
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/wechat/unbinding");
                });
    }

    /**
     * 取消解绑微信(申请)
     * @param callback
     */
    public static void cancelUnbindWechat(TypedCallback callback) {
        // Withdraws a pending WeChat unbind; on a thrown error the reported path is
        // /wechat/cancelUnbinding.
        apiClient.getService().cancelWechatUnbinding(AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult("");
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/wechat/cancelUnbinding");
                });
    }

    /**
     * 验证验证码
     * @param captcha
     * @param type
     */
    public static void verifyCaptcha(String captcha,
                                     int type,
                                     TypedCallback callback) {
        // The service takes type before captcha, which is the reverse of this method's parameter
        // order.
        apiClient.getService().verifyCaptcha(AppUtils2.getUserToken(YPApp.getGlobalContext()), type, captcha).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult("");
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    // Like the other methods, the caller gets a fixed -110 with an empty message,
                    // so the cause of the throwable is not passed on.
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/captcha/verifyCaptcha");
                });

    }
}
