/*
 * Carries one comment for display: its text and counts, the posting member, an optional replied-to
 * member and referenced comment, and flags that arrive as "1" strings or 0/1 ints but are read by
 * callers as booleans. Date helpers cut fixed-length prefixes from create_time, and the status int
 * chooses between normal, deleted and auditing. The class and its three nested types implement
 * Parcelable, so each writeToParcel must write fields in exactly the order its Parcel constructor
 * reads them. The outer class writes the nested objects with writeParcelable and reads them back
 * with each type's own class loader.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CommentItemModel implements Parcelable {
    /**
     * Status codes 0 to 3 stored in status; isStatusNormal, isStatusDelete and isStatusAuditing
     * test against them.
     */
    public static final int COMMENT_STATUS_DELETE = 0; //删除
    public static final int COMMENT_STATUS_NORMAL = 1; ///正常
    public static final int COMMENT_STATUS_AUDITING = 2; //审核中
    public static final int COMMENT_STATUS_JUST_SELF = 3; ///自我可见

    private String id;
    /**
     * is_auditing and is_top are string flags; only the exact string "1" counts as set.
     */
    private String is_auditing;
    private String is_top;
    private String inform_url;
    private String god_comment_icon;
    private String reward;
    private String create_at;
    private String create_time;
    private String like_num;
    private String reply_num;
    /**
     * is_own and has_like are int flags where only 1 counts as true; the boolean setters write 1
     * or 0.
     */
    private int is_own;
    private int has_like;
    private RefMemberEntity ref_member;
    private String comment;
    private RefComment ref_comment;
    private MemberEntity member;
    /**
     * showTime is not written to the Parcel, so a copy rebuilt through CREATOR starts with false.
     */
    private boolean showTime;
    /**
     * Defaults to normal, so a model whose status is never set reports isStatusNormal as true.
     */
    private int status = COMMENT_STATUS_NORMAL;


    public CommentItemModel() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; moving or dropping one read shifts
     * every later value into the wrong field. A nested object written as null comes back null.
     */
    protected CommentItemModel(Parcel in) {
        id = in.readString();
        comment = in.readString();
        like_num = in.readString();
        reply_num = in.readString();
        create_time = in.readString();
        member = in.readParcelable(MemberEntity.class.getClassLoader());
        ref_member = in.readParcelable(RefMemberEntity.class.getClassLoader());
        ref_comment = in.readParcelable(RefComment.class.getClassLoader());
        has_like = in.readInt();
        create_at = in.readString();
        reward = in.readString();
        is_top = in.readString();
        is_auditing = in.readString();
        inform_url = in.readString();
        god_comment_icon = in.readString();
        is_own = in.readInt();
        status = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public MemberEntity getMember() {
        return member;
    }

    public void setMember(MemberEntity member) {
        this.member = member;
    }

    /**
     * Example: has_like 1 gives true, while 0 or 2 both give false.
     */
    public boolean hasLike() {
        return has_like == 1;
    }

    /**
     * Stores 1 or 0, so hasLike returns exactly the boolean passed in.
     */
    public void setHasLike(boolean hasLike) {
        this.has_like = hasLike ? 1 : 0;
    }

    public int getHas_like() {
        return has_like;
    }

    public void setHas_like(int has_like) {
        this.has_like = has_like;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getReward() {
        return reward;
    }


    /**
     * 观点“在热评按钮中展示”
     */
    public boolean isTop() {
        // Calling equals on the literal keeps a null is_top from throwing; null, "0" or "true" all
        // give false.
        return "1".equals(is_top);
    }

    public RefMemberEntity getRef_member() {
        return ref_member;
    }

    public RefComment getRef_comment() {
        return ref_comment;
    }

    public void setRef_member(RefMemberEntity ref_member) {
        this.ref_member = ref_member;
    }

    /**
     * 观点”审核中“
     */
    public boolean isAuditing() {
        return "1".equals(is_auditing);
    }

    /**
     * 举报链接
     */
    public String getInform_url() {
        return inform_url;
    }

    /**
     * 专家标识
     */
    public String getGod_comment_icon() {
        return god_comment_icon;
    }

    /**
     * 是否是自己的评论
     */
    public boolean isOwn() {
        // Only 1 means own; setIsOwn writes 1 or 0 to match.
        return is_own == 1;
    }

    /**
     * 设置是否是自己的评论
     *
     * @param isOwn
     */
    public void setIsOwn(boolean isOwn) {
        this.is_own = isOwn ? 1 : 0;
    }

    public boolean showTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public String getTimeDay() {
        // Returns the first 10 characters when create_time has at least 10, else an empty string;
        // a 19-character value yields its 10-character prefix, while null or a 9-character value
        // yields "".
        return !TextUtils.isEmpty(create_time) && create_time.length() >= 10 ? create_time.substring(0, 10) : "";//YYYY-MM-DD
    }

    public String getTimeMinute() {
        // Same rule with 16 characters: a 12-character value makes this return "" even though
        // getTimeDay returns its first 10.
        return !TextUtils.isEmpty(create_time) && create_time.length() >= 16 ? create_time.substring(0, 16) : "";//YYYY-MM-DD HH:mm
    }

    public boolean isStatusNormal() {
        // Counts JUST_SELF (3) as normal too, so a comment visible only to its author shows like a
        // normal one. Status 2 gives false here and true in isStatusAuditing; any value outside 0
        // to 3 makes all three status checks false.
        return status == COMMENT_STATUS_NORMAL || status == COMMENT_STATUS_JUST_SELF;
    }

    public boolean isStatusDelete() {
        return status == COMMENT_STATUS_DELETE;
    }

    public boolean isStatusAuditing() {
        return status == COMMENT_STATUS_AUDITING;
    }

    /**
     * Accepts any int without checking it against the four constants.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor, and both must change
        // together; the int has_like sits between ref_comment and create_at, and the two trailing
        // ints come after the last string.
        dest.writeString(id);
        dest.writeString(comment);
        dest.writeString(like_num);
        dest.writeString(reply_num);
        dest.writeString(create_time);
        dest.writeParcelable(member, flags);
        dest.writeParcelable(ref_member, flags);
        dest.writeParcelable(ref_comment, flags);
        dest.writeInt(has_like);
        dest.writeString(create_at);
        dest.writeString(reward);
        dest.writeString(is_top);
        dest.writeString(is_auditing);
        dest.writeString(inform_url);
        dest.writeString(god_comment_icon);
        dest.writeInt(is_own);
        dest.writeInt(status);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel
     * and to allocate arrays of them.
     */
    public static final Creator<CommentItemModel> CREATOR = new Creator<CommentItemModel>() {
        @Override
        public CommentItemModel createFromParcel(Parcel in) {
            return new CommentItemModel(in);
        }

        @Override
        public CommentItemModel[] newArray(int size) {
            return new CommentItemModel[size];
        }
    };

    /**
     * Member who posted the comment, with id, nickname, avatar and signature strings, parceled in
     * that order.
     */
    public static class MemberEntity implements Parcelable {
        private String id;
        private String nickname;
        private String avatar;
        private String idiograph;//个性签名

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public MemberEntity() {
        }

        public String getIdiograph() {
            return idiograph;
        }

        public void setIdiograph(String idiograph) {
            this.idiograph = idiograph;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeString(idiograph);
        }

        public static final Creator<MemberEntity> CREATOR = new Creator<MemberEntity>() {
            @Override
            public MemberEntity createFromParcel(Parcel in) {
                return new MemberEntity(in);
            }

            @Override
            public MemberEntity[] newArray(int size) {
                return new MemberEntity[size];
            }
        };

        /**
         * Reads the four strings in the order writeToParcel writes them.
         */
        protected MemberEntity(Parcel in) {
            id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            idiograph = in.readString();
        }
    }

    /**
     * Member being replied to; like MemberEntity without the signature, parceled as id, nickname,
     * avatar.
     */
    public static class RefMemberEntity implements Parcelable {

        private String id;
        private String nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public RefMemberEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(nickname);
            dest.writeString(avatar);
        }

        public static final Creator<RefMemberEntity> CREATOR = new Creator<RefMemberEntity>() {
            @Override
            public RefMemberEntity createFromParcel(Parcel in) {
                return new RefMemberEntity(in);
            }

            @Override
            public RefMemberEntity[] newArray(int size) {
                return new RefMemberEntity[size];
            }
        };

        protected RefMemberEntity(Parcel in) {
            id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
        }
    }


    /**
     * Comment being replied to, with fifteen string fields parceled in declaration order. Only id,
     * comment, content and member_id have getters; is_top and status stay raw strings here rather
     * than being turned into booleans.
     */
    public static class RefComment implements Parcelable {
        protected RefComment(Parcel in) {
            id = in.readString();
            video_id = in.readString();
            member_id = in.readString();
            ref_comment_id = in.readString();
            ref_member_id = in.readString();
            comment = in.readString();
            like_num = in.readString();
            reply_num = in.readString();
            content = in.readString();
            status = in.readString();
            type = in.readString();
            is_top = in.readString();
            sort_score = in.readString();
            create_time = in.readString();
            update_time = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(video_id);
            dest.writeString(member_id);
            dest.writeString(ref_comment_id);
            dest.writeString(ref_member_id);
            dest.writeString(comment);
            dest.writeString(like_num);
            dest.writeString(reply_num);
            dest.writeString(content);
            dest.writeString(status);
            dest.writeString(type);
            dest.writeString(is_top);
            dest.writeString(sort_score);
            dest.writeString(create_time);
            dest.writeString(update_time);
        }

        public static final Creator<RefComment> CREATOR = new Creator<RefComment>() {
            @Override
            public RefComment createFromParcel(Parcel in) {
                return new RefComment(in);
            }

            @Override
            public RefComment[] newArray(int size) {
                return new RefComment[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public String getContent() {
            return content;
        }

        public String getMember_id() {
            return member_id;
        }


        /**
         * Fields are declared after the methods, which Java allows; the parcel order follows this
         * declaration order.
         */
        private String id;
        private String video_id;
        private String member_id;
        private String ref_comment_id;
        private String ref_member_id;
        private String comment;
        private String like_num;
        private String reply_num;
        private String content;
        private String status;
        private String type;
        private String is_top;
        private String sort_score;
        private String create_time;
        private String update_time;
    }
}
