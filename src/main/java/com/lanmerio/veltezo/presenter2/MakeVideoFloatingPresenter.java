/*
 * Decides what happens when the user asks to release a video. A ReleaseVideoEvent first needs a
 * logged-in top activity and no work already publishing. It then saves the event's music and
 * activity ids and asks MainVideoApi whether a video can be made. The returned model either starts
 * recording at once or shows a MakeVideoTipsDialog, which reports back through handleAction.
 * Recording is handed to the presenter registered for kHLTPublishRecordVideo, along with the saved
 * ids.
 */
package com.lanmerio.veltezo.presenter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.widgets.makevideo.MakeVideoTipsDialog;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.base.ActionHandler;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.base.ResultHandler;
import com.lanmerio.ypcommondefinemodule.base.StatusSource;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.ReleaseVideoEvent;
import com.lanmerio.ypcommondefinemodule.model.MakeVideoModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

public class MakeVideoFloatingPresenter implements ActionHandler, PresenterBase {


    /**
     * Replaced by every checkMakeVideo result, including null, and read only by
     * tryToCheckReleaseVideo.
     */
    private MakeVideoModel makeVideoModel;
    /**
     * Set from the latest accepted ReleaseVideoEvent before the check request, and used when
     * recording starts, whether directly or via the dialog; both are null until the first accepted
     * event.
     */
    private String musicId, activityId;

    @Override
    public boolean bind() {
        Logger2.logVerbose("MakeVideoFloatingPresenter", "init");
        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    public void unbind() {
        Logger2.logVerbose("MakeVideoFloatingPresenter", "unInit");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTMakeVideo;
    }

    @Override
    public void handleAction(int action, Context context, String actionUrl) {
        Logger2.logVerbose("MakeVideoFloatingPresenter",
                "onDialogConfirmBtnClicked, navigateUrl:" + actionUrl);
        if (action == 1 && context != null) {
            if (!TextUtils.isEmpty(actionUrl)) {
                ARouter.getInstance().build("/activity/webview")
                        .withString("field_url", WebUrlHelper.appendCommonParams(context, actionUrl))
                        .navigation(context);
            }
        } else if (action == 2 && context != null) {
            tryToStartRecordActivity();
        }
    }


    /**
     * Does nothing unless there is a top activity and ensureLoginFrom returns true for it with the
     * value 7.
     */
    public void onEventMainThread(ReleaseVideoEvent event) {
        Logger2.logVerbose("MakeVideoFloatingPresenter", "onEventMainThread ReleaseVideoEvent");
        Activity topActivity = AppContext.getManager().getTopActivity();
        if (topActivity != null && AppUtils.ensureLoginFrom(topActivity, 7)) {
            StatusSource source = (StatusSource) AppContext.getManager().getPresenter(PresenterType.kHLTPublishVideoProgress);
            // only start a new video when no other work is being published
            if (source != null && !source.isPublishing()) {
                Logger2.logVerbose("MakeVideoFloatingPresenter", "requestCheckMakeVideoData");
                musicId = event.musicId;
                activityId = event.activityId;
                requestCheckMakeVideoData();
            } else if (source != null) {
                // Nothing is shown when source is null. Progress
                // 1 shows the "saving" message; any other value shows "uploading".
                if (source.getMsgType() == 0) {
                    ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
                } else if (source.getMsgType() == 1) {
                    ToastUtil.showSuccessToast("有作品正在保存，请耐心等待");
                } else {
                    ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
                }
            }
        }
    }

    /**
     * No model, or type 3, records at once. Type 1 or 2 shows the dialog only when the context is
     * a live Activity. Any other type, or a dead activity, shows nothing.
     */
    private void tryToCheckReleaseVideo(Context activity) {
        Logger2.logVerbose("MakeVideoFloatingPresenter", "tryToCheckReleaseVideo");
        if (makeVideoModel == null) {
            tryToStartRecordActivity();
        } else {
            if (makeVideoModel.getType() == 1 || makeVideoModel.getType() == 2) {
                if (activity != null && activity instanceof Activity
                        && AppUtils.isActivityAlive((Activity) activity)) {
                    new MakeVideoTipsDialog(activity, makeVideoModel, MakeVideoFloatingPresenter.this).show();
                }
            } else if (makeVideoModel.getType() == 3) {
                tryToStartRecordActivity();
            }
        }
    }

    private void requestCheckMakeVideoData() {
        Logger2.logVerbose("MakeVideoFloatingPresenter", "requestCheckMakeVideoData");
        // On success the decision uses whichever activity is on top when the response arrives, not
        // the one that was on top when the event was posted.
        MainVideoApi.checkMakeVideo(new TypedCallback<MakeVideoModel>() {
            @Override
            public void onResult(MakeVideoModel value) {
                makeVideoModel = value;
                saveNickName(value != null ? value.getNick_name() : null);
                checkReleaseVideo();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server message is shown through the success-style toast.
                ToastUtil.showSuccessToast(msg);
            }
        });
    }

    /**
     * A null or empty nickname is not saved, so any name stored earlier stays.
     */
    private void saveNickName(String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            AppUtils2.saveUserNickname(AppContext.getContext(), nickName);
        }
    }

    private void checkReleaseVideo() {
        Activity activity = AppContext.getManager().getTopActivity();
        tryToCheckReleaseVideo(activity);
    }


    /**
     * Uses the ids from the last accepted event; when no recording presenter is registered,
     * nothing happens.
     */
    private void tryToStartRecordActivity() {
        Logger2.logVerbose("MakeVideoFloatingPresenter", "tryToStartRecordActivity");
        ResultHandler resultHandler = (ResultHandler) AppContext.getManager().getPresenter(PresenterType.kHLTPublishRecordVideo);
        if (resultHandler != null) {
            resultHandler.startRecord(musicId, activityId);
        }
    }


}
