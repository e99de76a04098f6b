/*
 * Adds a message-type filter and opening an item's action to the paging presenter for system
 * messages.
 */
package com.lanmerio.veltezo.message.callback;

import com.lanmerio.ypcommondefinemodule.model.MsgSystemModel;

public interface SystemPresenter extends Presenter<SystemView> {
    void openAction(MsgSystemModel.ItemsBean bean);

    void setType(String type);
}
