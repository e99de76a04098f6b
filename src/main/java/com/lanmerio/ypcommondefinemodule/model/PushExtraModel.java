/*
 * Holds the extra payload of a push message: integer type codes, display settings, target ids, a
 * jump URL and text. It is the type of PushMessageModel's "extra" field, so Gson fills it there,
 * and it also travels between Android components as a Parcelable. Only in_app_is_show has a key
 * annotation; every other field binds to a JSON key of its own name. writeToParcel and the Parcel
 * constructor move thirteen values in one fixed order that differs from declaration order, so a
 * new field must go in at the same position in both.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushExtraModel implements Parcelable{

    /**
     * 打开视频
     */
    public static final int TYPE_VIDEO = 200;
    /**
     * 网页
     */
    public static final int TYPE_WEB = 100;


    /**
     * 打开app
     */
    public static final int TYPE_OPEN_APP = 300;


    /**
     * 打开我的赚钱
     */
    public static final int TYPE_OPEN_RECORD = 400;

    /**
     * 打开我的视频
     */
    public static final int TYPE_OPEN_MY_VIDEO = 500;

    /**
     * 打开他人主页
     */
    public static final int TYPE_OPEN_HIS_HOME = 600;


    /**
     * 打开粉丝列表
     */
    public static final int TYPE_OPEN_FANS = 700;


    /**
     * 打开关注列表
     */
    public static final int TYPE_OPEN_ATTENTION = 800;


    /**
     * 打开视频编辑页
     */
    public static final int TYPE_GO_TO_EDITVIDEO_AGAIN = 900;

    /**
     * 打开您的消息
     */
    public static final int TYPE_GO_TO_MESSAGE = 1000;
    /**
     * 前往评论列表
     */
    public static final int TYPE_GO_TO_COMMENT_LIST = 1100;

    /**
     * 展示方式
     */
    private int display_type;

    public void setShow_image(int show_image) {
        this.show_image = show_image;
    }

    private int show_image;
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;

    /**
     * id has no setter and is read only through getMessageId, so its value comes from JSON or from
     * a Parcel.
     */
    private String id;

    private String platform;

    /**
     * The JSON key differs from the field name. The getter treats any nonzero value as true,
     * unlike isShowImage.
     */
    @SerializedName("in_app_is_show")
    private int isShowInApp;

    public boolean isShowInApp() {
        return isShowInApp != 0;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Only the value 1 counts here, so a show_image of 0, 2 or -1 all return false.
     */
    public boolean isShowImage()
    {
        if(show_image ==1)
            return true;

        return false;
    }

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }

    /**
     * 原始服务器推送的类型
     */
    private int origin_display_type;

    /**
     * Held separately from display_type, with its own setter, so the two values can differ, and
     * both are parcelled.
     */
    public int getOrigin_display_type() {
        return origin_display_type;
    }

    public void setOrigin_display_type(int origin_display_type) {
        this.origin_display_type = origin_display_type;
    }

    /**
     * 跳转地址
     */
    private String jump_url;

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    /**
     * 视频id
     */
    private String file_id;

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    private String video_id;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    /**
     * 小米推送扩展字段
     */
    private String xiaomi_push;

    public String getXiaomi_push() {
        return xiaomi_push;
    }

    public void setXiaomi_push(String xiaomi_push) {
        this.xiaomi_push = xiaomi_push;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String member_id;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMessageId()
    {
        return id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these in the same order: two ints, six Strings, an int,
        // three Strings, then the in-app int. Reading in any other order would shift every later
        // field.
        dest.writeInt(this.display_type);
        dest.writeInt(this.origin_display_type);
        dest.writeString(this.jump_url);
        dest.writeString(this.file_id);
        dest.writeString(this.video_id);
        dest.writeString(this.xiaomi_push);
        dest.writeString(this.title);
        dest.writeString(this.member_id);
        dest.writeInt(this.show_image);
        dest.writeString(this.image);
        dest.writeString(this.id);
        dest.writeString(this.platform);
        dest.writeInt(this.isShowInApp);
    }

    public PushExtraModel() {
    }

    protected PushExtraModel(Parcel in) {
        this.display_type = in.readInt();
        this.origin_display_type = in.readInt();
        this.jump_url = in.readString();
        this.file_id = in.readString();
        this.video_id = in.readString();
        this.xiaomi_push = in.readString();
        this.title = in.readString();
        this.member_id = in.readString();
        this.show_image = in.readInt();
        this.image = in.readString();
        this.id = in.readString();
        this.platform = in.readString();
        this.isShowInApp = in.readInt();
    }

    public static final Parcelable.Creator<PushExtraModel> CREATOR = new Parcelable.Creator<PushExtraModel>() {
        @Override
        public PushExtraModel createFromParcel(Parcel source) {
            return new PushExtraModel(source);
        }

        @Override
        public PushExtraModel[] newArray(int size) {
            return new PushExtraModel[size];
        }
    };
}
