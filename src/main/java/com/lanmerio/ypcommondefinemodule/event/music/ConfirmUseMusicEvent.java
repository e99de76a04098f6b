/*
 * Event wrapping one EffectInfo, stored at construction and returned unchanged by getEffectInfo;
 * there is no setter.
 */
package com.lanmerio.ypcommondefinemodule.event.music;

import com.lanmerio.ypcommondefinemodule.model.EffectInfo;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event.music
 * @ClassName: ConfirmUseMusicEvent
 */
public class ConfirmUseMusicEvent {
    private EffectInfo effectInfo;

    public ConfirmUseMusicEvent(EffectInfo effectInfo){
        this.effectInfo = effectInfo;
    }

    public EffectInfo getEffectInfo() {
        return effectInfo;
    }
}
