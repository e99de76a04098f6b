/*
 * Wraps a single point entry, an amount string plus a description, in Parcelable form. The outer
 * model writes its PointEntity with writeParcelable and reads it back through PointEntity's class
 * loader, so both classes must keep their read and write orders matched. Both constructors are
 * protected, so outside this package and subclasses, instances come from a parcel through CREATOR.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InvateCodeModel implements Parcelable {

    private PointEntity point;

    protected InvateCodeModel(Parcel in) {
        // The class loader lets readParcelable find PointEntity's CREATOR; a point written as null
        // reads back as null.
        point = in.readParcelable(PointEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(point, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InvateCodeModel> CREATOR = new Creator<InvateCodeModel>() {
        @Override
        public InvateCodeModel createFromParcel(Parcel in) {
            return new InvateCodeModel(in);
        }

        @Override
        public InvateCodeModel[] newArray(int size) {
            return new InvateCodeModel[size];
        }
    };

    public PointEntity getPoint() {
        return point;
    }

    /**
     * The amount is kept as a string, exactly as received, not as a number.
     */
    public static class PointEntity implements Parcelable {

        private String amount;
        private String desc;

        /**
         * The order matches writeToParcel: amount, then desc.
         */
        protected PointEntity(Parcel in) {
            amount = in.readString();
            desc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(amount);
            dest.writeString(desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PointEntity> CREATOR = new Creator<PointEntity>() {
            @Override
            public PointEntity createFromParcel(Parcel in) {
                return new PointEntity(in);
            }

            @Override
            public PointEntity[] newArray(int size) {
                return new PointEntity[size];
            }
        };

        public String getAmount() {
            return amount;
        }


        public String getDesc() {
            return desc;
        }

    }
}
