/*
 * Full profile of another user: account status and source data, nickname and avatar, follow, fan
 * and pupil counts, signature, follow state, video stats, invite code, and age, sex and zodiac. As
 * a Parcelable it writes 28 fields in a fixed order that the Parcel constructor reads back
 * identically. Age and sex are not in the parcel, so they are null on a rebuilt copy. Several
 * getters substitute defaults for empty strings. follow_status drives both the follow button text
 * and hasFollow, so setFollowStatus changes both at once.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OtherCenterModelS implements Parcelable{

    private String id;
    private String status;
    private String is_mp;
    private String origin;
    private String source;
    private String is_original;
    private String create_time;
    private String birth;
    private String status_desc;
    private String source_desc;
    private int has_wx;
    private String nickname;
    private String wx_nickname;
    private String avatar;
    private String follow_num;
    private String fan_num;
    private String pupil_num;

    private String idiograph;
    private String is_realname;
    private int follow_status;
    private int is_self;

    private String user_inform_url;//举报链接
    private int video_thumbs_num;
    private int video_num;
    private int video_like_num;
    private String invite_code;
    private int show_num;
    private String age;
    /**
     * Not included in this model's parcel, so it is null on a copy rebuilt from one, even though
     * Sex is itself Parcelable.
     */
    private Sex sex;
    private String zodiac;

    public String getZodiac() {
        return zodiac;
    }

    public String getAge() {
        return age;
    }

    public Sex getSex() {
        return sex;
    }

    /**
     * The empty constructor leaves every field null or 0, so the defaulting getters below return
     * "0" or "" until values are filled in.
     */
    public OtherCenterModelS() {
    }

    /**
     * Must match writeToParcel field for field. Strings and ints are interleaved, with has_wx,
     * follow_status, is_self, the three video counts and show_num being ints, so one misplaced
     * read shifts every later value.
     */
    protected OtherCenterModelS(Parcel in) {
        id = in.readString();
        status = in.readString();
        is_mp = in.readString();
        origin = in.readString();
        source = in.readString();
        is_original = in.readString();
        create_time = in.readString();
        birth = in.readString();
        status_desc = in.readString();
        source_desc = in.readString();
        has_wx = in.readInt();
        nickname = in.readString();
        wx_nickname = in.readString();
        avatar = in.readString();
        follow_num = in.readString();
        fan_num = in.readString();
        pupil_num = in.readString();
        idiograph = in.readString();
        is_realname = in.readString();
        follow_status = in.readInt();
        is_self = in.readInt();
        user_inform_url = in.readString();
        video_thumbs_num = in.readInt();
        video_num = in.readInt();
        video_like_num = in.readInt();
        invite_code = in.readString();
        show_num = in.readInt();
        zodiac = in.readString();

    }

    public static final Creator<OtherCenterModelS> CREATOR = new Creator<OtherCenterModelS>() {
        @Override
        public OtherCenterModelS createFromParcel(Parcel in) {
            return new OtherCenterModelS(in);
        }

        @Override
        public OtherCenterModelS[] newArray(int size) {
            return new OtherCenterModelS[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(status);
        dest.writeString(is_mp);
        dest.writeString(origin);
        dest.writeString(source);
        dest.writeString(is_original);
        dest.writeString(create_time);
        dest.writeString(birth);
        dest.writeString(status_desc);
        dest.writeString(source_desc);
        dest.writeInt(has_wx);
        dest.writeString(nickname);
        dest.writeString(wx_nickname);
        dest.writeString(avatar);
        dest.writeString(follow_num);
        dest.writeString(fan_num);
        dest.writeString(pupil_num);
        dest.writeString(idiograph);
        dest.writeString(is_realname);
        dest.writeInt(follow_status);
        dest.writeInt(is_self);
        dest.writeString(user_inform_url);
        dest.writeInt(video_thumbs_num);
        dest.writeInt(video_num);
        dest.writeInt(video_like_num);
        dest.writeString(invite_code);
        dest.writeInt(show_num);
        dest.writeString(zodiac);
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_mp() {
        return is_mp;
    }

    public String getOrigin() {
        return origin;
    }

    public String getSource() {
        return source;
    }

    public String getIs_original() {
        return is_original;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getBirth() {
        return birth;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getSource_desc() {
        return source_desc;
    }

    public int getHas_wx() {
        return has_wx;
    }

    public String getNickname() {
        return nickname;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing fan count comes back as "0".
     * getPupil_num and getFollow_num use the same rule.
     */
    public String getFan_num() {
        return TextUtils.isEmpty(fan_num) ? "0" : fan_num;
    }

    public void setFanNum(String fan_num) {
        this.fan_num = fan_num;
    }

    public String getPupil_num() {
        return TextUtils.isEmpty(pupil_num) ? "0" : pupil_num;
    }

    public String getIs_realname() {
        return is_realname;
    }

    /**
     * Here is_self is an int, unlike the string flag in OtherCenterHeaderModel. Only 1 means the
     * profile is the viewer's own.
     */
    public boolean isSelf() {
        return is_self == 1;
    }

    public String getUser_inform_url() {
        return user_inform_url;
    }

    public int getVideo_thumbs_num() {
        return video_thumbs_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public int getVideo_like_num() {
        return video_like_num;
    }

    public String getFollow_num() {
        return TextUtils.isEmpty(follow_num) ? "0" : follow_num;
    }

    public String getIdiograph() {
        return idiograph;
    }

    /**
     * Returns "" in place of null, so callers get a non-null string.
     */
    public String getInvite_code() {
        return TextUtils.isEmpty(invite_code) ? "" : invite_code;
    }

    /**
     * Any status other than 1 or 2, including 0, negatives and unexpected codes, falls through to
     * the follow-prompt text. For example, status 2 yields the mutual-follow label.
     */
    public String getAttentionText() {
        //0: 未关注, 1: 已关注, 2: 互相关注
        return 1 == follow_status ? "已关注" : (2 == follow_status ? "互相关注" : "+  关注");
    }

    /**
     * Mutual follow (2) also counts as following, which matches getAttentionText showing a
     * followed label for both 1 and 2.
     */
    public boolean hasFollow() {
        return follow_status == 1 || follow_status == 2;
    }

    public void setFollowStatus(int status) {
        this.follow_status = status;
    }

    /**
     * True only when show_num is exactly 1. Zero or any other value gives false.
     */
    public boolean showNum() {
        return show_num == 1;
    }

    /**
     * A name and id pair, parcelled as name then id. Its only constructor reads from a Parcel, and
     * it has getters but no setters.
     */
    public static class Sex implements Parcelable{

        private String name;
        private String id;

        protected Sex(Parcel in) {
            name = in.readString();
            id = in.readString();
        }

        public static final Creator<Sex> CREATOR = new Creator<Sex>() {
            @Override
            public Sex createFromParcel(Parcel in) {
                return new Sex(in);
            }

            @Override
            public Sex[] newArray(int size) {
                return new Sex[size];
            }
        };

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(id);
        }

        public String getId() {
            return id;
        }
    }
}
