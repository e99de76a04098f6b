package com.lanmerio.veltezo.widgets.editVideo;

import com.lanmerio.ypcommondefinemodule.model.EffectInfo;

/**
 * 效果过滤器
 */
public interface EffectFilter {
    /**
     * Returns true if the effect should be kept for the given type.
     */
    boolean accept(EffectInfo effect, int type);
}
