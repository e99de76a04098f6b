package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;

import java.util.List;

/**
 * View for the menu tabs: visibility, full or appended menu lists, selected tab, default menus, follow dot.
 */
public interface MenuView extends ContextView {
    void setMenuVisible(boolean visible);

    void showMenus(List<MenuConfig.MenuConfigInnerItem> items);
    void appendMenus(List<MenuConfig.MenuConfigInnerItem> items);

    void setSelectedTab(int position);

    void showDefaultMenus();
    void resetDefaultMenus();
    void showFollowTabDot();
}
