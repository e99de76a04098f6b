/*
 * Holds a daily notice: a today string, a display flag, a display duration and a list of items,
 * each item carrying colors, text, an int type and a url. Both classes are Parcelable with
 * matching write and read orders, and neither declares a public constructor, so instances here
 * come from a Parcel.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 每日通知model
 */

public class DailyNoticeModel implements Parcelable {

    private String today;
    private int is_display;
    private int duration;
    private List<DailyNoticeItem> items;


    /**
     * createTypedArrayList uses DailyNoticeItem.CREATOR to rebuild the list written by
     * writeTypedList; a null list written comes back null.
     */
    protected DailyNoticeModel(Parcel in) {
        today = in.readString();
        is_display = in.readInt();
        duration = in.readInt();
        items = in.createTypedArrayList(DailyNoticeItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(today);
        dest.writeInt(is_display);
        dest.writeInt(duration);
        dest.writeTypedList(items);
    }


    public static final Creator<DailyNoticeModel> CREATOR = new Creator<DailyNoticeModel>() {
        @Override
        public DailyNoticeModel createFromParcel(Parcel in) {
            return new DailyNoticeModel(in);
        }

        @Override
        public DailyNoticeModel[] newArray(int size) {
            return new DailyNoticeModel[size];
        }
    };


    public String getToday() {
        return today;
    }

    /**
     * True only when is_display is exactly 1.
     */
    public boolean is_display() {
        return is_display == 1;
    }

    // 未设置或非正数时默认为3
    public int getDuration() {
        // Example: duration 0 or -5 returns 3, duration 8 returns 8.
        return duration <= 0 ? 3 : duration;
    }

    public List<DailyNoticeItem> getItems() {
        return items;
    }


    /**
     * One notice entry, parceled as bg_color, text_color, text, type, url; the int type sits
     * between strings, so reads must keep that order.
     */
    public static class DailyNoticeItem implements Parcelable {
        private String bg_color;
        /**
         * 文本颜色
         */
        private String text_color;
        private String text;
        private int type; //类型
        private String url;

        protected DailyNoticeItem(Parcel in) {
            bg_color = in.readString();
            text_color = in.readString();
            text = in.readString();
            type = in.readInt();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bg_color);
            dest.writeString(text_color);
            dest.writeString(text);
            dest.writeInt(type);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DailyNoticeItem> CREATOR = new Creator<DailyNoticeItem>() {
            @Override
            public DailyNoticeItem createFromParcel(Parcel in) {
                return new DailyNoticeItem(in);
            }

            @Override
            public DailyNoticeItem[] newArray(int size) {
                return new DailyNoticeItem[size];
            }
        };

        public String getBg_color() {
            return bg_color;
        }

        public String getText_color() {
            return text_color;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Only the two color fields can be changed after creation.
         */
        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }
    }
}
