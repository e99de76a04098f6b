/*
 * Holds the look of a navigation bar (height, background colour, font size and text colours) and
 * lets it travel between Android components as a Parcelable. Each getter falls back to its
 * DEFAULT_ constant when the stored value is unusable, meaning a number that is not positive or a
 * string that is null or empty.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class IndexNavConfig implements Parcelable {

    /**
     * These defaults serve as initial field values and as getter fallbacks, so a parcel carrying 0
     * or an empty string still yields them.
     */
    private static final String DEFAULT_TEXT_COLOR = "#999999";
    private static final String DEFAULT_SELECTED_TEXT_COLOR = "#fd5d47";
    private static final String DEFAULT_COLOR = "#ffffff";
    private static final int DEFAULT_HEIGHT = 84;
    private static final int DEFAULT_SIZE = 16;

    private int height = DEFAULT_HEIGHT;
    private String color = DEFAULT_COLOR;
    private int font_size = DEFAULT_SIZE;
    private String text_color = DEFAULT_TEXT_COLOR;
    private String selected_text_color = DEFAULT_SELECTED_TEXT_COLOR;


    public IndexNavConfig() {

    }

    /**
     * Reads in writeToParcel's order: int, string, int, string, string. Changing one side alone
     * shifts every later field.
     */
    protected IndexNavConfig(Parcel in) {
        height = in.readInt();
        color = in.readString();
        font_size = in.readInt();
        text_color = in.readString();
        selected_text_color = in.readString();
    }

    public static final Creator<IndexNavConfig> CREATOR = new Creator<IndexNavConfig>() {
        @Override
        public IndexNavConfig createFromParcel(Parcel in) {
            return new IndexNavConfig(in);
        }

        @Override
        public IndexNavConfig[] newArray(int size) {
            return new IndexNavConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(height);
        dest.writeString(color);
        dest.writeInt(font_size);
        dest.writeString(text_color);
        dest.writeString(selected_text_color);
    }

    public int getHeight() {
        // For example, a height of 0 or -5 returns 84, and only positive values pass through.
        return height > 0 ? height : DEFAULT_HEIGHT;
    }

    public String getColor() {
        return TextUtils.isEmpty(color) ? DEFAULT_COLOR : color;
    }

    public int getFontSize() {
        return font_size > 0 ? font_size : DEFAULT_SIZE;
    }

    public int getSelectedFontSize() {
        // This is one more than getFontSize, so with no valid size it returns 16 + 1 = 17.
        return getFontSize() + 1;
    }

    public String getTextColor() {
        return TextUtils.isEmpty(text_color) ? DEFAULT_TEXT_COLOR : text_color;
    }

    public String getSelectedTextColor() {
        return TextUtils.isEmpty(selected_text_color) ? DEFAULT_SELECTED_TEXT_COLOR : selected_text_color;
    }
}
