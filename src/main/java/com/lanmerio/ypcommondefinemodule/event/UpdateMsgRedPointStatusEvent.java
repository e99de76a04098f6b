/*
 * Event with a single boolean, fixed at construction, that tells receivers whether updating of the
 * message red point should stop.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 * 更新消息小红点的状态
 */

public class UpdateMsgRedPointStatusEvent {

    private boolean stopUpdateMsgRedPoint;


    public UpdateMsgRedPointStatusEvent(boolean stopUpdateMsgRedPoint) {
        this.stopUpdateMsgRedPoint = stopUpdateMsgRedPoint;
    }

    public boolean isStopUpdateMsgRedPoint() {
        return stopUpdateMsgRedPoint;
    }
}
