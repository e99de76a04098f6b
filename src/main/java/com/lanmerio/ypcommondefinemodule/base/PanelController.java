package com.lanmerio.ypcommondefinemodule.base;

import android.view.View;

/**
 * Presenter of a member's centre page: loads its data, handles item and menu clicks, and
 * registers for events while the page is shown.
 */
public interface PanelController extends EventMarker {
    void refresh();
    void onItemClicked(int position, View view);
    /**
     * Receives the list view along with the member id and the tab tag.
     */
    void attachView(ItemListView itemListView,String memberId, String tabTag);
    void loadMore();
    void dismissReportDialog();
    void onMoreClicked();
    void registerEvents();
    void unregisterEvents();
}
