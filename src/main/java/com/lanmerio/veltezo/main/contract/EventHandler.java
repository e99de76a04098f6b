package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.event.HomeTabCommentEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.MessageCommentEvent;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;

import java.util.List;

/**
 * Reacts to position changes, menu updates, login, comment events and visibility changes.
 */
public interface EventHandler {
    /**
     * Receives both the previous and the new position.
     */
    void onPositionChanged(int oldPos, int newPos);
    void updateMenu(List<MenuConfig.MenuConfigInnerItem> items);
    void onLogin(LoginEvent event);
    void onMessageComment(MessageCommentEvent event);
    void onHomeTabComment(HomeTabCommentEvent event);
    void onVisibilityChanged(boolean visible);
}
