/*
 * Start-up configuration parsed by Gson, covering update, links, ads, login, sharing, channels,
 * menus and comment settings. Each public field is filled from the JSON key named in its
 * annotation. Keys absent from the payload leave fields null or 0. The exception is
 * showAfterPlayTimes, which keeps its default of 3 because Gson builds the object through the
 * implicit no-argument constructor.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StartModel {
    @SerializedName("update")
    public UpdateModel update;

    @SerializedName("h5_url")
    public H5UrlModel h5Url;

    @SerializedName("ad_config")
    public AdConfig adConfig;
    /**
     * Reuses the nested SexBean type from FollowInfoModel rather than a type of its own.
     */
    @SerializedName("sex")
    public FollowInfoModel.ItemsBean.SexBean sex;
    @SerializedName("app_login_config")
    public LoginConfigModel loginConfigModel;
    /** 静默几个视频后显示广告*/
    @SerializedName("show_after_play_times")
    public int showAfterPlayTimes = 3;

    @SerializedName("share_desc")
    public String share_desc;

    @SerializedName("share_title")
    public String share_title;
    /**
     * The same AdPolicyModel type is read from two keys: ad_policy here and float_ad_policy below.
     */
    @SerializedName("ad_policy")
    public AdPolicyModel adPolicyModel;
    @SerializedName("float_ad_policy")
    public AdPolicyModel floatAdPolicy;
    @SerializedName("login_page_title")
    public String login_page_title;
    @SerializedName("max_duration")
    public String max_duration;
    @SerializedName("push_display_duration")
    public int push_display_duration;

    @SerializedName("pop_windows")
    public StartDialogConfig startDialogConfig;

    @SerializedName("menu_config")
    public MenuConfig menuConfig;
    /**
     * The annotation value must match the server key exactly as spelled, or the count stays 0.
     */
    @SerializedName("daily_wx_firend_circle_share_count")
    public int daily_wx_firend_circle_share_count;
    /** 渠道首页第一个item显示为：1竖版；2横版*/
    @SerializedName("show_channel_page_thumbs")
    public int showChannelPageThumbs;
    @SerializedName("cache_url")
    public List<CacheUrlModel> cache_url;
    @SerializedName("channel_list")
    public List<ChannelListItemModel> channelList;
    @SerializedName("comment_abtest")
    public String commentAbTest;
    @SerializedName("capture_installed_package")
    public int capture_installed_package;
    @SerializedName("follow_video_page_config")
    public FollowVideoPageConfig followVideoPageConfig;
    @SerializedName("show_small_video_maker_avatar")
    public int show_small_video_maker_avatar;

    /**
     * Stays 1 when the key is absent, unlike the other int flags here, which default to 0.
     */
    @SerializedName("floating_comment_call_input")
    public int floating_comment_call_input = 1;
    @SerializedName("login_popup_desc")
    public HopeLoginConfig hopeLoginConfig;

    @SerializedName("comment_tip_config")
    public EncodeCommentTipConfig comment_tip_config ;
}
