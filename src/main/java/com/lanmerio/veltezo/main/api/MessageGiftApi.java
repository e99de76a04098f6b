/*
 * Calls message and gift endpoints on the shared ApiClient service. Each method builds an ordered
 * list of ParamBuilder.Param holding the user token and any other fields as strings. It passes
 * that list to RequestSigner.signList and sends only the resulting string to the service. Success
 * data goes to onResult, and a server code and message go to onFailure. On a throwable the
 * callback gets -1 with an empty message, and the endpoint path is reported to Cmd185Reporter.
 */
package com.lanmerio.veltezo.main.api;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypcommondefinemodule.model.MessageInfoModel;
import com.lanmerio.ypcommondefinemodule.model.RedEnvelopeModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.ParamBuilder;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import java.util.LinkedList;
import java.util.List;

public class MessageGiftApi {
    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * 消息列表
     */
    public static void getMessageList(final TypedCallback<MessageInfoModel> callback) {
        // The list keeps insertion order, which is the order signList receives the parameters in.
        final List<ParamBuilder.Param> params = new LinkedList<>();
        params.add(new ParamBuilder.Param("token", AppUtils2.getUserToken(YPApp.getGlobalContext())));
        final String sign = RequestSigner.signList(params);

        // Unlike the MemberApi calls, the token travels only inside the signed string, not as a
        // separate argument.
        apiClient.getService().getMessagePage(sign)
                .compose(new IoSchedulerTransformer<ApiResponse<MessageInfoModel>>())
                .subscribe(apiResponse -> {
                    if (apiResponse.isSuccess()) {
                        callback.onResult(apiResponse.getData());
                    } else {
                        callback.onFailure(apiResponse.getCode(), apiResponse.getMessage());

                    }
                }, throwable -> {
                    // Errors here use -1, not the -110 used in MemberApi, so callers comparing
                    // failure codes across both classes must allow for either value.
                    callback.onFailure(-1, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/message/page");
                });
    }


    /**
     * 接口:领取礼物
     */
    public static void receiveGift(int giftId, int origin, final TypedCallback<RedEnvelopeModel> callback) {
        List<ParamBuilder.Param> params = new LinkedList<>();
        params.add(new ParamBuilder.Param("token", AppUtils2.getUserToken(YPApp.getGlobalContext())));
        // The int is turned into its decimal string by concatenation, so giftId 42 becomes "42";
        // origin is converted the same way. Neither value is range-checked.
        params.add(new ParamBuilder.Param("gift_id", giftId + ""));
        params.add(new ParamBuilder.Param("origin", origin + ""));

        final String sign = RequestSigner.signList(params);
        // Only the signature is sent, so gift_id and origin reach the server solely through what
        // signList produced from the three parameters above.
        apiClient.getService().receiveGiftV2(sign)
                .compose(new IoSchedulerTransformer<ApiResponse<RedEnvelopeModel>>())
                .subscribe(apiResponse -> {
                    if (apiResponse.isSuccess()) {
                        callback.onResult(apiResponse.getData());
                    } else {
                        callback.onFailure(apiResponse.getCode(), apiResponse.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-1, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/gift/receiveGift");
                });

    }
}
