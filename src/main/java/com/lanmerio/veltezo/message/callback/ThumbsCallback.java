/*
 * Receives the outcome of a likes page request: either the parsed page or an error text.
 */
package com.lanmerio.veltezo.message.callback;

import com.lanmerio.ypcommondefinemodule.model.MsgThumbsModel;

public interface ThumbsCallback extends Callback2 {

    void onDataLoaded(MsgThumbsModel model);
    void onError(String errMsg);
}
