package com.lanmerio.ypcommondefinemodule.base;

import android.content.Context;

public interface ContextListener extends EventMarker {
    /**
     * Shows the watch-task rules; called when the watch-task view is clicked.
     */
    void showWatchRules(Context context);
}
