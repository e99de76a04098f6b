/*
 * Wraps member-related server calls. Each static method reads the user token from AppUtils2 using
 * the global app context and calls one method on the shared ApiClient service. It then composes an
 * IoSchedulerTransformer and subscribes. A response whose isSuccess() is true goes to the
 * callback's onResult; otherwise its code and message go to onFailure. Any throwable becomes
 * onFailure(-110, "") followed by a Cmd185Reporter event naming the endpoint path under
 * ApiClient.baseUrl. The methods share only the static apiClient, return nothing, and deliver
 * results only through the callback.
 */
package com.lanmerio.veltezo.main.api;

import android.support.v4.util.ArrayMap;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypcommondefinemodule.model.InvateCodeModel;
import com.lanmerio.ypcommondefinemodule.model.OtherCenterModelS;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.model.V2MemberMyhomeModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.RequestSigner;

public class MemberApi {

    /**
     * Taken once when the class is initialised and shared by every method here; each request is
     * made through its getService().
     */
    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * 修改用户信息
     */
    public static void modifyMember(String avatar, String grand_id, String realname, String nickname, String gender, final TypedCallback callback) {
        // The five profile fields are handed to the service exactly as given, with no null or
        // empty check; only the token is added in front.
        apiClient.getService().modifyProfile(AppUtils2.getUserToken(YPApp.getGlobalContext()), avatar, grand_id, realname, nickname, gender)
                .compose(new IoSchedulerTransformer<ApiResponse>())
                .subscribe(apiResponse -> {
                    if (apiResponse.isSuccess()) {
                        // The raw TypedCallback receives an empty string on success rather than
                        // response data, so callers learn only that the change was accepted.
                        callback.onResult("");
                    } else {
                        callback.onFailure(apiResponse.getCode(), apiResponse.getMessage());

                    }
                }, throwable -> {
                    // Any transport or parsing error collapses to the fixed code -110 with an
                    // empty message. The reported path is a literal written separately from the
                    // service call, so changing the endpoint means editing this string too.
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/member/modify");

                });

    }


    /**
     * 接口:他人个人中心信息
     */
    public static void getMemberCenter(String member_id, final TypedCallback<OtherCenterModelS> callback) {

        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("member_id", member_id);
        // Only member_id goes into the signed map, and the token is not part of it.
        // getOtherCenterInfo receives just the sign result and the token, so member_id reaches the
        // request only through what signMap returns.
        final String sign = RequestSigner.signMap(arrayMap);
        apiClient.getService().getOtherCenterInfo(sign, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<ApiResponse<OtherCenterModelS>>())
                .subscribe(apiResponse -> {
                    if (apiResponse.isSuccess()) {
                        // getData() is passed on as is; no null check on it happens here.
                        callback.onResult(apiResponse.getData());
                    } else {
                        callback.onFailure(apiResponse.getCode(), apiResponse.getMessage());

                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/memberCenter");
                });


    }


    /**
     * 接口:获取我的个人中心页面数据
     */
    public static void getMyHome(final TypedCallback<V2MemberMyhomeModel> callback) {
        // No parameter is needed beyond the token, so unlike getMemberCenter nothing is signed.
        apiClient.getService().getMyHome(AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<ApiResponse<V2MemberMyhomeModel>>())
                .subscribe(apiResponse -> {
                    if (apiResponse.isSuccess()) {
                        callback.onResult(apiResponse.getData());
                    } else {
                        callback.onFailure(apiResponse.getCode(), apiResponse.getMessage());

                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/myHome");
                });

    }

    /**
     * 接口:邀请好友
     */
    public static void submitInviteCode(String inviteCode, int autoComplete, String activityId, final TypedCallback<InvateCodeModel> callback) {
        // inviteCode and activityId may be null; no argument is checked here.
        apiClient.getService().submitInviteCode(AppUtils2.getUserToken(YPApp.getGlobalContext()), inviteCode, autoComplete, activityId)
                .compose(new IoSchedulerTransformer<ApiResponse<InvateCodeModel>>())
                .subscribe(apiResponse -> {
                    if (apiResponse.isSuccess()) {
                        callback.onResult(apiResponse.getData());
                    } else {
                        callback.onFailure(apiResponse.getCode(), apiResponse.getMessage());

                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/member/inviteCode");
                });

    }

    /**
     * 接口:获得用户信息
     */
    public static void getMemberInfo(final TypedCallback<UserModel> callback) {
        // Same flow as getMyHome: unsigned, token only, with the typed data forwarded on success.
        apiClient.getService().getMemberInfo(AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<ApiResponse<UserModel>>())
                .subscribe(apiResponse -> {
                    if (apiResponse.isSuccess()) {
                        callback.onResult(apiResponse.getData());
                    } else {
                        callback.onFailure(apiResponse.getCode(), apiResponse.getMessage());

                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    // The reported path carries the /v2 prefix, like memberCenter and myHome,
                    // while modify and inviteCode do not.
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/getMemberInfo");
                });

    }

}
