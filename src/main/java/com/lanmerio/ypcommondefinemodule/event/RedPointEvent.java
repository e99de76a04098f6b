/*
 * Pairs a RedPoint model with a flag telling whether it came from an automatic refresh; both
 * fields are package-visible.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.RedPoint;

public class RedPointEvent {

    RedPoint redPoint;
    boolean isAutoRefresh;

    public RedPointEvent(RedPoint redPoint, boolean isAutoRefresh) {
        this.redPoint = redPoint;
        this.isAutoRefresh = isAutoRefresh;
    }

    public boolean isAutoRefresh() {
        return isAutoRefresh;
    }

    public RedPoint getRedPoint() {
        return redPoint;
    }
}
