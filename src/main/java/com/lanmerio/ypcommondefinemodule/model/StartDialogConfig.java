/*
 * Settings for a start dialog: an enable flag, an icon, a title, a description, a highlighted-text
 * string, and two action blocks. Each action block has a URL, an int type, a colour and a text.
 * ButtonInfoBean only inherits BottomInfoBean, so both blocks have the same shape and are read the
 * same way.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class StartDialogConfig {
    /**
     * Stored as an int and not a boolean. This class has no helper that maps it to on or off, so
     * each caller decides which values count as enabled.
     */
    private int enable;
    private String icon;
    private String desc;
    private String title;
    private String hightColorText;
    private BottomInfoBean bottomInfo;
    private ButtonInfoBean buttonInfo;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getHightColorText() {
        return hightColorText;
    }

    public BottomInfoBean getBottomInfo() {
        return bottomInfo;
    }

    public ButtonInfoBean getButtonInfo() {
        return buttonInfo;
    }

    /**
     * Action block with a URL, an int type, a colour string and a text, all read-only. The button
     * block reuses this class through inheritance.
     */
    public static class BottomInfoBean {
        private String url;
        private int type;
        private String color;
        private String text;

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public String getColor() {
            return color;
        }

        public String getText() {
            return text;
        }
    }

    /** The button carries what the bottom line does: url, type, colour and text. */
    public static class ButtonInfoBean extends BottomInfoBean {
    }

}
