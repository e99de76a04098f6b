/*
 * Sends video comment requests (posting a comment or reply, loading a video's comments, and liking
 * or unliking a comment) and routes each outcome to a typed callback. The write calls first build
 * a params string through CommentRequestBuilder and send it with the user token, while loading
 * sends the video id and token directly. On success the response data goes to onResult, and a
 * failed response passes its code and message to onFailure. A thrown error gives onFailure(-110,
 * "") and a Cmd185Reporter event naming the endpoint.
 */
package com.lanmerio.veltezo.main.api;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypbasemodule.util.CommentRequestBuilder;
import com.lanmerio.ypcommondefinemodule.model.CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.CommentListModel;
import com.lanmerio.ypcommondefinemodule.model.EmptyModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;

/**
 * Holds no state besides the shared client below, and every method is static and returns void, so
 * results reach callers only through the callback.
 */
public class CommentApi {
    /**
     * Fetched once at class load and shared by every method.
     */
    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * 提交评论
     * @param videoId
     * @param content
     * @param parentId
     * @param replyId
     * @param callback
     */
    public static void submitComment(String videoId,
                                     String content,
                                     String parentId,
                                     String replyId,
                                     TypedCallback<CommentItemModel> callback) {
        // parentId and replyId go to the builder with the video id and text, and how they are
        // encoded, null included, is left to CommentRequestBuilder.
        String params = CommentRequestBuilder.buildSendCommentParams(videoId, content, parentId, replyId);
        apiClient.getService().submitComment(params, AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // The CommentItemModel returned by the server is passed on to the caller.
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/comment/submit");
                });
    }

    /**
     * 加载评论
     * @param videoId
     * @param callback
     */
    public static void loadComments(String videoId,
                                    TypedCallback<CommentListModel> callback) {
        // No builder is used here, so the raw videoId and the token are the only request
        // arguments.
        apiClient.getService().getVideoCommentsPlus(videoId, AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/comment/videoCommentsPlus");
                });
    }

    /**
     * 评论点赞
     * @param videoId
     * @param commentId
     * @param callback
     */
    public static void likeComment(String videoId,
                                   String commentId,
                                   TypedCallback<EmptyModel> callback) {
        // Like and cancel-like build their params from the video id and comment id through the
        // same builder method, so both endpoints receive the same payload shape.
        String params = CommentRequestBuilder.buildDeleteCommentParams(videoId, commentId);
        apiClient.getService().likeComment(params, AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/comment/like");
                });
    }

    /**
     * 取消评论点赞
     * @param videoId
     * @param commentId
     * @param callback
     */
    public static void cancelLikeComment(String videoId,
                                         String commentId,
                                         TypedCallback<EmptyModel> callback) {
        String params = CommentRequestBuilder.buildDeleteCommentParams(videoId, commentId);
        // Mirrors likeComment except for the service method called and the reported path
        // /v2/comment/cancelLike.
        apiClient.getService().cancelCommentLike(params, AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/comment/cancelLike");
                });
    }
}
