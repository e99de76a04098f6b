/*
 * Carries three settings for the follow-video page with no videos: a type number, an icon string
 * and a jump URL string. It is Parcelable so it can travel in Android Bundles and Intents.
 * writeToParcel and the protected Parcel constructor must use the same field order: int, then
 * icon, then URL.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowVideoPageConfig implements Parcelable {

    private int no_video_type;
    private String no_video_icon;
    private String no_video_jump_url;

    /**
     * The read order must mirror writeToParcel exactly, or values land in the wrong fields.
     */
    protected FollowVideoPageConfig(Parcel in) {
        no_video_type = in.readInt();
        no_video_icon = in.readString();
        no_video_jump_url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(no_video_type);
        dest.writeString(no_video_icon);
        dest.writeString(no_video_jump_url);
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<FollowVideoPageConfig> CREATOR = new Creator<FollowVideoPageConfig>() {
        @Override
        public FollowVideoPageConfig createFromParcel(Parcel in) {
            return new FollowVideoPageConfig(in);
        }

        @Override
        public FollowVideoPageConfig[] newArray(int size) {
            return new FollowVideoPageConfig[size];
        }
    };

    public String getNo_video_icon() {
        return no_video_icon;
    }

    public String getNo_video_jump_url() {
        return no_video_jump_url;
    }

    public int getNo_video_type() {
        return no_video_type;
    }
}
