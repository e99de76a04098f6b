/*
 * Holds the fields of one comment-list ad item and carries them across Android Parcels. Getters
 * and setters fill or read the fields. writeToParcel flattens them, and CREATOR rebuilds an
 * instance through the protected Parcel constructor, which reads them back in the same order.
 */
package com.lanmerio.veltezo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentAdvItemModel implements Parcelable {

    private String ad_id;
    private String music_id;
    private String button_title;
    /**
     * Integer kind of the item, and the only field written with writeInt rather than writeString.
     */
    private int type;
    private String avatar;
    private String nickname;

    public String getMusic_id() {
        return music_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: ad_id, music_id, button_title, type, avatar,
        // nickname. The Parcel constructor must read in exactly this order, or values land in the
        // wrong fields.
        dest.writeString(this.ad_id);
        dest.writeString(this.music_id);
        dest.writeString(this.button_title);
        dest.writeInt(this.type);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
    }

    protected CommentAdvItemModel(Parcel in) {
        this.ad_id = in.readString();
        this.music_id = in.readString();
        this.button_title = in.readString();
        this.type = in.readInt();
        this.avatar = in.readString();
        this.nickname = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays when unparceling.
     */
    public static final Parcelable.Creator<CommentAdvItemModel> CREATOR = new Parcelable.Creator<CommentAdvItemModel>() {
        @Override
        public CommentAdvItemModel createFromParcel(Parcel source) {
            return new CommentAdvItemModel(source);
        }

        @Override
        public CommentAdvItemModel[] newArray(int size) {
            return new CommentAdvItemModel[size];
        }
    };
}
