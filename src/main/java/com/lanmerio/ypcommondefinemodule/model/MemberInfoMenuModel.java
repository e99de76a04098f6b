/*
 * Describes one member-menu entry read from JSON through Gson SerializedName keys: display text
 * and icon, colours, flags, a list of banner items and task progress data. Several flags arrive as
 * strings or ints, and the getters turn them into booleans by comparing with "1" or 1, or by
 * testing for non-zero. Colour getters parse stored strings with Color.parseColor and fall back to
 * white on any failure. writeToParcel and the Parcel constructor must list the fields in the same
 * order, or every later field is read with a wrong value.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberInfoMenuModel implements Parcelable {

    @SerializedName("type")
    private int type;
    @SerializedName("key")
    private String key;
    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;
    @SerializedName("url")
    private String url;
    @SerializedName("desc_color")
    private String descColor;
    /**
     * loginNeed, hasNewPos and hasNew are kept as strings, and only the exact string "1" counts as
     * true.
     */
    @SerializedName("login_need")
    private String loginNeed;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("has_new_pos")
    private String hasNewPos;
    @SerializedName("has_new")
    private String hasNew;
    @SerializedName("has_new_text")
    private String hasNewText;
    @SerializedName("time")
    private int time;
    @SerializedName("items")
    private List<FindBannerItemModel> items;
    @SerializedName("today_status")
    private int today_status;
    @SerializedName("convert_status")
    private int convert_status;

    /**
     * Filled from the JSON key model_type or through setModelType.
     */
    @SerializedName("model_type")
    private int modelType;

    /**
     * getIsVisible treats 1 as shown and any other value as hidden.
     */
    @SerializedName("show_button")
    private int isShowButton;
    @SerializedName("button_text")
    private String button_text;
    @SerializedName("button_text_color")
    private String buttonTextColor;
    @SerializedName("button_bg_color")
    private String buttonBgColor;
    @SerializedName("name_color")
    private String name_color;

    @SerializedName("progress_color")
    private String progressColor;
    @SerializedName("progress")
    private int taskProgress;

    @SerializedName("has_progress")
    private int hasProgress;

    @SerializedName("task_tip")
    private String taskTip;
    @SerializedName("task_tip_color")
    private String taskTipColor;

    /**
     * getCanClick treats any non-zero value as clickable, unlike the == 1 tests used for
     * show_button and has_progress.
     */
    @SerializedName("can_click")
    private int canClick;


    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    /**
     * True only for 1, so 0 and 2 both give false.
     */
    public boolean getIsVisible() {
        return isShowButton == 1;
    }


    /**
     * Takes the raw int, so passing 1 makes getIsVisible return true.
     */
    public void setIsVisible(int isVisible) {
        this.isShowButton = isVisible;
    }

    public int getType() {
        return type;
    }

    public String getDescColor() {
        return descColor;
    }

    public void setDescColor(String descColor) {
        this.descColor = descColor;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLoginNeed() {
        // The constant comes first in the equals call, so a null loginNeed gives false instead of
        // throwing.
        return "1".equals(loginNeed);
    }

    public void setLoginNeed(String loginNeed) {
        this.loginNeed = loginNeed;
    }

    public boolean hasNewPos() {
        return "1".equals(hasNewPos);
    }

    public boolean hasNew() {
        return "1".equals(hasNew);
    }


    public String getHasNewText() {
        return hasNewText;
    }

    /**
     * Fields keep Java defaults (0, false, null) until they are set, deserialized or read from a
     * parcel.
     */
    public MemberInfoMenuModel() {
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Color.parseColor throws for null or malformed strings, and the catch turns any such case
     * into Color.WHITE. For example, "#ff0000" yields opaque red, while "abc" yields white.
     */
    public int getButtonTextColor() {
        int color;
        try {
            color = Color.parseColor(buttonTextColor);
        } catch (Exception e) {
            color = Color.WHITE;
        } finally {

        }
        return color;
    }

    /**
     * Applies the same parse-or-white rule to buttonBgColor.
     */
    public int getButtonBackgroundColor() {
        int color;
        try {
            color = Color.parseColor(buttonBgColor);
        } catch (Exception e) {
            color = Color.WHITE;
        } finally {

        }
        return color;
    }

    /**
     * Applies the same parse-or-white rule to progressColor.
     */
    public int getProgressColor() {
        int color;
        try {
            color = Color.parseColor(progressColor);
        } catch (Exception e) {
            color = Color.WHITE;
        } finally {

        }
        return color;
    }

    /**
     * Only 1 means progress data should be shown; 0 or a missing key gives false.
     */
    public boolean getHasProgress() {
        return hasProgress == 1;
    }

    public int getProgress() {
        return taskProgress;
    }

    public String getTaskTip() {
        return taskTip;
    }

    /**
     * Applies the same parse-or-white rule to taskTipColor.
     */
    public int getTaskTipsColor() {
        int color;
        try {
            color = Color.parseColor(taskTipColor);
        } catch (Exception e) {
            color = Color.WHITE;
        } finally {

        }
        return color;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Any non-zero value means clickable, so -1 or 2 both return true and only 0 returns false.
     */
    public boolean getCanClick() {
        return canClick != 0;
    }

    public int getTime() {
        return time;
    }

    public int getTodayStatus() {
        return today_status;
    }

    public int getConvertStatus() {
        return convert_status;
    }

    public String getButtonText() {
        return button_text;
    }

    public String getItemNameColor() {
        return name_color;
    }

    public int getModelType() {
        return modelType;
    }

    /**
     * Returns the stored list, which is null when none was parsed or parcelled.
     */
    public List<FindBannerItemModel> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All fields are written here, including modelType, button and progress fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.key);
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.url);
        dest.writeString(this.descColor);
        dest.writeString(this.loginNeed);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.hasNewPos);
        dest.writeString(this.hasNew);
        dest.writeString(this.hasNewText);
        dest.writeInt(this.time);
        // writeTypedList writes a count and then each item through its own writeToParcel. A null
        // list is marked so that the reader gets null back.
        dest.writeTypedList(this.items);
        dest.writeInt(this.today_status);
        dest.writeInt(this.convert_status);
        dest.writeInt(this.modelType);
        dest.writeInt(this.isShowButton);
        dest.writeString(this.button_text);
        dest.writeString(this.buttonTextColor);
        dest.writeString(this.buttonBgColor);
        dest.writeString(this.name_color);
        dest.writeString(this.progressColor);
        dest.writeInt(this.taskProgress);
        dest.writeInt(this.hasProgress);
        dest.writeString(this.taskTip);
        dest.writeString(this.taskTipColor);
        dest.writeInt(this.canClick);
    }

    /**
     * Reads in exactly the write order above. Adding a field means inserting it at the same
     * position in both methods.
     */
    protected MemberInfoMenuModel(Parcel in) {
        this.type = in.readInt();
        this.key = in.readString();
        this.icon = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.url = in.readString();
        this.descColor = in.readString();
        this.loginNeed = in.readString();
        this.backgroundColor = in.readString();
        this.hasNewPos = in.readString();
        this.hasNew = in.readString();
        this.hasNewText = in.readString();
        this.time = in.readInt();
        // Each item that writeTypedList wrote is rebuilt through FindBannerItemModel.CREATOR.
        this.items = in.createTypedArrayList(FindBannerItemModel.CREATOR);
        this.today_status = in.readInt();
        this.convert_status = in.readInt();
        this.modelType = in.readInt();
        this.isShowButton = in.readInt();
        this.button_text = in.readString();
        this.buttonTextColor = in.readString();
        this.buttonBgColor = in.readString();
        this.name_color = in.readString();
        this.progressColor = in.readString();
        this.taskProgress = in.readInt();
        this.hasProgress = in.readInt();
        this.taskTip = in.readString();
        this.taskTipColor = in.readString();
        this.canClick = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the class from a parcel.
     */
    public static final Creator<MemberInfoMenuModel> CREATOR = new Creator<MemberInfoMenuModel>() {
        @Override
        public MemberInfoMenuModel createFromParcel(Parcel source) {
            return new MemberInfoMenuModel(source);
        }

        @Override
        public MemberInfoMenuModel[] newArray(int size) {
            return new MemberInfoMenuModel[size];
        }
    };

}
