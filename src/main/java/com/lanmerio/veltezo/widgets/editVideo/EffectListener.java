/*
 * Callbacks while an effect is edited: range changes, effect changes, and dismissal of the editor.
 */
package com.lanmerio.veltezo.widgets.editVideo;

import com.lanmerio.ypcommondefinemodule.model.EffectInfo;

/**
 * 素材编辑时的监听器
 */
public interface EffectListener {
    /**
     * 素材信息发生变化的时候的回调
     */
    void onRangeChanged(int start, int end);

    void onEffectChanged(EffectInfo effect);

    void onEditDismissed();
}
