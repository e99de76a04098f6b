/*
 * Holds one process-wide upload state and mirrors it onto a single attached display. attach stores
 * the display, sets its range to 100, subscribes to the event bus and replays the current state.
 * PublishVideoProgressEvent updates then drive progress, label and toasts on the main thread until
 * detach drops the display and unsubscribes. Because the state lives in the shared instance, a
 * badge attached mid-upload picks up where the upload is.
 */
package com.lanmerio.veltezo.business.record.widgets;

import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.PublishVideoProgressEvent;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

public class UploadPresenterImpl implements UploadPresenter {

    private final int maxValue = 100;
    /**
     * A null display is ignored. Attaching another display replaces the first without detaching
     * it, and the isRegistered check stops repeated attaches from registering twice.
     */
    @Override
    public void attach(UploadProgressDisplay uploadProgressView) {
        if (uploadProgressView != null) {
            this.view = uploadProgressView;
            view.setMaxProgress(maxValue);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            updateView();
        }
    }

    /**
     * Replays state to a freshly attached view: it shows the last progress while an upload runs,
     * and otherwise hides the view.
     */
    private void updateView() {
        if (view != null) {
            if (uploading) {
                view.setProgress(uploadProgress);
            } else {
                view.hide();
            }
        }
    }

    @Override
    public void detach(UploadProgressDisplay uploadProgressView) {
        // Only the current display can detach, so a stale view detaching after another took over
        // leaves the subscription in place.
        if (view == uploadProgressView) {
            this.view = null;
            EventBus.getDefault().unregister(this);
        }
    }

    private UploadProgressDisplay view;

    private final long timeout = 10000;

    int uploadState = 0;

    private static UploadPresenterImpl instance;
    private boolean uploading = false;
    private int uploadProgress = 0;

    /**
     * With no view attached the event is dropped whole, so progress and the uploading flag do not
     * advance while no badge is shown.
     */
    public void onEventMainThread(PublishVideoProgressEvent videoProgressEvent) {
        if (view != null) {
            view.show();
            uploadProgress = videoProgressEvent.getProgress();
            view.setProgress(uploadProgress);
            Logger2.logVerbose("onEventMainThread", "updateProgress = " + uploadProgress);
            if (uploadProgress >= maxValue) {
                view.hide();
            }
            uploading = true;

            if (videoProgressEvent.getMsgType() == 0) {
                // 上传进度
                view.setDes("上传中");
            } else if (videoProgressEvent.getMsgType() == 1) {
                // 保存进度
                view.setDes("保存中");
            } else {
                // 默认进度
                int des = videoProgressEvent.getProgress() % 3;
                // For other message types the label cycles with progress mod 3; for example, 41
                // gives 2 and shows three dots.
                if (des == 0) {
                    view.setDes(".");
                } else if (des == 1) {
                    view.setDes("..");
                } else {
                    view.setDes("...");
                }
            }

            // Process type 100 ends the upload with a success toast, worded for saving when the
            // message type is 1. Types -2 and -1 end it with failure toasts. Each end clears
            // uploading, so the next attach hides the badge.
            if (videoProgressEvent.getProcessType() == 100) {
                if (videoProgressEvent.getMsgType() == 1) {
                    view.showMessage("保存成功，前往\"个人主页-草稿箱\"查看");
                } else {
                    view.showMessage("发布成功，前往\"个人主页\"查看");
                }
                uploading = false;
                view.hide();
            } else if (videoProgressEvent.getProcessType() == -2) {
                view.showMessage("发布失败，前往\"个人主页\"查看");
                uploading = false;
                view.hide();
            } else if (videoProgressEvent.getProcessType() == -1) {
                view.showMessage("合成失败，前往\"个人主页\"查看");
                uploading = false;
                view.hide();
            }
        }
    }

    @Override
    public boolean bind() {
        return true;
    }

    @Override
    public void unbind() {

    }

    @Override
    public PresenterType getPresenterType() {
        return null;
    }

    /**
     * Lazily creates the shared instance with a double-checked lock.
     */
    public static UploadPresenterImpl getInstance() {
        if (instance == null) {
            synchronized (UploadViewManagerImpl.class) {
                if (instance == null) {
                    instance = new UploadPresenterImpl();
                }
            }
        }
        return instance;
    }
}
