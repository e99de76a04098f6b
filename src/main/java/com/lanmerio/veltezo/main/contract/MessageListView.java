package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.MessageInfoModel;

import java.util.List;

/**
 * View for the message list: the cached messages, comment pages, the no-more footer, and the
 * push banner.
 */
public interface MessageListView extends ContextView {
    void showCachedMessages();
    /**
     * firstPage tells whether items replace the list after the cached messages or are appended.
     */
    void showMessages(List<MessageInfoModel.ListBean> items, boolean firstPage);
    void showNoMoreData(String msg);
    void hidePushBanner();
    void showPushBanner();
    void showNoMoreData();
}
