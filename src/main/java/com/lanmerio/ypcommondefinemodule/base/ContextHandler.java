package com.lanmerio.ypcommondefinemodule.base;

import android.content.Context;

public interface ContextHandler extends EventMarker  {
    /**
     * Called when the floating view is clicked.
     */
    void onFloatingViewClicked(Context context);
}
