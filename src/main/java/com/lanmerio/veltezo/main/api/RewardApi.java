/*
 * Sends reward requests for the current user: receiving a gift by id, automatically receiving a
 * reward, and converting to microfinance, each with the stored user token. The outcome reaches a
 * typed callback, with response data on success and the server's code and message on failure. A
 * thrown request error gives onFailure(-110, "") and a Cmd185Reporter event for the endpoint.
 */
package com.lanmerio.veltezo.main.api;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.model.AutoReceiveRewardModel;
import com.lanmerio.ypcommondefinemodule.model.RedEnvelopeModel;
import com.lanmerio.ypcommondefinemodule.model.UserGetOneCashResponseModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;

public class RewardApi {
    /**
     * A single shared client instance, obtained when the class loads.
     */
    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * 领取礼物
     * @param giftId
     * @param callback
     */
    public static void receiveGift(String giftId,
                                   TypedCallback<RedEnvelopeModel> callback) {
        // The token comes first and the gift id second in the service call.
        apiClient.getService().receiveGift(AppUtils2.getUserToken(YPApp.getGlobalContext()), giftId).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/gift/receiveGift");
                });
    }

    /**
     * 自动领取奖励
     * @param callback
     */
    public static void autoReceiveReward(TypedCallback<AutoReceiveRewardModel> callback) {
        // Only the token is sent, and the returned data is delivered as an AutoReceiveRewardModel.
        apiClient.getService().autoReceiveReward(AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/gift/autoReceiveReward");
                });
    }

    /**
     * 转换小额度贷款
     * @param callback
     */
    public static void convertMicrofinance(TypedCallback<UserGetOneCashResponseModel> callback) {
        // On error the reported path is /member/microfinanceConvert, whose word order differs from
        // the method name, so trace reports by that path.
        apiClient.getService().convertMicrofinance(AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/member/microfinanceConvert");
                });

    }
}
