package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.event.RedPointEvent;

/**
 * The bottom tab bar: the activity and task tab dots, whether message dot updates are stopped,
 * the bar's background and split line, the cash badge, and red point events.
 */
public interface RedPointView {
    void setActiveDotVisible(boolean visible);
    void setTaskDotVisible(boolean visible);
    void setMessageDotUpdateStopped(boolean stopped);
    void setBarBackground(int resId);
    void setSplitLineVisible(boolean visible);
    void updateCashBadge();

    void onRedPointEvent(RedPointEvent event, boolean autoRefresh);
}
