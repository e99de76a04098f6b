/*
 * Carries one flag, defaulting to false but always set by the constructor, read via isShown.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 *
 * 关注页面刷成功了事件
 */

public class NewFollowVideoEvent {
    private boolean isShown = false;
    public NewFollowVideoEvent(boolean isShown){
        this.isShown = isShown;
    }

    public boolean isShown(){
        return isShown;
    }

}
