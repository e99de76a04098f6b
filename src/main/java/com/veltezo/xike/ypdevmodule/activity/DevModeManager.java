/*
 * A singleton toggle for the effective-exposure highlight flag, registered as a manager so
 * dev-tool screens can read and flip it through the ToggleView interface. attach and release do
 * nothing, and attach always reports success.
 */
package com.veltezo.xike.ypdevmodule.activity;

import android.content.Context;

import com.lanmerio.ypcommondefinemodule.base.ToggleView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;

public class DevModeManager implements ToggleView {

    /**
     * 单例
     */
    private static volatile DevModeManager INSTANCE = null;

    /**
     * 是否打开有效曝光高光
     */
    private boolean effectiveExposeEnabled = false;

    protected DevModeManager() {
    }

    /**
     * 获取单例
     */
    public static DevModeManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new DevModeManager();
        }
        return INSTANCE;
    }

    @Override
    public void release() {
    }

    @Override
    public boolean attach(Context aContext) {
        return true;
    }

    @Override
    public boolean setChecked(boolean aNeedChecked) {
        if (effectiveExposeEnabled != aNeedChecked) {
            effectiveExposeEnabled = aNeedChecked;
        }
        // Returns the stored state, so the caller sees the value now in effect.
        return isChecked();
    }

    @Override
    public ManagerType getManagerType() {
        // EncodeFragment looks this manager up by this type.
        return ManagerType.kMTDevModeManager;
    }

    @Override
    public boolean isChecked() {
        return effectiveExposeEnabled;
    }
}
