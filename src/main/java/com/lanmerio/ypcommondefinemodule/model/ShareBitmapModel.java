/*
 * Pairs a list of picture strings with a share description and passes them between Android
 * components as a Parcelable. The public constructor stores the given list reference itself, and
 * getSharePics returns that same reference.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShareBitmapModel implements Parcelable{

    private List<String> sharePics;
    private String shareDesc;

    public ShareBitmapModel(List<String> sharePics, String shareDesc) {
        this.sharePics = sharePics;
        this.shareDesc = shareDesc;
    }


    protected ShareBitmapModel(Parcel in) {
        sharePics = in.createStringArrayList();
        shareDesc = in.readString();
    }

    public static final Creator<ShareBitmapModel> CREATOR = new Creator<ShareBitmapModel>() {
        @Override
        public ShareBitmapModel createFromParcel(Parcel in) {
            return new ShareBitmapModel(in);
        }

        @Override
        public ShareBitmapModel[] newArray(int size) {
            return new ShareBitmapModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written first and the description second, the order the Parcel constructor
        // reads them. A null list comes back as null.
        dest.writeStringList(sharePics);
        dest.writeString(shareDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public List<String> getSharePics() {
        return sharePics;
    }
}
