/*
 * Holds one page of music entries and its paging info, filled by Gson from the items and pager
 * keys and passed around as a Parcelable. The outer model writes the entry list and then the
 * pager. Each nested type writes its fields in a fixed order, and its Parcel constructor reads
 * them back in exactly that order, so any field added or moved must change in both places
 * together. MusicListItem also keeps download, confirm-prompt and collection flags that callers
 * toggle through setters. Only the collection flag is carried through a parcel.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicListModel implements Parcelable {

    @SerializedName("items")
    private List<MusicListItem> items;
    @SerializedName("pager")
    private PagerEntity pager;

    /**
     * Reads items before pager, mirroring writeToParcel. createTypedArrayList returns null when a
     * null list was written, so items can be null after a round trip.
     */
    protected MusicListModel(Parcel in) {
        items = in.createTypedArrayList(MusicListItem.CREATOR);
        // Passes PagerEntity's class loader so the nested parcelable class can be resolved while
        // unparcelling.
        pager = in.readParcelable(PagerEntity.class.getClassLoader());
    }

    /**
     * Android's parcel machinery calls this to rebuild instances, including when this model is
     * nested inside another parcel.
     */
    public static final Creator<MusicListModel> CREATOR = new Creator<MusicListModel>() {
        @Override
        public MusicListModel createFromParcel(Parcel in) {
            return new MusicListModel(in);
        }

        @Override
        public MusicListModel[] newArray(int size) {
            return new MusicListModel[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length prefix and then each item through
        // MusicListItem.writeToParcel. A null list is written as a marker that reads back as null.
        dest.writeTypedList(items);
        dest.writeParcelable(pager, flags);
    }

    public List<MusicListItem> getItems() {
        return items;
    }

    public PagerEntity getPager() {
        return pager;
    }

    /**
     * One music entry. Every server field is written to the parcel, but isDownloaded and
     * isShowConfirm are not, so an item rebuilt from a parcel has both at 0 and reports false
     * until a setter changes them.
     */
    public static class MusicListItem implements Parcelable {
        private String id;
        private String file_id;
        private String operator_id;
        private String name;
        private String path;
        private int size;
        private long duration;
        private String category;
        private String status;
        private String create_time;
        private String update_time;
        private String operator_group_id;
        private String category_name;
        private String cover_image;
        private int is_collect;
        private int use_count;
        private String url;
        private String format_duration;

        /**
         * Holds 0 or 1 as written by the boolean setters below, and only exactly 1 reads as true.
         */
        private int isDownloaded;
        private int isShowConfirm;

        /**
         * Strings, ints and one long are interleaved here in the same sequence writeToParcel uses.
         * A read in the wrong position shifts every later field and yields garbage values.
         */
        protected MusicListItem(Parcel in) {
            id = in.readString();
            file_id = in.readString();
            operator_id = in.readString();
            name = in.readString();
            path = in.readString();
            size = in.readInt();
            duration = in.readLong();
            category = in.readString();
            status = in.readString();
            create_time = in.readString();
            update_time = in.readString();
            operator_group_id = in.readString();
            category_name = in.readString();
            cover_image = in.readString();
            is_collect = in.readInt();
            use_count = in.readInt();
            url = in.readString();
            format_duration = in.readString();
        }

        public static final Creator<MusicListItem> CREATOR = new Creator<MusicListItem>() {
            @Override
            public MusicListItem createFromParcel(Parcel in) {
                return new MusicListItem(in);
            }

            @Override
            public MusicListItem[] newArray(int size) {
                return new MusicListItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(file_id);
            dest.writeString(operator_id);
            dest.writeString(name);
            dest.writeString(path);
            dest.writeInt(size);
            dest.writeLong(duration);
            dest.writeString(category);
            dest.writeString(status);
            dest.writeString(create_time);
            dest.writeString(update_time);
            dest.writeString(operator_group_id);
            dest.writeString(category_name);
            dest.writeString(cover_image);
            dest.writeInt(is_collect);
            dest.writeInt(use_count);
            dest.writeString(url);
            dest.writeString(format_duration);
        }

        /**
         * Returns the stored value times 1000, so a stored 215 comes back as 215000. The raw value
         * has no getter, and format_duration is a separate string that this multiplication does
         * not touch.
         */
        public long getDuration() {
            return duration * 1000;
        }

        public String getId() {
            return id;
        }

        public String getFile_id() {
            return file_id;
        }

        public String getOperator_id() {
            return operator_id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public int getSize() {
            return size;
        }

        public String getCategory() {
            return category;
        }

        public String getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getOperator_group_id() {
            return operator_group_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCover_image() {
            return cover_image;
        }

        /**
         * Counts as collected only when is_collect is exactly 1. setCollection writes back 1 or 0,
         * and unlike the download flag this value survives a parcel round trip.
         */
        public boolean isCollection() {
            return is_collect == 1;
        }

        public void setCollection(boolean collected) {
            this.is_collect = collected ? 1 : 0;
        }

        public boolean isShowConfirm() {
            return isShowConfirm == 1;
        }

        public void setShowConfirm(boolean showConfirm) {
            isShowConfirm = showConfirm ? 1 : 0;
        }

        public int getUse_count() {
            return use_count;
        }

        public String getUrl() {
            return url;
        }

        public String getFormat_duration() {
            return format_duration;
        }

        public boolean isDownloaded() {
            return isDownloaded == 1;
        }

        public void setIsDownloaded(boolean isDownloaded) {
            this.isDownloaded = isDownloaded ? 1 : 0;
        }
    }

    /**
     * Paging block of the list response, with the same four ints in the same parcel order as
     * PagerModel. Only hasMore and getTotal are exposed here.
     */
    public static class PagerEntity implements Parcelable {


        private int current_page;
        private int page_size;
        private int has_more;
        private int total;

        protected PagerEntity(Parcel in) {
            current_page = in.readInt();
            page_size = in.readInt();
            has_more = in.readInt();
            total = in.readInt();
        }

        public static final Creator<PagerEntity> CREATOR = new Creator<PagerEntity>() {
            @Override
            public PagerEntity createFromParcel(Parcel in) {
                return new PagerEntity(in);
            }

            @Override
            public PagerEntity[] newArray(int size) {
                return new PagerEntity[size];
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

        /**
         * True only when has_more equals 1. Zero or any other number is treated as no further
         * page.
         */
        public boolean hasMore() {
            return 1 == has_more;
        }

        public int getTotal() {
            return total;
        }
    }
}
