package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Receives bottom tab switches and clicks on the take-video tab.
 */
public interface VideoScrollView extends EventMarker {
    void onTabSwitched(int lastTabId, int curTabId);

    void onTakeVideoClicked();
}
