/*
 * Describes a web-page share request. It has plain text fields (title, description, icon, link,
 * type, way) and the parts of a composed share image: a placeholder picture, text overlays for the
 * nickname and invite code, and image overlays for the QR code and avatar, each placed by a Pos.
 * Sizes, coordinates and font values are all kept as strings, so callers must parse them before
 * drawing. Only target and activity have setters; every other field is read-only here.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class ShareWebModel {
    private String title;
    private String desc;
    private String icon;
    private String shareUrl;
    private String shareType;
    private String shareWay;
    /**
     * An int, unlike the other descriptive fields, and one of only two values that can be changed
     * after the object is filled.
     */
    private int target;
    private String activity;
    private String hash;
    /**
     * A list of picture URLs. The getter returns the stored list itself, so changes made by a
     * caller show up in this object.
     */
    private List<String> sharePics;
    private String shareDesc;
    private PlaceholderPic placeholderPic;
    private Nickname nickname;
    /**
     * Reuses the Nickname type, so the invite code carries its text together with a font size, a
     * font colour and a Pos, the same as the nickname overlay.
     */
    private Nickname inviteCode;
    private Qrcode qrcode;
    /**
     * Reuses the Qrcode type, so the avatar is only an image URL plus the Pos where it is drawn.
     */
    private Qrcode avatar;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareWay() {
        return shareWay;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getHash() {
        return hash;
    }

    public List<String> getSharePics() {
        return sharePics;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public PlaceholderPic getPlaceholderPic() {
        return placeholderPic;
    }

    public Nickname getNickname() {
        return nickname;
    }

    public Nickname getInviteCode() {
        return inviteCode;
    }

    public Qrcode getQrcode() {
        return qrcode;
    }

    public Qrcode getAvatar() {
        return avatar;
    }

    public static class PlaceholderPic {
        private String url;
        /**
         * Width and height are strings, not numbers, so any arithmetic needs a parse first.
         */
        private String width;
        private String height;

        public String getUrl() {
            return url;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }

    public static class Nickname {
        private String value;
        private String fontSize;
        private String fontColor;
        private Pos pos;

        public String getValue() {
            return value;
        }

        public String getFontSize() {
            return fontSize;
        }

        public String getFontColor() {
            return fontColor;
        }

        public Pos getPos() {
            return pos;
        }
    }

    public static class Qrcode {
        private String url;
        private Pos pos;

        public String getUrl() {
            return url;
        }

        public Pos getPos() {
            return pos;
        }
    }

    /**
     * Shared by both overlay types. x, y, width and height are all strings and are returned
     * without any conversion.
     */
    public static class Pos {
        private String x;
        private String y;
        private String width;
        private String height;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }

}
