/*
 * Wraps four account calls as static methods on the shared ApiClient service: phone-code login,
 * WeChat login, logout and SMS captcha. The two login calls build a LinkedList of name/value
 * params and pass it to RequestSigner.signList, and the returned string becomes the request body.
 * Logout and captcha pass raw values instead. Each call composes its observable with
 * IoSchedulerTransformer and sends the outcome to the caller's TypedCallback. That is onResult
 * when isSuccess() holds, onFailure with the server's code and message otherwise, and
 * onFailure(-110, "") when the stream throws, after which the endpoint URL goes to
 * Cmd185Reporter.reportEvent.
 */
package com.lanmerio.veltezo.account.api;

import io.reactivex.functions.Consumer;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypcommondefinemodule.model.LogoutModel;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.ParamBuilder;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import java.util.LinkedList;
import java.util.List;

public class AccountApi {

    /**
     * Fetched once when the class loads; every method here goes through this one instance's
     * getService().
     */
    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * 手机验证码登录
     *
     * @param telephone 手机号
     * @param captcha   验证码
     * @param callback  回调
     */
    public static void loginByPhone(String telephone, String captcha, final TypedCallback<UserModel> callback) {
        List<ParamBuilder.Param> params = new LinkedList<>();
        params.add(new ParamBuilder.Param("telephone", telephone));
        params.add(new ParamBuilder.Param("captcha", captcha));
        // Signing happens after both params are added, and the signed string is the only form data
        // sent, so a param added after this line would not reach the request.
        String forms = RequestSigner.signList(params);
        apiClient.getService().login(forms)
                 .compose(new IoSchedulerTransformer())
                 .subscribe((Consumer<ApiResponse>) response -> {
                     if (response.isSuccess()) {
                         ((TypedCallback) callback).onResult(response.getData());
                     } else {
                         callback.onFailure(response.getCode(), response.getMessage());
                     }
                 }, throwable -> {
                     // The code -110 with an empty message marks an error thrown in the stream, as
                     // opposed to a failure the server reported in the branch above.
                     callback.onFailure(-110, "");
                     Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/login");
                 });
    }

    /**
     * 微信登录
     *
     * @param code     微信code
     * @param callback 回调
     */
    public static void loginByWechat(String code, final TypedCallback<UserModel> callback) {
        List<ParamBuilder.Param> params = new LinkedList<>();
        params.add(new ParamBuilder.Param("code", code));
        // The WeChat code is sent together with the user token currently stored for the app-wide
        // context.
        params.add(new ParamBuilder.Param("token", AppUtils2.getUserToken(YPApp.getGlobalContext())));
        String forms = RequestSigner.signList(params);
        apiClient.getService().loginWithWechat(forms)
                 .compose(new IoSchedulerTransformer())
                 .subscribe((Consumer<ApiResponse>) response -> {
                     if (response.isSuccess()) {
                         ((TypedCallback) callback).onResult(response.getData());
                     } else {
                         callback.onFailure(response.getCode(), response.getMessage());
                     }
                 }, throwable -> {
                     callback.onFailure(-110, "");
                     Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/wx");
                 });
    }

    /**
     * 退出登录
     *
     * @param callback 回调
     */
    public static void logout(final TypedCallback<LogoutModel> callback) {
        // Logout sends only the stored token, unsigned and with no param list.
        apiClient.getService().logout(AppUtils2.getUserToken(YPApp.getGlobalContext()))
                 .compose(new IoSchedulerTransformer())
                 .subscribe((Consumer<ApiResponse>) response -> {
                     if (response.isSuccess()) {
                         ((TypedCallback) callback).onResult(response.getData());
                     } else {
                         callback.onFailure(response.getCode(), response.getMessage());
                     }
                 }, throwable -> {
                     callback.onFailure(-110, "");
                     Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/logout");
                 });
    }

    /**
     * 发送验证码
     *
     * @param xh       手机号
     * @param callback 回调
     */
    public static void sendCaptcha(String xh, int tag, final TypedCallback callback) {
        // Unlike the other calls, success carries no data: onResult always receives an empty
        // string, and the raw callback accepts that for any type. The tag value is forwarded as
        // given.
        apiClient.getService().sendSmsCaptcha(xh, tag)
                 .compose(new IoSchedulerTransformer())
                 .subscribe((Consumer<ApiResponse>) response -> {
                     if (response.isSuccess()) {
                         callback.onResult("");
                     } else {
                         callback.onFailure(response.getCode(), response.getMessage());
                     }
                 }, throwable -> {
                     callback.onFailure(-110, "");
                     Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/captcha/sendSmsCaptcha");
                 });
    }
}
