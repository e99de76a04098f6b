/*
 * Carries a big and a small image, a jump URL and a jump type, and parcels them in that order. The
 * public constants give names to the four jump type codes so callers can branch on
 * getImage_jump_type.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HopeLoginConfig implements Parcelable {

    public static final int TO_H5          = 100; //跳到H5
    public static final int TO_SMALL_VIDEO = 200; //跳到视频列表
    public static final int TO_HOME        = 300; //跳到主页面
    public static final int TO_PERSON      = 400; //跳到个人中心

    private String image_big;
    private String image_small;
    private String image_jump_url;
    //类型 100：H5，200: 视频列表页 300:主页 400: 个人中心
    private int    image_jump_type;

    /**
     * The only constructor reads a Parcel; the strings come first and the int type last, matching
     * writeToParcel.
     */
    protected HopeLoginConfig(Parcel in) {
        image_big = in.readString();
        image_small = in.readString();
        image_jump_url = in.readString();
        image_jump_type = in.readInt();
    }

    public static final Creator<HopeLoginConfig> CREATOR = new Creator<HopeLoginConfig>() {
        @Override
        public HopeLoginConfig createFromParcel(Parcel in) {
            return new HopeLoginConfig(in);
        }

        @Override
        public HopeLoginConfig[] newArray(int size) {
            return new HopeLoginConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_big);
        dest.writeString(image_small);
        dest.writeString(image_jump_url);
        dest.writeInt(image_jump_type);
    }

    public String getImage_big() {
        return image_big;
    }

    public String getImage_small() {
        return image_small;
    }

    public String getImage_jump_url() {
        return image_jump_url;
    }

    /**
     * Returns the raw code; a value outside the four constants is passed through unchanged, so a
     * caller that switches on it falls to its default case.
     */
    public int getImage_jump_type() {
        return image_jump_type;
    }
}
