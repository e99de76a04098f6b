package com.lanmerio.veltezo.widgets.editVideo;

import com.lanmerio.ypcommondefinemodule.model.EffectInfo;

/**
 * 效果过滤器
 */
public interface EffectFilter {
    /**
     * Receives the effect built for the chosen list position.
     */
    boolean onEffectSelected(EffectInfo effect, int position);
}
