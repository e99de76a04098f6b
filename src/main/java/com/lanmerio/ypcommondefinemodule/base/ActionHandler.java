package com.lanmerio.ypcommondefinemodule.base;

import android.content.Context;

//执行操作
public interface ActionHandler extends EventMarker {
    /**
     * Runs the action with that id, with the dialog's action url.
     */
    void handleAction(int actionId, Context context, String actionUrl);
}
