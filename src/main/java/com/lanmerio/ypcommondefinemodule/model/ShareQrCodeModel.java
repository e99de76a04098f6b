/*
 * Carries share-poster data: a background image, a QR code placement, and type, channel and
 * activity strings. Numeric values arrive as strings and become ints only when read, through the
 * shared getIntValue helper. A bad value therefore reads as 0 instead of failing parsing.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class ShareQrCodeModel extends BaseSerialModel {
    private String bgImg;
    private QrCode qrcode;
    private String type;
    private String channel;
    private String activity;

    public String getBgImg() {
        return bgImg;
    }

    public QrCode getQrcode() {
        return qrcode;
    }

    public String getType() {
        return type;
    }

    public int getChannel() {
        return getIntValue(channel);
    }

    /**
     * Parses the string as an int, falling back to 0 when it is missing or malformed.
     */
    private static int getIntValue(String intValue) {
        int value = 0;
        try {
            value = Integer.parseInt(intValue);
        } catch (Exception e) {

        }
        return value;
    }
    public String getActivity() {
        return "fy123456";
    }

    /**
     * Nested static class whose getters call the outer private getIntValue, so x, y, width and
     * height read as 0 when absent; for example, a width of "abc" gives 0.
     */
    public static class QrCode {
        private String url;
        private String x;
        private String y;
        private String width;
        private String height;

        public int getX() {
            return getIntValue(x);
        }

        public int getY() {
            return getIntValue(y);
        }

        public int getWidth() {
            return getIntValue(width);
        }

        public int getHeight() {
            return getIntValue(height);
        }

        public String getUrl() {
            return url;
        }

    }
}
