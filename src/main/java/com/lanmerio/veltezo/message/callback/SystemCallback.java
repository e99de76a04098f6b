/*
 * Receives the outcome of a system-message page request: either the parsed page or an error text.
 */
package com.lanmerio.veltezo.message.callback;

import com.lanmerio.ypcommondefinemodule.model.MsgSystemModel;

public interface SystemCallback extends Callback2 {

    void onDataLoaded(MsgSystemModel model);
    void onError(String errMsg);
}
