/*
 * Delivers a MenuConfig to listeners of global configuration changes; the event only holds it and
 * returns it.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.MenuConfig;

/**
 * 全局配置监听
 */
public class MenuConfigEvent {
    private MenuConfig menuConfig;

    public MenuConfigEvent(MenuConfig menuConfig) {
        this.menuConfig = menuConfig;
    }

    public MenuConfig getMenuConfig() {
        return menuConfig;
    }
}
