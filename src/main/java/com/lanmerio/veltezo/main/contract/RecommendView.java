package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.PresenterBase;

/**
 * Presenter for recommendations that drives a message list view and its loading state.
 */
public interface RecommendView extends PresenterBase {
    void onInit();

    void attachMessageView(MessageListView view);
    void showRecommendLoading();
    void hideRecommendLoading();
    void refreshRecommend();

    void onDestroyView();
}
