/*
 * Bundles the member profile, a flat menu list, a banner and a list of count items for the
 * personal center. Gson fills it from the member, menu, banner and count_list keys, and it travels
 * between components as a Parcelable. Fields are written and read in the order member, menu,
 * banner, count_list, and each typed list is rebuilt through its element's CREATOR. The setters
 * let callers replace any part before it is parcelled.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新的个人中心
 */

public class NewPersonCenterModel implements Parcelable {
    @SerializedName("member")
    private UserModel member;
    @SerializedName("menu")
    private List<MemberInfoMenuModel> menu;
    @SerializedName("banner")
    private PersonBannerModel banner;

    @SerializedName("count_list")
    private List<CountItemModel> count_list;

    public UserModel getMember() {
        return member;
    }

    public void setMember(UserModel member) {
        this.member = member;
    }

    public List<CountItemModel> getCount_list() {
        return count_list;
    }

    public void setCount_list(List<CountItemModel> count_list) {
        this.count_list = count_list;
    }

    /**
     * The no-argument constructor sits beside the protected Parcel constructor, so an instance can
     * be created empty and filled through the setters.
     */
    public NewPersonCenterModel() {
    }



    public List<MemberInfoMenuModel> getMenu() {
        return menu;
    }

    public void setMenu(List<MemberInfoMenuModel> menu) {
        this.menu = menu;
    }



    public PersonBannerModel getBanner() {
        return banner;
    }

    public void setBanner(PersonBannerModel banner) {
        this.banner = banner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name with the object, so a null member or banner is
        // written safely and reads back as null.
        dest.writeParcelable(this.member, flags);
        dest.writeTypedList(this.menu);
        dest.writeParcelable(this.banner, flags);
        dest.writeTypedList(this.count_list);
    }

    /**
     * Reads in the same order writeToParcel writes. A list written as null comes back as null, not
     * as an empty list, so callers must check getMenu and getCount_list before iterating.
     */
    protected NewPersonCenterModel(Parcel in) {
        this.member = in.readParcelable(UserModel.class.getClassLoader());
        this.menu = in.createTypedArrayList(MemberInfoMenuModel.CREATOR);
        this.banner = in.readParcelable(PersonBannerModel.class.getClassLoader());
        this.count_list = in.createTypedArrayList(CountItemModel.CREATOR);
    }

    public static final Creator<NewPersonCenterModel> CREATOR = new Creator<NewPersonCenterModel>() {
        @Override
        public NewPersonCenterModel createFromParcel(Parcel source) {
            return new NewPersonCenterModel(source);
        }

        @Override
        public NewPersonCenterModel[] newArray(int size) {
            return new NewPersonCenterModel[size];
        }
    };
}
