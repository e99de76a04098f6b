/*
 * Sends thumb requests on a file's comments, like and cancel-like requests on videos, and a
 * liked-videos query, each through the shared ApiClient service with the current user token and
 * IoSchedulerTransformer. Each result goes to a TypedCallback: data or an empty string on success,
 * the server's code and message when success is false. A thrown error calls onFailure with -110
 * and an empty message, then reports the endpoint URL through Cmd185Reporter.
 */
package com.lanmerio.veltezo.main.api;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypbasemodule.util.CommentRequestBuilder;
import com.lanmerio.ypcommondefinemodule.model.EmptyModel;
import com.lanmerio.ypcommondefinemodule.model.VideoListModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;

public class VideoLikeApi {

    /**
     * One ApiClient from getInstance(), fixed at class initialisation and shared by all five
     * request methods.
     */
    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * The thumb parameters come from CommentRequestBuilder using both the fileId and the
     * commentId; success yields an empty string, not data.
     */
    public static void addThumb(String fileId, String commentId, TypedCallback callback) {
        String params = CommentRequestBuilder.buildThumbClickParams(fileId, commentId);
        apiClient.getService()
                .getAddThumbsRequest(params, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        callback.onResult("");
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/addThumbs");
                });
    }

    /**
     * Built from the same parameters as addThumb, so a cancel is addressed to exactly the file and
     * comment a thumb was added to.
     */
    public static void cancelThumb(String fileId, String commentId, TypedCallback callback) {
        String params = CommentRequestBuilder.buildThumbClickParams(fileId, commentId);
        apiClient.getService()
                .getCancelThumbsRequest(params, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        callback.onResult("");
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/cancelThumbs");
                });
    }

    /**
     * Only the token and fileId are sent, unsigned; success passes the EmptyModel data through as
     * received.
     */
    public static void likeVideo(String fileId, TypedCallback<EmptyModel> callback) {
        apiClient.getService()
                .likeVideo(AppUtils2.getUserToken(YPApp.getGlobalContext()), fileId)
                .compose(new IoSchedulerTransformer<>())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/video/like");
                });
    }

    /**
     * Mirrors likeVideo with the same token-then-fileId order, against the cancelLike endpoint.
     */
    public static void cancelLikeVideo(String fileId, TypedCallback<EmptyModel> callback) {
        apiClient.getService()
                .cancelVideoLike(AppUtils2.getUserToken(YPApp.getGlobalContext()), fileId)
                .compose(new IoSchedulerTransformer<>())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/video/cancelLike");
                });
    }

    /**
     * lastVideoId is the paging cursor and goes before the token; the current user's liked videos
     * arrive as a VideoListModel.
     */
    public static void getLikedVideos(String lastVideoId, TypedCallback<VideoListModel> callback) {
        apiClient.getService()
                .getMyLikedVideos(lastVideoId, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/myLike");
                });
    }

}
