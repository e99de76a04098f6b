package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Receives list scroll deltas and refresh requests.
 */
public interface VideoScrollView extends EventMarker {
    void onScrolled(int sx, int sy);

    void onRefresh();
}
