package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.MessageInfoModel;

import java.util.List;

/**
 * View for the message list: shows, appends, error or empty states.
 */
public interface MessageListView extends ContextView {
    void refreshMessages();
    /**
     * appendData tells whether items extend the current list or replace it.
     */
    void showMessages(List<MessageInfoModel.ListBean> items, boolean appendData);
    void showMessageError(String msg);
    void showEmptyMessages();
    void showErrorMessages();
    void hideMessages();
}
