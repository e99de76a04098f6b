/*
 * Describes one banner item: type and show type strings, an id, a resized cover image, an image
 * ratio and a Link holding a video id, a file id and a url. Both classes are Parcelable;
 * writeToParcel and the Parcel constructor must keep the same order, with the link written between
 * id and resize_cover_image.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发现页的banner数据item
 */

public class FindBannerItemModel implements Parcelable {

    private String type;
    private String show_type;
    private String id;
    private String resize_cover_image;
    /**
     * Float ratio that stays 0 when never set; the parcel carries it last.
     */
    private float image_ratio;


    /**
     * May be null; writeParcelable and readParcelable carry a null link through a parcel as null.
     */
    private Link link;

    public String getType() {
        return type;
    }

    public Link getLink() {
        return link;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public float getImage_ratio() {
        return image_ratio;
    }

    public String getResize_cover_image() {
        return resize_cover_image;
    }

    /**
     * Leaves every field null or 0.
     */
    public FindBannerItemModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.show_type);
        dest.writeString(this.id);
        // Written with Link's own writeToParcel between two strings, so the constructor reads it
        // at the same point with Link's class loader.
        dest.writeParcelable(this.link, flags);
        dest.writeString(this.resize_cover_image);
        dest.writeFloat(this.image_ratio);
    }

    protected FindBannerItemModel(Parcel in) {
        this.type = in.readString();
        this.show_type = in.readString();
        this.id = in.readString();
        this.link = in.readParcelable(Link.class.getClassLoader());
        this.resize_cover_image = in.readString();
        this.image_ratio = in.readFloat();
    }

    public static final Parcelable.Creator<FindBannerItemModel> CREATOR = new Parcelable.Creator<FindBannerItemModel>() {
        @Override
        public FindBannerItemModel createFromParcel(Parcel source) {
            return new FindBannerItemModel(source);
        }

        @Override
        public FindBannerItemModel[] newArray(int size) {
            return new FindBannerItemModel[size];
        }
    };

    /**
     * Target of the banner; its three strings are parceled in the order video_id, file_id, url.
     */
    public static class Link implements Parcelable {

        private String video_id;
        private String file_id;
        private String url;

        @Override
        public int describeContents() {
            return 0;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getFile_id() {
            return file_id;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.video_id);
            dest.writeString(this.file_id);
            dest.writeString(this.url);
        }

        public Link() {
        }

        protected Link(Parcel in) {
            this.video_id = in.readString();
            this.file_id = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel source) {
                return new Link(source);
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };
    }
}
