/*
 * Groups menu entries into a top list and a bottom list. Each entry carries an id, a name, an int
 * selected flag and a URL under matching JSON keys, and both classes extend BaseSerialModel.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuConfig extends BaseSerialModel {
    @SerializedName("top")
    public List<MenuConfigInnerItem> top;
    @SerializedName("bottom")
    public List<MenuConfigInnerItem> bottom;

    public static class MenuConfigInnerItem extends BaseSerialModel {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("selected")
        public int selected;
        @SerializedName("url")
        public String url;

        /**
         * Lets code build entries directly, not only through JSON.
         */
        public MenuConfigInnerItem(int id, String name, int selected, String url) {
            this.id = id;
            this.name = name;
            this.selected = selected;
            this.url = url;
        }
    }
}
