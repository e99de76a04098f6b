/*
 * Describes one menu category with public fields and parcels them in declaration order:
 * category_id, name, icon, desc.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeMenuModel implements Parcelable {
    public int category_id;
    public String name;
    public String icon;
    public String desc;

    public HomeMenuModel() {
    }

    /**
     * Sets only the id and name; icon and desc stay null and are written to the Parcel as null.
     */
    public HomeMenuModel(int category_id, String name) {
        this.name = name;
        this.category_id = category_id;
    }

    /**
     * Reads in the same order writeToParcel writes, so a field added on one side must be added at
     * the same slot on the other.
     */
    protected HomeMenuModel(Parcel in) {
        category_id = in.readInt();
        name = in.readString();
        icon = in.readString();
        desc = in.readString();
    }

    public static final Creator<HomeMenuModel> CREATOR = new Creator<HomeMenuModel>() {
        @Override
        public HomeMenuModel createFromParcel(Parcel in) {
            return new HomeMenuModel(in);
        }

        @Override
        public HomeMenuModel[] newArray(int size) {
            return new HomeMenuModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category_id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(desc);
    }
}
