package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Called when the page's view is destroyed.
 */
public interface PageShowListener extends EventMarker {
    void onPageDestroyed();
}
