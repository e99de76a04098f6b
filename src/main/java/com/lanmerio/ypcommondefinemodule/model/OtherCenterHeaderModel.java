/*
 * Header data for another user's profile page: identity, avatar, counts held as strings, follow
 * and self flags, a signature and a report link. The public constructor also takes isEmpty and
 * isError, which let a header stand in for an empty or failed load. Only the ten string fields are
 * parcelled, in a fixed order that the Parcel constructor reads back. isEmpty and isError are left
 * out, so a rebuilt header always has both false.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherCenterHeaderModel implements Parcelable {
    private String id;
    private String nickname;
    private String avatar;
    private String follow_num;
    private String fan_num;
    private String has_follow;
    private String is_self;
    private String video_num;
    private String idiograph;
    private boolean isEmpty;
    private boolean isError;
    private String user_inform_url;//举报链接

    /**
     * Sets every field except user_inform_url, which stays null for headers built this way and has
     * no setter. isEmpty and isError are accepted here but are not carried through a parcel.
     */
    public OtherCenterHeaderModel(String id, String nickname, String avatar, String follow_num, String fan_num, String has_follow, String is_self, String video_num, boolean isEmpty, boolean isError, String idiograph) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.follow_num = follow_num;
        this.fan_num = fan_num;
        this.has_follow = has_follow;
        this.is_self = is_self;
        this.video_num = video_num;
        this.isEmpty = isEmpty;
        this.isError = isError;
        this.idiograph = idiograph;
    }

    /**
     * Reads ten strings in the same order writeToParcel writes them. The two booleans are not read
     * and keep their default false.
     */
    protected OtherCenterHeaderModel(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        follow_num = in.readString();
        fan_num = in.readString();
        has_follow = in.readString();
        is_self = in.readString();
        video_num = in.readString();
        idiograph = in.readString();
        user_inform_url = in.readString();
    }

    public static final Creator<OtherCenterHeaderModel> CREATOR = new Creator<OtherCenterHeaderModel>() {
        @Override
        public OtherCenterHeaderModel createFromParcel(Parcel in) {
            return new OtherCenterHeaderModel(in);
        }

        @Override
        public OtherCenterHeaderModel[] newArray(int size) {
            return new OtherCenterHeaderModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(follow_num);
        dest.writeString(fan_num);
        dest.writeString(has_follow);
        dest.writeString(is_self);
        dest.writeString(video_num);
        dest.writeString(idiograph);
        dest.writeString(user_inform_url);
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getFan_num() {
        return fan_num;
    }

    /**
     * Returns true for any value other than the exact string "0", including null and the empty
     * string. For example, "1", "2" and null all give true, and only "0" gives false.
     */
    public boolean istHas_follow() {
        return !"0".equals(has_follow);
    }

    public void setHas_follow(String has_follow) {
        this.has_follow = has_follow;
    }

    /**
     * Only the exact string "1" marks the viewer's own profile. Null or "0" gives false.
     */
    public boolean is_self() {
        return "1".equals(is_self);
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getVideo_num() {
        return video_num;
    }

    /**
     * This value and isError are set only by the constructor or the setters, never from a parcel.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getIdiograph() {
        return idiograph;
    }

    public void setIdiograph(String idiograph) {
        this.idiograph = idiograph;
    }

    public String getUser_inform_url() {
        return user_inform_url;
    }
}
