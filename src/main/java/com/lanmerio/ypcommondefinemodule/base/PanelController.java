package com.lanmerio.ypcommondefinemodule.base;

import android.view.View;

/**
 * Controls a panel from showing through item binding and selection to hiding and reset.
 */
public interface PanelController extends EventMarker {
    void show();
    void bindView(int position, View view);
    /**
     * Receives the list view along with the chosen title and message.
     */
    void onSelect(ItemListView itemListView,String title, String message);
    void hide();
    void onClick();
    void onDismiss();
    void reset();
    void onShow();
}
