package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.PresenterBase;

/**
 * Presenter for the message list's H5 comment pages and its push banner.
 */
public interface RecommendView extends PresenterBase {
    void updatePushBanner();

    void attachMessageView(MessageListView view);
    void onPushBannerCloseClicked();
    void onPushBannerOpenClicked();
    void refreshComments();

    void loadMoreComments();
}
