/*
 * Parcelable music category holding an int id, a name and an icon string. The Parcel constructor
 * reads the fields in the order writeToParcel writes them, one int then two strings, and CREATOR
 * exposes that constructor to Android's parcel machinery.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicCategoryModel implements Parcelable {

    private int category_id;
    private String name;
    private String icon;

    /**
     * The constructor is protected, so outside this package instances come from CREATOR or
     * subclasses. Adding a field needs a matching change here and in writeToParcel.
     */
    protected MusicCategoryModel(Parcel in) {
        category_id = in.readInt();
        name = in.readString();
        icon = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category_id);
        dest.writeString(name);
        dest.writeString(icon);
    }


    public static final Creator<MusicCategoryModel> CREATOR = new Creator<MusicCategoryModel>() {
        @Override
        public MusicCategoryModel createFromParcel(Parcel in) {
            return new MusicCategoryModel(in);
        }

        @Override
        public MusicCategoryModel[] newArray(int size) {
            return new MusicCategoryModel[size];
        }
    };

    public int getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
