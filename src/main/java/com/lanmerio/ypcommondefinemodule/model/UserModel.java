/*
 * Holds a user profile that can cross Android component boundaries as a Parcelable. The Parcel
 * constructor and writeToParcel must list the same fields in the same order with matching types.
 * Adding, removing or reordering a field in one without the other shifts every later read and
 * corrupts the object. Several switches are kept as ints from the server and turned into booleans
 * by helper methods that accept only the value 1. Nested banners and menus go through Parcelable,
 * typed-list or Serializable paths, depending on their type.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;

public class UserModel implements Parcelable {
    /**
     * Gson maps the JSON key member_id onto memberId. The other fields have no annotation and use
     * their own names as keys.
     */
    @SerializedName("member_id")
    private String memberId;
    private String token;
    private String telephone;
    private String nickname;
    private String avatar;
    /**
     * Written and read with writeSerializable and readSerializable, so SexEntity must be
     * Serializable for this code to compile.
     */
    private SexEntity sex;
    private String age;
    private String birth;
    private String idiograph;
    /**
     * An int status kept as it arrives. No helper here interprets it.
     */
    private int base_info_setting_status;
    private String teacher_id;
    private String invite_code;
    private String gift_id;
    /**
     * An int flag with a raw setter. Unlike can_convert, it has no boolean helper, so callers
     * compare it themselves.
     */
    private int has_wx;
    private String wx_nickname;
    private String wx_unbinding_interval_days;
    private boolean applyUnbindWx;
    private boolean realname;
    private boolean setPassword;
    private String fan_num;
    private String follow_num;
    private String video_thumbs_num;
    private String video_num;
    private String video_like_num;
    private String format_total_amount;
    private String format_total_coins;
    private String coins_url;
    private String amount_url;
    private boolean show_get_money_tip;
    /**
     * Has a setter named setHead_banner but a getter named getHeaderBanner, further down.
     */
    private HeaderBanner head_banner;
    private List<FindBannerItemModel> middle_banner;
    private int time;
    private TaskBanner task_banner;
    /**
     * An int switch read only through showTaskBanner(). It is separate from the boolean
     * showTaskBanner field below.
     */
    private int task_banner_switch;
    /**
     * A boolean returned by isShowTaskBanner(). It is not linked to task_banner_switch, so the two
     * methods can give different answers.
     */
    private boolean showTaskBanner;
    /**
     * Read only through canConvert(), which treats 1 as true.
     */
    private int can_convert;
    /**
     * Has a boolean accessor that shares its name, num_show_type_switch(). That accessor returns
     * true only for the value 1.
     */
    private int num_show_type_switch;
    private MenuConfig menuConfig;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTelephone() {
        return telephone;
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

    public SexEntity getSex() {
        return sex;
    }

    public void setSex(SexEntity sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getIdiograph() {
        return idiograph;
    }

    public void setIdiograph(String idiograph) {
        this.idiograph = idiograph;
    }

    public int getBase_info_setting_status() {
        return base_info_setting_status;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getGift_id() {
        return gift_id;
    }

    public int getHas_wx() {
        return has_wx;
    }

    public void setHas_wx(int has_wx) {
        this.has_wx = has_wx;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public String getWx_unbinding_interval_days() {
        return wx_unbinding_interval_days;
    }

    public boolean isApplyUnbindWx() {
        return applyUnbindWx;
    }

    public boolean isRealname() {
        return realname;
    }

    public boolean isSetPassword() {
        return setPassword;
    }

    public String getFan_num() {
        return fan_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getVideo_thumbs_num() {
        return video_thumbs_num;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getVideo_like_num() {
        return video_like_num;
    }

    public String getFormat_total_amount() {
        return format_total_amount;
    }

    public String getFormat_total_coins() {
        return format_total_coins;
    }

    public String getCoins_url() {
        return coins_url;
    }

    public String getAmount_url() {
        return amount_url;
    }

    public boolean isShow_get_money_tip() {
        return show_get_money_tip;
    }

    public void setShow_get_money_tip(boolean show_get_money_tip) {
        this.show_get_money_tip = show_get_money_tip;
    }

    public void setHead_banner(HeaderBanner head_banner) {
        this.head_banner = head_banner;
    }

    public List<FindBannerItemModel> getMiddle_banner() {
        return middle_banner;
    }

    public int getTime() {
        return time;
    }

    public TaskBanner getTask_banner() {
        return task_banner;
    }

    public boolean isShowTaskBanner() {
        return showTaskBanner;
    }

    public MenuConfig getMenuConfig() {
        return menuConfig;
    }

    /**
     * Leaves every field at its Java default (null, 0 or false). Parcelable rebuilding does not
     * use it; it uses the Parcel constructor below.
     */
    public UserModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserModel(Parcel in) {
        // Each read pulls the next value from the parcel's current position, so this sequence must
        // match writeToParcel line for line.
        memberId = in.readString();
        token = in.readString();
        telephone = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        // Cast back to SexEntity. The object written must have been a SexEntity or null, or the
        // cast fails.
        sex = (SexEntity) in.readSerializable();
        age = in.readString();
        birth = in.readString();
        idiograph = in.readString();
        base_info_setting_status = in.readInt();
        teacher_id = in.readString();
        invite_code = in.readString();
        gift_id = in.readString();
        has_wx = in.readInt();
        wx_nickname = in.readString();
        wx_unbinding_interval_days = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads back as true, matching the 1
        // or 0 that writeToParcel writes.
        applyUnbindWx = in.readByte() != 0;
        realname = in.readByte() != 0;
        setPassword = in.readByte() != 0;
        fan_num = in.readString();
        follow_num = in.readString();
        video_thumbs_num = in.readString();
        video_num = in.readString();
        video_like_num = in.readString();
        format_total_amount = in.readString();
        format_total_coins = in.readString();
        coins_url = in.readString();
        amount_url = in.readString();
        show_get_money_tip = in.readByte() != 0;
        // Uses HeaderBanner's class loader, so the parcel can build the concrete Parcelable type
        // it recorded.
        head_banner = in.readParcelable(HeaderBanner.class.getClassLoader());
        // Pairs with writeTypedList and uses FindBannerItemModel.CREATOR to build each element. On
        // Android a null list written this way reads back as null, not as an empty list.
        middle_banner = in.createTypedArrayList(FindBannerItemModel.CREATOR);
        time = in.readInt();
        task_banner = (TaskBanner) in.readSerializable();
        task_banner_switch = in.readInt();
        showTaskBanner = in.readByte() != 0;
        can_convert = in.readInt();
        num_show_type_switch = in.readInt();
        // The last value in the parcel. A field added after it must be appended both here and at
        // the end of writeToParcel.
        menuConfig = (MenuConfig) in.readSerializable();
    }

    /**
     * The factory Android calls to rebuild a UserModel from a parcel or to allocate an array of
     * them.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the read order in the Parcel constructor.
        dest.writeString(memberId);
        dest.writeString(token);
        dest.writeString(telephone);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeSerializable(sex);
        dest.writeString(age);
        dest.writeString(birth);
        dest.writeString(idiograph);
        dest.writeInt(base_info_setting_status);
        dest.writeString(teacher_id);
        dest.writeString(invite_code);
        dest.writeString(gift_id);
        dest.writeInt(has_wx);
        dest.writeString(wx_nickname);
        dest.writeString(wx_unbinding_interval_days);
        // Each boolean becomes one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (applyUnbindWx ? 1 : 0));
        dest.writeByte((byte) (realname ? 1 : 0));
        dest.writeByte((byte) (setPassword ? 1 : 0));
        dest.writeString(fan_num);
        dest.writeString(follow_num);
        dest.writeString(video_thumbs_num);
        dest.writeString(video_num);
        dest.writeString(video_like_num);
        dest.writeString(format_total_amount);
        dest.writeString(format_total_coins);
        dest.writeString(coins_url);
        dest.writeString(amount_url);
        dest.writeByte((byte) (show_get_money_tip ? 1 : 0));
        // flags is passed through, so the header banner's write follows the caller's parcel flags.
        dest.writeParcelable(head_banner, flags);
        // Writes the list length and then each element through its own Parcelable write. A null
        // list is written so that it reads back as null.
        dest.writeTypedList(middle_banner);
        dest.writeInt(time);
        dest.writeSerializable(task_banner);
        dest.writeInt(task_banner_switch);
        dest.writeByte((byte) (showTaskBanner ? 1 : 0));
        dest.writeInt(can_convert);
        dest.writeInt(num_show_type_switch);
        dest.writeSerializable(menuConfig);
    }

    public HeaderBanner getHeaderBanner() {
        return head_banner;
    }

    /**
     * Only the exact value 1 gives true. For example, 0, 2 and -1 all give false.
     */
    public boolean canConvert() {
        return can_convert == 1;
    }

    /**
     * Shares its name with the int field and returns true only when that field equals 1.
     */
    public boolean num_show_type_switch() {
        return num_show_type_switch == 1;
    }

    /**
     * Reads task_banner_switch, not the showTaskBanner field. For example, a switch of 1 with a
     * false field gives true here but false from isShowTaskBanner().
     */
    public boolean showTaskBanner() {
        return task_banner_switch == 1;
    }

    /**
     * Adds nothing to its parent. It gives the nested sex type a name under UserModel.
     */
    public static class SexEntity extends FollowInfoModel.ItemsBean.SexBean {

    }

    /**
     * Data for the task banner: icon, titles, button text, an int type and a URL. It travels
     * through the parcel with writeSerializable.
     */
    public static class TaskBanner extends BaseSerialModel {
        private String icon;
        private String title;
        private String sub_title;
        private String button_title;
        private int type;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getButton_title() {
            return button_title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

    }

}
