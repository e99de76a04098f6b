package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;

import java.util.List;

/**
 * View for the top menu tabs: tab bar visibility, menus shown anew or updated in place, the
 * selected tab, default menus and the follow tab's dot.
 */
public interface MenuView extends ContextView {
    void setTabBarVisible(boolean visible);

    void showMenus(List<MenuConfig.MenuConfigInnerItem> items);
    void updateMenus(List<MenuConfig.MenuConfigInnerItem> items);

    void setSelectedTab(int tabId);

    void showDefaultMenus();
    void resetDefaultMenus();
    void showFollowTabDot();
}
