/*
 * Shared presenter that feeds publish-video progress events from the default EventBus to one
 * attached ProgressView. The current progress and an uploading flag live in the single instance,
 * so a view attached later is shown the ongoing upload or hidden. Each event updates the value and
 * description and shows the view while uploading. On a finish or failure code it shows a toast,
 * clears the flag and hides the view.
 */
package com.lanmerio.veltezo.ypcommonui.widgets;

import android.widget.LinearLayout;

import com.lanmerio.veltezo.ypcommonutils.R;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.PublishVideoProgressEvent;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

public class UploadProgressPresenter implements ProgressPresenter {
    private final String tag = getClass().getSimpleName();
    private ProgressView view;
    private final int maxProgress = 100;
    private final long displayDurationMillis = 10000;
    int pendingCount = 0;
    private boolean uploading = false;

    @Override
    public void attachView(ProgressView progressView) {
        // A null view is ignored; a new non-null view replaces the previous one without detaching
        // it.
        if (progressView != null) {
            this.view = progressView;
            this.view.setMaxProgress(maxProgress);
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

            refreshView();
        }
    }

    private int progress = 0;

    private void refreshView() {

        if (view != null) {
            Logger2.logVerbose(tag, "checkShow");
            if (uploading) {
                this.view.setProgress(progress);
            } else {
                this.view.hide();
            }
        }
    }

    public void detachView(ProgressView iView) {
        // Only the currently attached view can detach, so a late call from an older view leaves a
        // newer one connected.
        if (view == iView) {
            this.view = null;
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(PublishVideoProgressEvent event) {
        // With no view attached the event is dropped entirely, so progress and the uploading flag
        // are not updated.
        if (view != null){
            progress = event.getProgress();
            this.view.setProgress(progress);
            if(progress>=100){
                view.hide();
            }
            uploading = true;
            if(event.getMsgType()==0){
                // The cast requires the attached view to be a LinearLayout, which is used here
                // only to reach resources.
                this.view.setDes(((LinearLayout) view).getResources().getString(R.string.string_uploading));
            }else if(event.getMsgType()==1){
                this.view.setDes(((LinearLayout) view).getResources().getString(R.string.string_video_saving));
            }else{
                // Any other message type shows one to three dots by progress modulo 3: 7 gives
                // "..", 9 gives ".".
                switch (event.getProgress() % 3) {
                    case 0:
                        this.view.setDes(".");
                        break;
                    case 1:
                        this.view.setDes("..");
                        break;
                    default:
                        this.view.setDes("...");
                        break;
                }
            }

            // Each of the three terminal codes clears the flag, so the show() below is skipped;
            // any other code keeps the upload running.
            if(event.getProcessType()==100){//完成
                if(event.getMsgType()==1){ // 保存成功
                    this.view.showToast(((LinearLayout) view).getResources().getString(R.string.string_video_save_success));
                }else{
                    this.view.showToast(((LinearLayout) view).getResources().getString(R.string.string_video_upload_success));
                }
                uploading = false;
                view.hide();
            }else if(event.getProcessType()==-2){//发布失败
                this.view.showToast(((LinearLayout) view).getResources().getString(R.string.string_video_upload_faild));
                uploading = false;
                view.hide();
            }else if(event.getProcessType()==-1){ // 视频合成失败
                this.view.showToast(((LinearLayout) view).getResources().getString(R.string.string_video_composite_error));
                uploading = false;
                view.hide();
            }
            if(uploading){
                view.show();
            }
        }
    }


    /**
     * bind always reports true and unbind does nothing, so the unbind call UploadProgressView
     * makes after hiding leaves this presenter registered.
     */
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

    private static UploadProgressPresenter instance;

    public static UploadProgressPresenter getInstance() {
        // The second check inside the lock stops two threads that both saw null from creating
        // separate instances.
        if (instance == null) {
            synchronized (UploadProgressPresenter.class) {
                if (instance == null) {
                    instance = new UploadProgressPresenter();
                }
            }
        }
        return instance;
    }
}
