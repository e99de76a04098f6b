/*
 * Carries the id of the top tab that was double-tapped to ask for a refresh.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 * 双击顶部Tab去刷新
 */

public class DoubleClickHomeTabToRefreshEvent {
    int tabId;
    public DoubleClickHomeTabToRefreshEvent(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
