/*
 * Wraps four share-related requests on the shared ApiClient, each run through
 * IoSchedulerTransformer and reported to Cmd185Reporter with its endpoint when the call throws.
 * fetchShareUrl is an instance method that answers the single ShareListener stored on the
 * singleton, echoing the list position; the other three are static and answer a TypedCallback
 * through handleResponse. Server-side failures pass on the server's code and message, while thrown
 * errors use -110 and an empty message.
 */
package com.lanmerio.veltezo.share;

import io.reactivex.functions.Consumer;

import android.support.v4.util.ArrayMap;

import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypcommondefinemodule.model.GetShareHintModel;
import com.lanmerio.ypcommondefinemodule.model.ShareQrCodeModel;
import com.lanmerio.ypcommondefinemodule.model.ShareUrlModel;
import com.lanmerio.ypcommondefinemodule.model.ShareWebModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.ParamBuilder;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享数据：分享提示、邀请分享参数、二维码分享内容、视频分享地址
 */
public class ShareManager {
    private static ApiClient api = ApiClient.getInstance();

    /**
     * One listener at a time: setCallback replaces it, and replies still in flight then reach the
     * new one, since the field is read when each reply arrives.
     */
    private ShareListener callback;

    private ShareManager() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        private static ShareManager instance = new ShareManager();
    }

    public static ShareManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setCallback(ShareListener callback) {
        this.callback = callback;
    }

    /**
     * 获取视频分享url，结果交给 ShareListener
     */
    public void fetchShareUrl(String fileId, String channel, int position) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("file_id", fileId);
        map.put("channel", channel);
        // file_id and channel are signed together; the user token goes as a separate argument.
        api.getService().getShareUrl(RequestSigner.signMap(map), AppUtils2.getCurrentUserToken())
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) response -> {
                    // With no listener set the reply is dropped.
                    if (callback == null) {
                        return;
                    }
                    // Success with null data also counts as an error, so a set listener gets
                    // exactly one call per reply.
                    if (response.isSuccess() && response.getData() != null) {
                        callback.onShareUrl(position, ((ShareUrlModel) response.getData()).getUrl());
                    } else {
                        callback.onShareUrlError(position);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onShareUrlError(position);
                    }
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/app/getShareUrl");
                });
    }

    /**
     * 获取分享提示
     */
    public static void fetchShareHint(final TypedCallback<GetShareHintModel> callback) {
        api.getService().getShareHint(AppUtils2.getCurrentUserToken())
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) response -> handleResponse(response, callback), throwable -> {
                    // The callback is called without a null check, so callers must pass one.
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/video/getShareHint");
                });
    }

    /**
     * 获取邀请文案和地址；参数（target 也在其中）作为 query 发送
     */
    public static void fetchInviteShareParams(int target, List<ParamBuilder.Param> params, final TypedCallback<ShareWebModel> callback) {
        // Duplicate keys overwrite, the last param winning.
        Map<String, Object> queryMap = new HashMap<>();
        for (ParamBuilder.Param param : params) {
            queryMap.put(param.getKey(), param.getValue());
        }
        api.getService().getInviteShareParams(queryMap)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) response -> handleResponse(response, callback), throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/app/newInviteShareParams");
                });
    }

    /**
     * 获取二维码分享内容，data 为签名后的H5参数
     */
    public static void fetchShareQrCode(String data, final TypedCallback<ShareQrCodeModel> callback) {
        api.getService().getShareDate(AppUtils2.getCurrentUserToken(), data)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) response -> handleResponse(response, callback), throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/app/getShareDate");
                });
    }

    /**
     * The raw TypedCallback passes data unchecked, so the caller's type must match what the
     * endpoint returns; unlike fetchShareUrl, success with null data still goes to onResult.
     */
    private static void handleResponse(ApiResponse response, TypedCallback callback) {
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onFailure(response.getCode(), response.getMessage());
        }
    }

    public interface ShareListener {
        void onShareUrl(int position, String url);

        void onShareUrlError(int position);
    }
}
