/*
 * Event holding a page id; the field is package-private, so code in the same package can reach it
 * without the getter.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event
 * @ClassName: TopNavBarSwitchEvent
 * @Description: TopNavBar切换的事件
 */
public class TopNavBarSwitchEvent {

    int pageId;

    public TopNavBarSwitchEvent(int pageId) {
        this.pageId = pageId;
    }

    public int getPageId() {
        return pageId;
    }
}
