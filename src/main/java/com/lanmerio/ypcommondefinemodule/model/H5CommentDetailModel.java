/*
 * Holds the data for a video comment detail page: a list of CommentItemModel entries, a last_id
 * string, an is_page int and an optional CommentDetialVideoInfo. Both classes are Parcelable, and
 * each writeToParcel writes its fields in exactly the order its Parcel constructor reads them.
 * isShowVideoInfo reports whether the video info has both a cover image and a title.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 视频评论详情页
 */

public class H5CommentDetailModel implements Parcelable {

    private int is_page;
    private String last_id;
    private CommentDetialVideoInfo video_info;
    private List<CommentItemModel> data;

    /**
     * Reads data first, then last_id, is_page and video_info. The list is rebuilt with
     * CommentItemModel.CREATOR and the nested object through its class loader, so changing the
     * order here or in writeToParcel breaks unparcelling.
     */
    protected H5CommentDetailModel(Parcel in) {
        data = in.createTypedArrayList(CommentItemModel.CREATOR);
        last_id = in.readString();
        is_page = in.readInt();
        video_info = in.readParcelable(CommentDetialVideoInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList accepts a null list, and createTypedArrayList then gives back null.
        dest.writeTypedList(data);
        dest.writeString(last_id);
        dest.writeInt(is_page);
        // writeParcelable accepts a null video_info, and readParcelable returns null for it on the
        // other side.
        dest.writeParcelable(video_info, flags);
    }

    public static final Creator<H5CommentDetailModel> CREATOR = new Creator<H5CommentDetailModel>() {
        @Override
        public H5CommentDetailModel createFromParcel(Parcel in) {
            return new H5CommentDetailModel(in);
        }

        @Override
        public H5CommentDetailModel[] newArray(int size) {
            return new H5CommentDetailModel[size];
        }
    };

    public List<CommentItemModel> getData() {
        return data;
    }

    public String getLast_id() {
        return last_id;
    }

    public int getIs_page() {
        return is_page;
    }

    public CommentDetialVideoInfo getVideo_info() {
        return video_info;
    }

    /**
     * Example: video_info with cover_image set but an empty title returns false. A null video_info
     * also returns false, because TextUtils.isEmpty treats both null and an empty string as empty.
     */
    public boolean isShowVideoInfo() {
        return video_info != null && !TextUtils.isEmpty(video_info.getCover_image()) && !TextUtils
                .isEmpty(video_info.getTitle());
    }

    /**
     * Video summary carried with the comment detail. It writes and reads four strings, then two
     * ints, in one fixed order.
     */
    public static class CommentDetialVideoInfo implements Parcelable{

        private String id;
        private String file_id;
        private String cover_image;
        private String title;
        private int thumbs_num;
        private int watch_num;

        /**
         * Order here is id, file_id, cover_image, title, thumbs_num, watch_num, matching
         * writeToParcel below.
         */
        protected CommentDetialVideoInfo(Parcel in) {
            id = in.readString();
            file_id = in.readString();
            cover_image = in.readString();
            title = in.readString();
            thumbs_num = in.readInt();
            watch_num = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(file_id);
            dest.writeString(cover_image);
            dest.writeString(title);
            dest.writeInt(thumbs_num);
            dest.writeInt(watch_num);
        }

        public static final Creator<CommentDetialVideoInfo> CREATOR = new Creator<CommentDetialVideoInfo>() {
            @Override
            public CommentDetialVideoInfo createFromParcel(Parcel in) {
                return new CommentDetialVideoInfo(in);
            }

            @Override
            public CommentDetialVideoInfo[] newArray(int size) {
                return new CommentDetialVideoInfo[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getFile_id() {
            return file_id;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getTitle() {
            return title;
        }

        public int getThumbs_num() {
            return thumbs_num;
        }

        public int getWatch_num() {
            return watch_num;
        }
    }

}
