/*
 * Gives a view's Android Context and dispatches EventMarker events to it, returning a boolean.
 */
package com.lanmerio.ypcommondefinemodule.base;

import android.content.Context;

public interface ContextView {
    boolean dispatchEvent(EventMarker eventMarker);
    Context getViewContext();
}
