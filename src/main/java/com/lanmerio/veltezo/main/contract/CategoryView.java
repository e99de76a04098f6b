package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;

import java.util.List;

/**
 * View for the follow feed: the items, the empty state with its icon, the no-more footer, and
 * the list shown again scrolled to a position.
 */
public interface CategoryView extends ContextView {
    void showNoMoreData();

    void showNoNetwork();
    void showRefreshing();
    void notifyDataChanged();

    void showEmptyState(String iconUrl);

    void showItems(List<Object> items);
    void setItemsAndScrollTo(List<Object> items, int position);
}
