package com.lanmerio.veltezo.main.contract;

import android.view.View;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Handles clicks, refresh, release and dismiss for a list item, and shows or hides its menu.
 */
public interface ItemActionView extends EventMarker {
    void onChildClick(int id, View view);
    void onItemRefresh();
    void onItemRelease();
    void onItemDismiss();

    void showItemMenu();
    void hideItemMenu();
}
