/*
 * Tracks whether a video upload is in progress by listening for PublishVideoProgressEvent on
 * EventBus's default bus between bind and unbind. Each event records its message type. publishing
 * is true only for progress strictly between 0 and 100, so 0, 100 or any out-of-range value reads
 * as not publishing.
 */
package com.lanmerio.veltezo.presenter2;

import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.base.StatusSource;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.PublishVideoProgressEvent;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

public class PublishVideoProgressPresenter implements StatusSource, PresenterBase {

    private boolean publishing = false;
    /**
     * Stays -1 until the first event arrives.
     */
    private int msgType = -1;

    @Override
    public boolean bind() {
        Logger2.logVerbose("PublishVideoProgressPresenter", "init");
        EventBus.getDefault().register(this);
        // Returns false even though registration has already happened.
        return false;
    }

    @Override
    public void unbind() {
        Logger2.logVerbose("PublishVideoProgressPresenter", "unInit");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTPublishVideoProgress;
    }

    @Override
    public boolean isPublishing() {
        return this.publishing;
    }

    @Override
    public int getMsgType() {
        return this.msgType;
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread naming, so both
     * fields are written there.
     */
    public void onEventMainThread(PublishVideoProgressEvent event) {
        Logger2.logVerbose("PublishVideoProgressPresenter", "PublishVideoProgressEvent, progress is:" + event.getProgress());
        this.msgType = event.getMsgType();
        if (event.getProgress() < 100 && event.getProgress() > 0) {
            this.publishing = true;
        } else {
            this.publishing = false;
        }
    }
}
