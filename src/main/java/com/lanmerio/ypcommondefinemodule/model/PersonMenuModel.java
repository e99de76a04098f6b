/*
 * Wraps a menu object from JSON whose four groups of MemberInfoMenuModel arrays come from the keys
 * "1" to "4" under "menu". The same tree can cross Android component boundaries as Parcelables:
 * the outer model parcels its MenuEntity as a nested Parcelable, and MenuEntity parcels each group
 * array through MemberInfoMenuModel.CREATOR.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PersonMenuModel implements Parcelable {
    public static class MenuEntity implements Parcelable {

        /**
         * The groups are public fields with no accessors, and the digit in each key picks the
         * field, so key "3" always fills g3.
         */
        @SerializedName("1")
        public MemberInfoMenuModel[] g1;
        @SerializedName("2")
        public MemberInfoMenuModel[] g2;
        @SerializedName("3")
        public MemberInfoMenuModel[] g3;
        @SerializedName("4")
        public MemberInfoMenuModel[] g4;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The arrays are written g1 to g4 and must be read back in that exact order. A null
            // group is written as a negative length and comes back as null.
            dest.writeTypedArray(this.g1, flags);
            dest.writeTypedArray(this.g2, flags);
            dest.writeTypedArray(this.g3, flags);
            dest.writeTypedArray(this.g4, flags);
        }

        public MenuEntity() {
        }

        protected MenuEntity(Parcel in) {
            this.g1 = in.createTypedArray(MemberInfoMenuModel.CREATOR);
            this.g2 = in.createTypedArray(MemberInfoMenuModel.CREATOR);
            this.g3 = in.createTypedArray(MemberInfoMenuModel.CREATOR);
            this.g4 = in.createTypedArray(MemberInfoMenuModel.CREATOR);
        }

        public static final Creator<MenuEntity> CREATOR = new Creator<MenuEntity>() {
            @Override
            public MenuEntity createFromParcel(Parcel source) {
                return new MenuEntity(source);
            }

            @Override
            public MenuEntity[] newArray(int size) {
                return new MenuEntity[size];
            }
        };
    }
    @SerializedName("menu")
    private MenuEntity menu;

    public MenuEntity getMenu() {
        return menu;
    }

    public void setMenu(MenuEntity menu) {
        this.menu = menu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name ahead of the data, so the reader needs a class
        // loader that can find MenuEntity. That is why readParcelable is given MenuEntity's
        // loader. A null menu reads back as null.
        dest.writeParcelable(this.menu, flags);
    }

    public PersonMenuModel() {
    }

    protected PersonMenuModel(Parcel in) {
        this.menu = in.readParcelable(MenuEntity.class.getClassLoader());
    }

    public static final Creator<PersonMenuModel> CREATOR = new Creator<PersonMenuModel>() {
        @Override
        public PersonMenuModel createFromParcel(Parcel source) {
            return new PersonMenuModel(source);
        }

        @Override
        public PersonMenuModel[] newArray(int size) {
            return new PersonMenuModel[size];
        }
    };
}
