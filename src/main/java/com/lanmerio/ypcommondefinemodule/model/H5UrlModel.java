/*
 * Carries a set of H5 page addresses mapped from JSON and passes them between components as a
 * Parcel. Gson fills each field by the key in its @SerializedName, which here equals the field
 * name, so renaming a Java field leaves the JSON key unchanged. The Parcel constructor and
 * writeToParcel use their own order, not declaration order, and must stay matched field for field.
 * Some fields have setters so callers can replace a single address; the rest can only be filled
 * from JSON or a Parcel.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class H5UrlModel implements Parcelable {

    /*帮助与反馈*/
    @SerializedName("complaint_advice")
    private String complaint_advice;

    /*积分中心*/
    @SerializedName("point_center")
    private String point_center;

    /*我的收益*/
    @SerializedName("income")
    private String income;

    /*我的消息中心*/
    @SerializedName("message_center")
    private String message_center;

    /*常见问题*/
    @SerializedName("questions")
    private String questions;

    /*关于我们*/
    @SerializedName("about_us")
    private String about_us;

    /**
     * No description is given for this key; it is parcelled fifth, between about_us and questions.
     */
    @SerializedName("task")
    private String task;

    /*用户协议*/
    @SerializedName("user_agreement")
    private String user_agreement;

    /**
     * Keeps its JSON key convert_shop and is parcelled ninth, right after user_agreement.
     */
    @SerializedName("convert_shop")
    private String convert_shop;

    @SerializedName("icon_url")
    private String icon_url;

    /*安卓下载地址*/
    @SerializedName("download_url")
    private String download_url;

    /*兑换记录*/
    @SerializedName("convert_log")
    private String convert_log;

    /*新手指南*/
    @SerializedName("guidebook")
    private String guidebook;

    /*会员中心*/
    @SerializedName("member_center")
    private String member_center;

    /*10200后的收益页*/
    @SerializedName("income_10200")
    private String income_10200;

    /**
     * Travels sixteenth in the parcel, between income_10200 and my_level.
     */
    @SerializedName("shoot_get_amount")
    private String shoot_get_amount;

    /*我的等级H5页面*/
    @SerializedName("my_level")
    private String my_level;

    /*微信绑定说明*/
    @SerializedName("bind_detail")
    private String bind_detail;

    /*做视频任务*/
    @SerializedName("video_task")
    private String video_task;

    /*怎么做*/
    @SerializedName("how_to_make")
    private String how_to_make;

    /**
     * Like how_to_make, video_task and invite_friend_url, this field has only a getter, so its
     * value comes from JSON or a Parcel.
     */
    @SerializedName("account_need_real_name")
    private String account_need_real_name;

    /*评论规则*/
    @SerializedName("comment_rules_url")
    private String comment_rules_url;

    /*邀请好友*/
    @SerializedName("invite_friend_url")
    private String invite_friend_url;

    /**
     * Empty constructor for building an instance by hand and filling it through the setters; every
     * address starts as null.
     */
    public H5UrlModel() {
    }

    /**
     * Reads 23 strings in the same order writeToParcel writes them, starting with income and
     * ending with invite_friend_url; because every field is a string, a mismatched order would not
     * fail but would put one address into another field.
     */
    protected H5UrlModel(Parcel in) {
        income = in.readString();
        point_center = in.readString();
        complaint_advice = in.readString();
        about_us = in.readString();
        // task is fifth here, matching its slot in writeToParcel even though it is declared
        // seventh.
        task = in.readString();
        questions = in.readString();
        message_center = in.readString();
        user_agreement = in.readString();
        convert_shop = in.readString();
        icon_url = in.readString();
        download_url = in.readString();
        convert_log = in.readString();
        guidebook = in.readString();
        member_center = in.readString();
        income_10200 = in.readString();
        shoot_get_amount = in.readString();
        my_level = in.readString();
        // bind_detail, video_task and how_to_make follow my_level on both sides; a new field must
        // take the same slot in both methods.
        bind_detail = in.readString();
        video_task = in.readString();
        how_to_make = in.readString();
        account_need_real_name = in.readString();
        comment_rules_url = in.readString();
        invite_friend_url = in.readString();
    }

    /**
     * Used by the framework to rebuild the model from a Parcel through the protected constructor.
     */
    public static final Creator<H5UrlModel> CREATOR = new Creator<H5UrlModel>() {
        @Override
        public H5UrlModel createFromParcel(Parcel in) {
            return new H5UrlModel(in);
        }

        @Override
        public H5UrlModel[] newArray(int size) {
            return new H5UrlModel[size];
        }
    };

    public String getComplaint_advice() {
        return complaint_advice;
    }

    /**
     * Replaces one address; the setters only assign, with no check for null or format.
     */
    public void setComplaint_advice(String complaint_advice) {
        this.complaint_advice = complaint_advice;
    }

    public String getPoint_center() {
        return point_center;
    }

    public void setPoint_center(String point_center) {
        this.point_center = point_center;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getMessage_center() {
        return message_center;
    }

    public void setMessage_center(String message_center) {
        this.message_center = message_center;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public String getConvert_shop() {
        return convert_shop;
    }

    public void setConvert_shop(String convert_shop) {
        this.convert_shop = convert_shop;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getConvert_log() {
        return convert_log;
    }

    public void setConvert_log(String convert_log) {
        this.convert_log = convert_log;
    }

    public String getGuidebook() {
        return guidebook;
    }

    public void setGuidebook(String guidebook) {
        this.guidebook = guidebook;
    }

    public String getMember_center() {
        return member_center;
    }

    public void setMember_center(String member_center) {
        this.member_center = member_center;
    }

    public String getIncome_10200() {
        return income_10200;
    }

    public void setIncome_10200(String income_10200) {
        this.income_10200 = income_10200;
    }

    public String getShoot_get_amount() {
        return shoot_get_amount;
    }

    public void setShoot_get_amount(String shoot_get_amount) {
        this.shoot_get_amount = shoot_get_amount;
    }

    public String getMy_level() {
        return my_level;
    }

    public void setMy_level(String my_level) {
        this.my_level = my_level;
    }

    public String getComment_rules_url() {
        return comment_rules_url;
    }

    public void setComment_rules_url(String comment_rules_url) {
        this.comment_rules_url = comment_rules_url;
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First of 23 writes; this order is the contract the Parcel constructor reads back.
        dest.writeString(income);
        dest.writeString(point_center);
        dest.writeString(complaint_advice);
        dest.writeString(about_us);
        dest.writeString(task);
        dest.writeString(questions);
        dest.writeString(message_center);
        dest.writeString(user_agreement);
        dest.writeString(convert_shop);
        dest.writeString(icon_url);
        dest.writeString(download_url);
        dest.writeString(convert_log);
        dest.writeString(guidebook);
        dest.writeString(member_center);
        dest.writeString(income_10200);
        dest.writeString(shoot_get_amount);
        dest.writeString(my_level);
        dest.writeString(bind_detail);
        dest.writeString(video_task);
        dest.writeString(how_to_make);
        dest.writeString(account_need_real_name);
        dest.writeString(comment_rules_url);
        dest.writeString(invite_friend_url);
    }

    public String getBind_detail() {
        return bind_detail;
    }

    public void setBind_detail(String bind_detail) {
        this.bind_detail = bind_detail;
    }

    /**
     * Returns null when the JSON had no how_to_make key and no Parcel supplied one.
     */
    public String getHow_to_make() {
        return how_to_make;
    }

    public String getVideo_task() {
        return video_task;
    }

    public String getAccount_need_real_name() {
        return account_need_real_name;
    }

    /**
     * Last value in the parcel order; null when absent from the JSON.
     */
    public String getInvite_friend_url() {
        return invite_friend_url;
    }
}
