package com.lanmerio.ypcommondefinemodule.base;

import android.content.Context;

public interface ContextHandler extends EventMarker  {
    /**
     * Called with the context when attached.
     */
    void onAttach(Context contextView);
}
