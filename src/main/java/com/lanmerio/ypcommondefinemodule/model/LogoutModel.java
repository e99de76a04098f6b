/*
 * Wraps a single MenuConfig in menu_config, with a plain getter and setter.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class LogoutModel {

    private MenuConfig menu_config;

    public void setMenu_config(MenuConfig menu_config) {
        this.menu_config = menu_config;
    }

    public MenuConfig getMenu_config() {
        return menu_config;
    }
}
