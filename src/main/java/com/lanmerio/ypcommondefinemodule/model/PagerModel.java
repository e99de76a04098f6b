/*
 * Paging state of a list response: current page, page size, a has_more flag and a total count, all
 * ints. It is Parcelable, with the fields written and read in that same order. hasMore turns the
 * int flag into a boolean, and the only constructor reads from a Parcel.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PagerModel implements Parcelable {
    private int current_page;
    private int page_size;
    private int has_more;
    private int total;

    /**
     * Reads the four ints in writeToParcel's order. Swapping any two would silently mix up page
     * numbers and counts, since all four share the same type.
     */
    protected PagerModel(Parcel in) {
        current_page = in.readInt();
        page_size = in.readInt();
        has_more = in.readInt();
        total = in.readInt();
    }

    public static final Creator<PagerModel> CREATOR = new Creator<PagerModel>() {
        @Override
        public PagerModel createFromParcel(Parcel in) {
            return new PagerModel(in);
        }

        @Override
        public PagerModel[] newArray(int size) {
            return new PagerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(current_page);
        dest.writeInt(page_size);
        dest.writeInt(has_more);
        dest.writeInt(total);
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getPage_size() {
        return page_size;
    }

    /**
     * Only the value 1 means another page exists. Zero or any other number returns false.
     */
    public boolean hasMore() {
        return 1 == has_more;
    }

    public int getTotal() {
        return total;
    }
}
