/*
 * Extends the paging presenter with opening a liker's member page and opening an item's action
 * link.
 */
package com.lanmerio.veltezo.message.callback;

import com.lanmerio.ypcommondefinemodule.model.MsgThumbsModel;

public interface ThumbsPresenter extends Presenter<ThumbsView> {
    void openMemberCenter(MsgThumbsModel.ItemsBean bean);

    void openAction(MsgThumbsModel.ItemsBean bean);
}
