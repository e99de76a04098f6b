/*
 * A Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip yields a fresh, empty object.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CountItemModel implements Parcelable {

    public CountItemModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CountItemModel(Parcel in) {

    }

    /**
     * Android looks up this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<CountItemModel> CREATOR = new Creator<CountItemModel>() {
        @Override
        public CountItemModel createFromParcel(Parcel in) {
            return new CountItemModel(in);
        }

        @Override
        public CountItemModel[] newArray(int size) {
            return new CountItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
