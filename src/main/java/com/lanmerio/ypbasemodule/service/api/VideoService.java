/*
 * Handles the video and music calls: fetching signatures, submitting a file id, publishing, and
 * reading video or music details. Every method sends the current user's token after
 * AppUtils2.signToken and runs through IoSchedulerTransformer. Each one splits the reply the same
 * way: success data to onResult, the server's code and message to onFailure, and stream errors to
 * onFailure with -110 and an empty message. The two detail lookups also put their one id into a
 * JSONObject and send a signature of it. fetchSignatureById, sendVideoRequest and
 * fetchVideoSignature do not report failed endpoints to Cmd185Reporter; the other four do.
 */
package com.lanmerio.ypbasemodule.service.api;

import io.reactivex.functions.Consumer;

import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypcommondefinemodule.model.MusicListModel;
import com.lanmerio.ypcommondefinemodule.model.PublishModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.model.VideoSignatureModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与视频相关的api封装
 */
public class VideoService {
    private static ApiClient api = ApiClient.getInstance();

    /**
     * 从服务端获取视频签名
     *
     * @param callback 服务端返回签名后的回调
     */
    public static void fetchSignature(final TypedCallback<VideoSignatureModel> callback) {
        String token = AppUtils2.signToken(AppUtils2.getCurrentUserToken());
        // Uses getVideoSignature, while fetchVideoSignature below uses getFileSignature; both
        // deliver a VideoSignatureModel, so choose by endpoint.
        api.getService().getVideoSignature(token)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) model -> {
                    if (model.isSuccess()) {
                        ((TypedCallback) callback).onResult(model.getData());
                    } else {
                        callback.onFailure(model.getCode(), model.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/video/signature");
                });
    }

    /**
     * 跟据文件id获取签名
     */
    public static void fetchSignatureById(String fileId, final TypedCallback<VideoSignatureModel> callback) {
        String token = AppUtils2.signToken(AppUtils2.getCurrentUserToken());
        // The request goes to getMusicSignature with fileId first and the signed token second.
        api.getService().getMusicSignature(fileId, token)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) model -> {
                    if (model.isSuccess()) {
                        ((TypedCallback) callback).onResult(model.getData());
                    } else {
                        callback.onFailure(model.getCode(), model.getMessage());
                    }
                }, throwable -> callback.onFailure(-110, ""));
    }

    /**
     * 向服务端提交视频的fileId
     *
     * @param callback 服务端确认后的回调
     */
    public static void sendVideoRequest(String fileId, final TypedCallback<Object> callback) {
        String token = AppUtils2.signToken(AppUtils2.getCurrentUserToken());
        // Sends fileId through bindMusic; because the callback is typed Object, the data reaches
        // onResult without the raw cast the other methods use.
        api.getService().bindMusic(fileId, token)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) model -> {
                    if (model.isSuccess()) {
                        callback.onResult(model.getData());
                    } else {
                        callback.onFailure(model.getCode(), model.getMessage());
                    }
                }, throwable -> callback.onFailure(-110, ""));
    }

    /**
     * 发布视频
     */
    public static void publish(String json, final TypedCallback<PublishModel> callback) {
        String token = AppUtils2.signToken(AppUtils2.getCurrentUserToken());

        // json is passed on as a string argument; this method neither builds nor checks it.
        api.getService().publishVideo(json, token)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) model -> {
                    if (model.isSuccess()) {
                        ((TypedCallback) callback).onResult(model.getData());
                    } else {
                        callback.onFailure(model.getCode(), model.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/publish");
                });
    }

    /**
     * 获取视频的完整信息
     */
    public static void fetchVideoDetail(String fileId, final TypedCallback<VideoItemModel> callback) {
        // The object holds only file_id, e.g. {"file_id":"abc"}; the catch only prints the stack
        // trace, so signing goes on with whatever the object holds.
        JSONObject object = new JSONObject();
        try {
            object.put("file_id", fileId);
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        String signature = RequestSigner.signJson(object);
        // Two values travel together: the signature over the request JSON and the separately
        // signed user token.
        api.getService().getVideoDetail(signature, AppUtils2.signToken(AppUtils2.getCurrentUserToken()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) model -> {
                    if (model.isSuccess()) {
                        ((TypedCallback) callback).onResult(model.getData());
                    } else {
                        callback.onFailure(model.getCode(), model.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    // The reported path names the newDetail endpoint that getVideoDetail is
                    // expected to call.
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/newDetail");

                });
    }

    /**
     * 获取音乐的详细信息
     */
    public static void fetchMusicDetail(String musicId, final TypedCallback<MusicListModel.MusicListItem> callback) {
        // Same steps as fetchVideoDetail, with music_id as the only key and a MusicListItem as the
        // result.
        JSONObject object = new JSONObject();
        try {
            object.put("music_id", musicId);
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        String signature = RequestSigner.signJson(object);
        api.getService().getMusicDetail(signature, AppUtils2.signToken(AppUtils2.getCurrentUserToken()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) model -> {
                    if (model.isSuccess()) {
                        ((TypedCallback) callback).onResult(model.getData());
                    } else {
                        callback.onFailure(model.getCode(), model.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    // The path passed to Cmd185Reporter is built from ApiClient.baseUrl at the
                    // time of the error.
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/music/detail");
                });
    }

    /**
     * 获取一个视频签名
     */
    public static void fetchVideoSignature(final TypedCallback<VideoSignatureModel> callback) {
        String token = AppUtils2.signToken(AppUtils2.getCurrentUserToken());
        // Goes to getFileSignature; a failure reaches only the callback, with no Cmd185Reporter
        // report.
        api.getService().getFileSignature(token)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) model -> {
                    if (model.isSuccess()) {
                        ((TypedCallback) callback).onResult(model.getData());
                    } else {
                        callback.onFailure(model.getCode(), model.getMessage());
                    }
                }, throwable -> callback.onFailure(-110, ""));
    }

}
