/*
 * Wraps two comment requests on the shared ApiClient service; each is sent with the current user's
 * token, and its result is turned into TypedCallback calls. Both methods compose the call with
 * IoSchedulerTransformer. A successful ApiResponse delivers its data to onResult, and an
 * unsuccessful one forwards its code and message to onFailure. A stream error reports code -1 with
 * the throwable's text. Both methods are void, so results reach the caller only through the
 * callback.
 */
package com.lanmerio.veltezo.h5comment.api;

import io.reactivex.functions.Consumer;

import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.model.H5CommentDetailModel;
import com.lanmerio.ypcommondefinemodule.model.H5CommentListModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;

public class H5CommentApi {
    /**
     * Fetched once when the class loads and shared by both static methods.
     */
    private static ApiClient apiService = ApiClient.getInstance();

    /**
     * 获取视频评论列表
     */
    public static void getCommentList(int pageNo, int pageSize, String id, final TypedCallback<H5CommentListModel> callback) {
        apiService.getService().getH5CommentList(pageNo, pageSize, AppUtils2.getCurrentUserToken(), id)
                .compose(new IoSchedulerTransformer<>())
                .subscribe(response -> {
                            if (response.isSuccess()) {
                                callback.onResult(response.getData());
                            } else {
                                callback.onFailure(response.getCode(), response.getMessage());
                            }
                        },
                        throwable -> {
                            // Code -1 separates stream errors from codes returned by the server,
                            // and a null throwable gives an empty message.
                            callback.onFailure(-1, (null != throwable ? throwable.toString() : ""));
                        });

    }

    /**
     * 获取评论详情接口
     */
    public static void getCommentDetail(String videoId, String commentId, final TypedCallback<H5CommentDetailModel> callback) {
        apiService.getService().getCommentInfoList(videoId, commentId, AppUtils2.getCurrentUserToken())
                .compose(new IoSchedulerTransformer<>())
                .subscribe(new Consumer<ApiResponse<H5CommentDetailModel>>() {
                    @Override
                    public void accept(ApiResponse<H5CommentDetailModel> response) throws Exception {
                        if (response.isSuccess()) {
                            callback.onResult(response.getData());
                        } else {
                            callback.onFailure(response.getCode(), response.getMessage());
                        }
                    }
                }, throwable -> {
                    callback.onFailure(-1, (null != throwable ? throwable.toString() : ""));
                });
    }

}
