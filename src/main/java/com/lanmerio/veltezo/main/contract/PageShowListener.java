package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Called when the page becomes visible.
 */
public interface PageShowListener extends EventMarker {
    void onPageShow();
}
