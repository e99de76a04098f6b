package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.event.HomeTabCommentEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.MessageCommentEvent;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;

import java.util.List;

/**
 * Reacts to bottom tab switches, menu updates, login and comment events, and updates the bubble's
 * visibility.
 */
public interface EventHandler {
    /**
     * Receives both the previous and the new tab id.
     */
    void switchTab(int oldTabId, int newTabId);
    void updateMenu(List<MenuConfig.MenuConfigInnerItem> items);
    void onLogin(LoginEvent event);
    void onMessageComment(MessageCommentEvent event);
    void onHomeTabComment(HomeTabCommentEvent event);
    void updateBubbleVisibility(boolean visible);
}
