package com.lanmerio.veltezo.share;

import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.model.ShareQrCodeModel;
import com.lanmerio.ypcommondefinemodule.model.ShareWebModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.ParamBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Share requests made for H5 pages: the QR-code share picture data (/app/getShareDate) and the
 * invite share text and link (/app/newInviteShareParams). A transport failure reaches the callback
 * as code -110.
 */
public class ShareManager {

    private static ApiClient apiClient = ApiClient.getInstance();

    public static void fetchShareQrCode(String data, final TypedCallback<ShareQrCodeModel> callback) {
        apiClient.getService()
                .getShareDate(AppUtils2.getCurrentUserToken(), data)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<ShareQrCodeModel> response) -> {
                    if (response.isSuccess()) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> callback.onFailure(-110, ""));
    }

    /**
     * The params (the target among them) are sent as the query.
     */
    public static void fetchInviteShareParams(int target, List<ParamBuilder.Param> params,
                                              final TypedCallback<ShareWebModel> callback) {
        Map<String, Object> query = new HashMap<>();
        for (ParamBuilder.Param param : params) {
            query.put(param.getKey(), param.getValue());
        }
        apiClient.getService()
                .getInviteShareParams(query)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<ShareWebModel> response) -> {
                    if (response.isSuccess()) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> callback.onFailure(-110, ""));
    }
}
