/*
 * Two share presets, wb and other, each a Config with a title, a description and a cover. Both
 * classes expose only getters, so nothing in them changes the values once the object has been
 * filled.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class ShareConfigModel extends BaseSerialModel {
    private Config wb;
    private Config other;

    public Config getWb() {
        return wb;
    }

    public Config getOther() {
        return other;
    }

    public static class Config extends BaseSerialModel {
        private String share_title;
        private String share_desc;
        private String cover;

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getCover() {
            return cover;
        }

    }

}
