/*
 * Wraps one page of comment items with its paging info so the pair can cross a Parcel together;
 * the pager goes first as a self-describing Parcelable and the items follow as a typed list.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class H5CommentListModel implements Parcelable {
    private PagerModel pager;
    private List<H5CommentItemModel> items;

    protected H5CommentListModel(Parcel in) {
        pager = in.readParcelable(PagerModel.class.getClassLoader());
        // Uses the item CREATOR directly because writeTypedList stores no class names; a list
        // written as null on the other side is read back as null.
        items = in.createTypedArrayList(H5CommentItemModel.CREATOR);
    }

    public static final Creator<H5CommentListModel> CREATOR = new Creator<H5CommentListModel>() {
        @Override
        public H5CommentListModel createFromParcel(Parcel in) {
            return new H5CommentListModel(in);
        }

        @Override
        public H5CommentListModel[] newArray(int size) {
            return new H5CommentListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pager, flags);
        dest.writeTypedList(items);
    }

    public PagerModel getPager() {
        return pager;
    }

    public List<H5CommentItemModel> getItems() {
        return items;
    }
}
