/*
 * Parcelable pair of type and point strings that can be passed between Android components; only
 * point has a getter.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SignModel implements Parcelable {
    /**
     * type
     */
    private String type;
    /**
     * point
     */
    private String point;

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping either side would put
     * type into point and point into type.
     */
    protected SignModel(Parcel in) {
        type = in.readString();
        point = in.readString();
    }

    public static final Creator<SignModel> CREATOR = new Creator<SignModel>() {
        @Override
        public SignModel createFromParcel(Parcel in) {
            return new SignModel(in);
        }

        @Override
        public SignModel[] newArray(int size) {
            return new SignModel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(point);
    }

    public String getPoint() {
        return point;
    }
}
