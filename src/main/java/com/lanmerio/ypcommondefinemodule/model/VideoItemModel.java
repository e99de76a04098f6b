/*
 * Holds one video entry: ids, titles, covers, counts, share and report links, earnings and risk
 * markers, the author, play URLs, background music, topic, highlighted comments and attached ad
 * data. Alongside the server fields it carries client-side state (exposed, delete, has_like, the
 * ad models) that callers set while the item is shown. Several server flags are ints, and the
 * has-style helpers turn them into booleans by comparing with 1. After changing a value, a holder
 * can call syncAttribute to broadcast this same instance on the default EventBus.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;
import com.lanmerio.ypcommondefinemodule.event.VideoModelSyncEvent;
import de.greenrobot.event.EventBus;

public class VideoItemModel extends BaseSerialModel {
    private String id;
    private String file_id;
    private String member_id;
    private String title;
    private String cover_image;
    private String first_cover_image;
    private int category_id;
    /**
     * Kept as a String while thumbs_num is an int, so only the thumbs count can take arithmetic
     * without parsing.
     */
    private String comment_num;
    private int thumbs_num;
    /**
     * A boolean with a setter and the reader hasThumbs(). It has no getHas_thumbs.
     */
    private boolean has_thumbs;
    /**
     * An int with two writers: setHas_follow stores the raw value and setHasFollow maps a boolean
     * to 1 or 0. hasFollow() is true only for 1.
     */
    private int has_follow;
    private String status;
    private String width;
    private String height;
    private String format_watch_num;
    private String share_url;
    private String inform_url;
    private ShareConfigModel share_config;
    private String earnings_mark;
    private String earnings_mark_list;
    private String earnings_mark_url;
    private int show_earnings;
    private String pass_audit_tip_url;
    private String high_risk_tip;
    /**
     * Read only through hasHighRisk(), which treats 1 as true and any other value as false.
     */
    private int high_risk;
    /**
     * An int exposed by getRecFrom. No setter is shown, so it keeps the value it was filled with.
     */
    private int recFrom;
    private MemberEntity member;
    private Addresses addresses;
    private BgMusic bg_music;
    private TopicInfo activity_info;
    private List<GodComment> god_comments;
    private HomeAdvModel home_adv_model;
    private AdvItemInfo advItemInfo;
    /**
     * Client-side flag with no server key implied. It starts false and is changed only through
     * setExposed.
     */
    private boolean exposed;
    /**
     * Has a getter but no setter here, so it stays at the value it was filled with (false by
     * default).
     */
    private boolean footer;
    /**
     * Client-side deletion marker set through setDelete. It has no effect inside this class.
     */
    private boolean delete;
    /**
     * Written by setHasLike and read by hasLike(). It has no snake_case accessors, unlike
     * has_follow.
     */
    private boolean has_like;

    public String getId() {
        return id;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getFirst_cover_image() {
        return first_cover_image;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public int getThumbs_num() {
        return thumbs_num;
    }

    public void setThumbs_num(int thumbs_num) {
        this.thumbs_num = thumbs_num;
    }

    public void setHas_thumbs(boolean has_thumbs) {
        this.has_thumbs = has_thumbs;
    }

    public int getHas_follow() {
        return has_follow;
    }

    /**
     * Stores the value as given. For example, 2 is kept as 2 and makes hasFollow() return false.
     */
    public void setHas_follow(int has_follow) {
        this.has_follow = has_follow;
    }

    public String getStatus() {
        return status;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getFormat_watch_num() {
        return format_watch_num;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getInform_url() {
        return inform_url;
    }

    public ShareConfigModel getShare_config() {
        return share_config;
    }

    public String getEarnings_mark() {
        return earnings_mark;
    }

    public String getEarnings_mark_list() {
        return earnings_mark_list;
    }

    public String getEarnings_mark_url() {
        return earnings_mark_url;
    }

    public int getShow_earnings() {
        return show_earnings;
    }

    public String getPass_audit_tip_url() {
        return pass_audit_tip_url;
    }

    public String getHigh_risk_tip() {
        return high_risk_tip;
    }

    public int getRecFrom() {
        return recFrom;
    }

    public MemberEntity getMember() {
        return member;
    }

    public Addresses getAddresses() {
        return addresses;
    }

    public BgMusic getBg_music() {
        return bg_music;
    }

    public TopicInfo getActivity_info() {
        return activity_info;
    }

    public List<GodComment> getGod_comments() {
        return god_comments;
    }

    public HomeAdvModel getHome_adv_model() {
        return home_adv_model;
    }

    public void setHome_adv_model(HomeAdvModel home_adv_model) {
        this.home_adv_model = home_adv_model;
    }

    public AdvItemInfo getAdvItemInfo() {
        return advItemInfo;
    }

    public void setAdvItemInfo(AdvItemInfo advItemInfo) {
        this.advItemInfo = advItemInfo;
    }

    public boolean isFooter() {
        return footer;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setHasLike(boolean hasLike) {
        this.has_like = hasLike;
    }

    public void setHasFollow(boolean hasFollow) {
        // Maps true to 1 and false to 0, the only two values hasFollow() can then see from this
        // path.
        this.has_follow = hasFollow ? 1 : 0;
    }

    public boolean hasThumbs() {
        return has_thumbs;
    }

    public boolean hasLike() {
        return has_like;
    }

    public boolean hasFollow() {
        return has_follow == 1;
    }

    public boolean hasHighRisk() {
        return high_risk == 1;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    /**
     * Tells every holder of this video that the attribute given has changed.
     */
    public void syncAttribute(int attribute) {
        // The event carries this instance itself and the attribute code unchanged, so subscribers
        // on the default bus read the current field values straight from it.
        EventBus.getDefault().post(new VideoModelSyncEvent(attribute, this));
    }

    /**
     * Named with a get prefix, not is, even though it returns a boolean.
     */
    public boolean getExposed() {
        return exposed;
    }

    public static class MemberEntity extends BaseSerialModel {
        private String id;
        private String nickname;
        private String avatar;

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

    /**
     * Holds three AddressItem entries, hd, sd and ld. Each is only a URL, and any of them can be
     * null if it was never filled.
     */
    public static class Addresses extends BaseSerialModel {
        private AddressItem hd;
        private AddressItem sd;
        private AddressItem ld;

        public AddressItem getHd() {
            return hd;
        }

        public AddressItem getSd() {
            return sd;
        }

        public AddressItem getLd() {
            return ld;
        }

    }

    public static class AddressItem extends BaseSerialModel {
        private String url;

        public String getUrl() {
            return url;
        }

    }

    /**
     * Background music with a title and a boolean enable, read through getEnable().
     */
    public static class BgMusic extends BaseSerialModel {
        private String title;
        private boolean enable;

        public String getTitle() {
            return title;
        }

        public boolean getEnable() {
            return enable;
        }

    }

    public static class TopicInfo extends BaseSerialModel {
        private String activityId;
        private String title;
        private String icon;
        private String url;

        public String getActivityId() {
            return activityId;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

    }

    /**
     * Holds only an id and the commenting member. The comment text is not part of this class.
     */
    public static class GodComment extends BaseSerialModel {
        private String id;
        private MemberEntity member;

        public String getId() {
            return id;
        }

        public MemberEntity getMember() {
            return member;
        }

    }

}
