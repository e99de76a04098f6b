/*
 * Holds a banner payload, an integer time plus a list of FindBannerItemModel items, which Gson
 * fills from the keys "time" and "items" and which Android can pass between components as a
 * Parcelable. writeToParcel and the protected Parcel constructor must handle the same two values
 * in the same order, the int first and the list second.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonBannerModel implements Parcelable {
    @SerializedName("time")
    private int time;


    @SerializedName("items")
    private List<FindBannerItemModel> items;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public PersonBannerModel() {
    }

    public List<FindBannerItemModel> getItems() {
        return items;
    }

    public void setItems(List<FindBannerItemModel> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.time);
        // writeTypedList records a null list as a negative length, and createTypedArrayList turns
        // that back into null, so a missing items list stays null after the round trip.
        dest.writeTypedList(this.items);
    }

    protected PersonBannerModel(Parcel in) {
        this.time = in.readInt();
        this.items = in.createTypedArrayList(FindBannerItemModel.CREATOR);
    }

    public static final Creator<PersonBannerModel> CREATOR = new Creator<PersonBannerModel>() {
        @Override
        public PersonBannerModel createFromParcel(Parcel source) {
            return new PersonBannerModel(source);
        }

        @Override
        public PersonBannerModel[] newArray(int size) {
            return new PersonBannerModel[size];
        }
    };
}
