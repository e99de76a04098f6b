/*
 * Describes a channel tab switch by the page id left and the page id now shown; the constructor
 * takes the previous one first.
 */
package com.lanmerio.ypcommondefinemodule.event;

//告知频道tab 切换页了
public class ChannelTabSwitchEvent {
    private int lastPageId;
    private int curPageId;

    public ChannelTabSwitchEvent(int lastPageId, int curPageId) {
        this.lastPageId = lastPageId;
        this.curPageId = curPageId;
    }

    public int getCurPageId() {
        return curPageId;
    }

    public int getLastPageId() {
        return lastPageId;
    }
}
