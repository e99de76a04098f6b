/*
 * Turns the app bar's raw vertical offsets into three states and calls onStateChanged only when
 * the state changes. Subclasses implement onStateChanged. The last state is kept in a field that
 * starts as IDLE, so a first offset that is only partly scrolled gives no callback.
 */
package com.lanmerio.veltezo.main.contract;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    private AppBarState currentState = AppBarState.IDLE;

    public abstract void onStateChanged(AppBarLayout appBar, AppBarState state);

    // Notifies only when the offset moves the bar into a different state.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED);
            }
            currentState = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            }
            currentState = AppBarState.COLLAPSED;
        } else {
            if (currentState != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE);
            }
            currentState = AppBarState.IDLE;
        }
    }

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
