/*
 * Sends like or cancel-like requests for a video through VideoLikeApi and reports the outcome to
 * hooks that subclasses override. Both senders first call AppUtils.ensureLogin. If that fails,
 * they set offline, close the panel when the activity is a BaseShareActivity2, and send nothing.
 * On a reply, the callback passes a success flag, the error code (0 on success) and a fixed result
 * code that tells a like apart from a cancel. sendRequest reports through onRequestResult and
 * sendEmptyRequest through onRequestFinished; both hooks are empty here.
 */
package com.lanmerio.veltezo.view.activity;

import com.lanmerio.veltezo.main.api.VideoLikeApi;
import com.lanmerio.veltezo.view.activity.share.newShare.BaseShareActivity2;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypcommondefinemodule.model.EmptyModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

/**
 * 统一发起喜欢/取消喜欢请求的基类.
 */
public class NetworkAwareActivity extends BaseActivity {
    /**
     * 是否未登录.
     */
    protected boolean offline;

    /**
     * Returns 0 here; subclasses that need a layout override it.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * 已登录时发起喜欢或取消喜欢请求，结果通过 onRequestResult 回调.
     *
     * @param liked 是否喜欢
     * @param vid   视频id
     */
    protected void sendRequest(final boolean liked, final String vid) {
        // offline is written on every call, so after sendRequest returns a subclass can read it to
        // see whether the request was skipped because no user was logged in.
        if (!AppUtils.ensureLogin(this)) {
            offline = true;
            if (this instanceof BaseShareActivity2) ((BaseShareActivity2) this).closePanel();
            return;
        }
        offline = false;
        if (liked) {
            // The like call always reports result code 68 and the cancel call 69, on success and
            // on failure alike, so one onRequestResult override can tell which request finished.
            VideoLikeApi.likeVideo(vid, new TypedCallback() {
                @Override
                public void onResult(Object object) {
                    onRequestResult(true, 0, 68);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    onRequestResult(false, errorCode, 68);
                }
            });
        } else {
            VideoLikeApi.cancelLikeVideo(vid, new TypedCallback() {
                @Override
                public void onResult(Object object) {
                    onRequestResult(true, 0, 69);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    onRequestResult(false, errorCode, 69);
                }
            });
        }
    }

    /**
     * 已登录时发起喜欢或取消喜欢请求，结果通过 onRequestFinished 回调.
     *
     * @param like 是否喜欢
     * @param vid  视频id
     */
    protected void sendEmptyRequest(final boolean like, final String vid) {
        if (!AppUtils.ensureLogin(this)) {
            offline = true;
            if (this instanceof BaseShareActivity2) ((BaseShareActivity2) this).closePanel();
            return;
        }
        offline = false;
        if (like) {
            // Same flow as sendRequest, but the callback is typed to EmptyModel and reports result
            // codes 12 for like and 13 for cancel through onRequestFinished.
            VideoLikeApi.likeVideo(vid, new TypedCallback<EmptyModel>() {
                @Override
                public void onResult(EmptyModel object) {
                    onRequestFinished(true, 0, 12);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    onRequestFinished(false, errorCode, 12);
                }
            });
        } else {
            VideoLikeApi.cancelLikeVideo(vid, new TypedCallback<EmptyModel>() {
                @Override
                public void onResult(EmptyModel object) {
                    onRequestFinished(true, 0, 13);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    onRequestFinished(false, errorCode, 13);
                }
            });
        }
    }

    /**
     * Empty hook for sendEmptyRequest; errorCode is always 0 when isSucceed is true.
     */
    protected void onRequestFinished(boolean isSucceed, int errorCode, int resultCode) {

    }

    /**
     * 请求完成后要执行的操作.
     * 由子类来实现.
     *
     * @param isSucceed 是否成功.
     * @param errorCode 错误代码.
     * @param resultCode 结果代码.
     */
    protected void onRequestResult(boolean isSucceed, int errorCode, int resultCode) { }
}
