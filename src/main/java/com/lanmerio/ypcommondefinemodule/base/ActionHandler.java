package com.lanmerio.ypcommondefinemodule.base;

import android.content.Context;

//执行操作
public interface ActionHandler extends EventMarker {
    /**
     * Runs the action with that id, with an extra string argument.
     */
    void handleAction(int actionId, Context contextView, String extra);
}
