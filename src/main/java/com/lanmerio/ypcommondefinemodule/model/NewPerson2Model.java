/*
 * Carries a personal-center menu grouped into rows of MemberInfoMenuModel entries, plus a switch
 * string that decides whether a red dot is shown on the home entry. As a Parcelable, the nested
 * menu lists go through writeList and readArrayList, and the switch string follows them in the
 * same order on both sides.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewPerson2Model implements Parcelable{
    @SerializedName("menu")
    private List<List<MemberInfoMenuModel>> menu;

    /**
     * 个人中心预览 (0默认不展示红点) (1为展示红点)
     */
    @SerializedName("my_home_red_point_switch")
    private String my_home_red_point_switch;

    /**
     * menu is read as an untyped list through the app class loader, matching the writeList in
     * writeToParcel. The red-point switch string comes after it.
     */
    protected NewPerson2Model(Parcel in) {
        menu = in.readArrayList(MemberInfoMenuModel.class.getClassLoader());
        my_home_red_point_switch = in.readString();
    }

    public static final Creator<NewPerson2Model> CREATOR = new Creator<NewPerson2Model>() {
        @Override
        public NewPerson2Model createFromParcel(Parcel in) {
            return new NewPerson2Model(in);
        }

        @Override
        public NewPerson2Model[] newArray(int size) {
            return new NewPerson2Model[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each inner row as a generic value, which is why the constructor reads
        // with readArrayList rather than a typed creator.
        dest.writeList(menu);
        dest.writeString(my_home_red_point_switch);
    }

    public List<List<MemberInfoMenuModel>> getMenu(){
        return menu;
    }

    /**
     * True only for the exact string "1". Null, "0" or any other text gives false, so the red dot
     * stays hidden.
     */
    public boolean myHomeShowRed() {
        return "1".equals(my_home_red_point_switch);
    }
}
