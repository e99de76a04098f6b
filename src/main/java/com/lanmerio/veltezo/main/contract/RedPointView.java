package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.event.RedPointEvent;

/**
 * Controls red point badges for messages, fans and comments, plus a count.
 */
public interface RedPointView {
    void setMessageVisible(boolean visible);
    void setFansVisible(boolean visible);
    void setCommentVisible(boolean visible);
    void setRedPointCount(int count);
    void setRedPointVisible(boolean visible);
    void hideRedPoints();

    void onRedPointEvent(RedPointEvent event, boolean targetPanel);
}
