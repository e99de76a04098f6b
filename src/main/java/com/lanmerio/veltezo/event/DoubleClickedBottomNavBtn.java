/*
 * Reports a repeated tap on a bottom navigation button, identified only by the tab id passed in.
 */
package com.lanmerio.veltezo.event;

/**
 *
 * 连续点击底部导航栏按钮
 */

public class DoubleClickedBottomNavBtn {
    int tabId;

    public int getTabId() {
        return tabId;
    }

    public DoubleClickedBottomNavBtn(int tabId) {
        this.tabId = tabId;
    }
}
