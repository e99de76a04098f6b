package com.lanmerio.ypcommondefinemodule.model;

import com.a.b.a.c_2;

import java.util.List;

/**
 * Startup configuration. Fields with initial values keep them when the payload leaves them out;
 * others default to null or 0.
 */
public class StartModel {
    @c_2(a = "update")
    public UpdateModel update;

    @c_2(a = "h5_url")
    public H5UrlModel h5Url;

    @c_2(a = "ad_config")
    public AdConfig adConfig;
    @c_2(a = "sex")
    public SexModel sex;
    @c_2(a = "app_login_config")
    public LoginConfigModel loginConfigModel;
    /** 静默几个视频后显示广告*/
    @c_2(a = "show_after_play_times")
    public int showAfterPlayTimes = 3;

    @c_2(a = "share_desc")
    public String share_desc;

    @c_2(a = "share_title")
    public String share_title;
    @c_2(a = "ad_policy")
    public AdPolicyModel adPolicyModel;
    @c_2(a="float_ad_policy")
    public AdPolicyModel floatAdPolicy;
    @c_2(a="login_page_title")
    public String login_page_title;
    @c_2(a="max_duration")
    public String max_duration;
    /**
     * Defaults to 0 when absent.
     */
    @c_2(a="push_display_duration")
    public int push_display_duration;

    @c_2(a = "pop_windows")
    public StartDialogConfig startDialogConfig;

    @c_2(a = "menu_config")
    public MenuConfig menuConfig;
    @c_2(a="daily_wx_firend_circle_share_count")
    public int daily_wx_firend_circle_share_count;
    /** 渠道首页第一个item显示为：1竖版；2横版*/
    @c_2(a="show_channel_page_thumbs")
    public int showChannelPageThumbs;
    @c_2(a="cache_url")
    public List<CacheUrlModel> cache_url;
    @c_2(a = "channel_list")
    public List<ChannelListItemModel> channelList;
    @c_2(a="comment_abtest")
    public String commentAbTest;
    @c_2(a="capture_installed_package")
    public int capture_installed_package;
    @c_2(a="follow_video_page_config")
    public FollowVideoPageConfig followVideoPageConfig;
    @c_2(a="show_small_video_maker_avatar")
    public int show_small_video_maker_avatar;

    /**
     * Defaults to 1, unlike the other int flags here, which default to 0.
     */
    @c_2(a = "floating_comment_call_input")
    public int floating_comment_call_input = 1;
    @c_2(a="login_popup_desc")
    public HopeLoginConfig hopeLoginConfig;

    @c_2(a = "comment_tip_config")
    public EncodeCommentTipConfig comment_tip_config ;
}
