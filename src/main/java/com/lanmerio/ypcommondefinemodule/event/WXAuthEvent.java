package com.lanmerio.ypcommondefinemodule.event;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event
 * @ClassName: WXAuthEvent
 * @Description: WX App认证事件
 */
public class WXAuthEvent {
    /**
     * A public, mutable code handed from the WX auth callback to whoever subscribes.
     */
    public String code;

    public WXAuthEvent(String code) {
        this.code = code;
    }
}
