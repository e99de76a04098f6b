/*
 * Holds one comment entry together with its author and the video it belongs to, and moves it
 * between Android components as a Parcel. Each of the four classes flattens its fields in
 * writeToParcel and rebuilds them in a protected Parcel constructor reached through its static
 * CREATOR, so both methods must list the same fields in the same order. The outer item nests the
 * member and video objects through writeParcelable and readParcelable, which carry a null member
 * or video across as null. Getters only read; nothing here changes a field after construction.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The only constructor shown takes a Parcel, and there are no setters, so every field keeps the
 * value it was read with.
 */
public class H5CommentItemModel implements Parcelable {
    private int                      id;
    private String                   comment_id;
    private String                   content;
    private String                   url;
    private int                      has_read;
    private H5CommentMember          member;
    private H5CommentVideo           video;
    private String                   action;
    private String                   create_time;
    private int                      comment_type;
    private String                   format_create_time;

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, three strings, the read
     * flag, the two nested objects, then the rest. Moving or adding a field on one side only
     * shifts every later read and yields wrong values or a failed read.
     */
    protected H5CommentItemModel(Parcel in) {
        id = in.readInt();
        comment_id = in.readString();
        content = in.readString();
        url = in.readString();
        has_read = in.readInt();
        // The class loader lets readParcelable find the nested CREATOR from the class name that
        // writeParcelable stored; a member written as null comes back as null.
        member = in.readParcelable(H5CommentMember.class.getClassLoader());
        video = in.readParcelable(H5CommentVideo.class.getClassLoader());
        action = in.readString();
        create_time = in.readString();
        comment_type = in.readInt();
        format_create_time = in.readString();
    }

    /**
     * The framework uses this to rebuild items from a Parcel and to size arrays of them, for
     * example when the list model reads its typed list.
     */
    public static final Creator<H5CommentItemModel> CREATOR = new Creator<H5CommentItemModel>() {
        @Override
        public H5CommentItemModel createFromParcel(Parcel in) {
            return new H5CommentItemModel(in);
        }

        @Override
        public H5CommentItemModel[] newArray(int size) {
            return new H5CommentItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(comment_id);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeInt(has_read);
        // Writes the class name followed by the member's own fields, so the receiving side can
        // pick the right CREATOR.
        dest.writeParcelable(member, flags);
        dest.writeParcelable(video, flags);
        dest.writeString(action);
        dest.writeString(create_time);
        dest.writeInt(comment_type);
        dest.writeString(format_create_time);
    }

    public int getId() {
        return id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the exact value 1 counts as read; 0, 2 or any other number gives false.
     */
    public boolean hasRead() {
        return has_read == 1;
    }

    public H5CommentMember getMember() {
        return member;
    }

    public H5CommentVideo getVideo() {
        return video;
    }

    public String getAction() {
        return action;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getComment_type() {
        return comment_type;
    }

    public String getFormat_create_time() {
        return format_create_time;
    }

    /**
     * Author of a comment; its three strings are parcelled in id, nickname, avatar order in both
     * directions.
     */
    public static class H5CommentMember implements Parcelable {
        private String id;
        private String nickname;
        private String avatar;

        protected H5CommentMember(Parcel in) {
            id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
        }

        public static final Creator<H5CommentMember> CREATOR = new Creator<H5CommentMember>() {
            @Override
            public H5CommentMember createFromParcel(Parcel in) {
                return new H5CommentMember(in);
            }

            @Override
            public H5CommentMember[] newArray(int size) {
                return new H5CommentMember[size];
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
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Returns a null or empty nickname unchanged and keeps names of up to six chars as they
         * are; longer ones are cut to the first six chars plus three dots, so a nine-char name
         * becomes its first six followed by "...". Length is counted in UTF-16 chars.
         */
        public String getEllipsisNickName() {
            return TextUtils.isEmpty(nickname) || nickname.length() <= 6 ? nickname : nickname.substring(0, 6) + "...";
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Video the comment is attached to; parcel order is cover_image, id, file_id on both write and
     * read.
     */
    public static class H5CommentVideo implements Parcelable {
        private String cover_image;
        private String id;
        private String file_id;

        protected H5CommentVideo(Parcel in) {
            cover_image = in.readString();
            id = in.readString();
            file_id = in.readString();
        }

        public static final Creator<H5CommentVideo> CREATOR = new Creator<H5CommentVideo>() {
            @Override
            public H5CommentVideo createFromParcel(Parcel in) {
                return new H5CommentVideo(in);
            }

            @Override
            public H5CommentVideo[] newArray(int size) {
                return new H5CommentVideo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cover_image);
            dest.writeString(id);
            dest.writeString(file_id);
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getId() {
            return id;
        }

        public String getFile_id() {
            return file_id;
        }
    }

    /**
     * Same three string fields and parcel order as H5CommentMember, without the shortened nickname
     * helper.
     */
    public static class H5CommentRefMember implements Parcelable {
        private String id;
        private String nickname;
        private String avatar;

        protected H5CommentRefMember(Parcel in) {
            id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
        }

        public static final Creator<H5CommentRefMember> CREATOR = new Creator<H5CommentRefMember>() {
            @Override
            public H5CommentRefMember createFromParcel(Parcel in) {
                return new H5CommentRefMember(in);
            }

            @Override
            public H5CommentRefMember[] newArray(int size) {
                return new H5CommentRefMember[size];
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
    }
}
