package com.lanmerio.ypcommondefinemodule.model;

import com.a.b.a.c_2;

import java.util.List;

/**
 * Top and bottom menu item lists, keyed by their serialized names.
 */
public class MenuConfig extends BaseSerialModel {
    @c_2(a = "top")
    public List<MenuConfigInnerItem> top;
    @c_2(a = "bottom")
    public List<MenuConfigInnerItem> bottom;

    public static class MenuConfigInnerItem extends BaseSerialModel {
        @c_2(a = "id")
        public int id;
        @c_2(a = "name")
        public String name;
        @c_2(a = "selected")
        public int selected;
        @c_2(a = "url")
        public String url;

        /**
         * Lets callers build items directly; selected is an int flag, not a boolean.
         */
        public MenuConfigInnerItem(int id, String name, int selected, String url) {
            this.id = id;
            this.name = name;
            this.selected = selected;
            this.url = url;
        }
    }
}
