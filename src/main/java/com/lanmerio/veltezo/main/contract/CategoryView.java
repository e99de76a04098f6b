package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;

import java.util.List;

/**
 * Category list view with a title; appendItems adds items starting at fromPosition.
 */
public interface CategoryView extends ContextView {
    void createExtras();

    void showNoNetwork();
    void showRefreshing();
    void notifyDataChanged();

    void showTitle(String title);

    void showItems(List<Object> items);
    void appendItems(List<Object> items, int fromPosition);
}
