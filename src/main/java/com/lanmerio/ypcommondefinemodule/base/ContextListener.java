package com.lanmerio.ypcommondefinemodule.base;

import android.content.Context;

public interface ContextListener extends EventMarker {
    /**
     * Called with the context when it is attached.
     */
    void onAttachContext(Context contextView);
}
