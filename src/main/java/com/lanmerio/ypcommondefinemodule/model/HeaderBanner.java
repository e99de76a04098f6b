/*
 * Describes one banner entry with a type, images, a link and two text lines, and passes it across
 * components as a Parcel. The title and subtitle getters never return null, while the image, icon
 * and link getters pass stored values through as they are.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HeaderBanner implements Parcelable {

    private int    type;
    private String icon;
    private String image;
    private String url;
    private String title;
    private String sub_title;

    public HeaderBanner() {
    }

    /**
     * Reads type first, then image, url, title, sub_title and icon; icon is declared second but
     * parcelled last, and writeToParcel keeps the same order.
     */
    protected HeaderBanner(Parcel in) {
        type = in.readInt();
        image = in.readString();
        url = in.readString();
        title = in.readString();
        sub_title = in.readString();
        icon = in.readString();
    }

    public static final Creator<HeaderBanner> CREATOR = new Creator<HeaderBanner>() {
        @Override
        public HeaderBanner createFromParcel(Parcel in) {
            return new HeaderBanner(in);
        }

        @Override
        public HeaderBanner[] newArray(int size) {
            return new HeaderBanner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(sub_title);
        dest.writeString(icon);
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        // Maps both null and an empty title to "", so views can set it without a null check.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getSub_title() {
        return TextUtils.isEmpty(sub_title) ? "" : sub_title;
    }

    public String getIcon() {
        return icon;
    }
}
