/*
 * String codes for report fields, grouped by the command number in each name, such as 134 for
 * clicks or 141 for the shooting screen. Every value is a String, to match the String fields of
 * the report classes. The same value means different things in different groups, so a constant
 * only makes sense with the command and field its prefix names.
 */
package com.lanmerio.ypbasemodule.report;

/**
 * Holds only static final String constants and no methods.
 */
public class ReportConstants {

    /**响应上报*/
    /**************************************************************************/

    public final static String REPORTCMD109_PLAY_TYPE_NORMAL = "0";
    /**
     * Play type codes: "0" normal play, "1" replay after a click, "2" automatic replay.
     */
    public final static String REPORTCMD109_PLAY_TYPE_CLICK_REPLAY = "1";
    public final static String REPORTCMD109_PLAY_TYPE_AUTO_REPLAY = "2";


    // 1：友盟2：个推3：小米4：华为
    public final static String REPORTCMD112_PUSH_CHANNEL_UM = "1";
    /**
     * One code per push channel, "1" through "4", in the order of the key above.
     */
    public final static String REPORTCMD112_PUSH_CHANNEL_GT = "2";
    public final static String REPORTCMD112_PUSH_CHANNEL_XM = "3";
    public final static String REPORTCMD112_PUSH_CHANNEL_HW = "4";

    // 是否允许展示0：不允许1：允许
    public final static String REPORTCMD112_PUSH_SHOW_FALSE = "0";
    /**
     * The SHOW, INAPP and CLICK flags all use "0" for not allowed and "1" for allowed. The values
     * are interchangeable, but the field each one fills is not.
     */
    public final static String REPORTCMD112_PUSH_SHOW_TRUE = "1";

    // 是否允许应用内展示0：不允许1：允许
    public final static String REPORTCMD112_PUSH_INAPP_FALSE = "0";
    public final static String REPORTCMD112_PUSH_INAPP_TRUE = "1";

    // 是否允许点击0：不允许1：允许
    public final static String REPORTCMD112_PUSH_CLICK_FALSE = "0";
    public final static String REPORTCMD112_PUSH_CLICK_TRUE = "1";


    //page:1：首页2：详情页小页面3：详情页大页面
    public final static String REPORTCMD130_SHOW_HOME = "1";    // 首页悬浮曝光
    /**
     * Page codes for the floating layer; "2" and "3" tell the small and wide detail pages apart.
     */
    public final static String REPORTCMD130_SHOW_SMALL_DETAIL = "2";    // 详情页小页面悬浮曝光
    public final static String REPORTCMD130_SHOW_WIDE_DETAIL = "3"; // 详情页大页面悬浮曝光

    //action:1：评论成功2：评论点赞3：短视频评论区域说一说点击4：短视频评论区域滑动隐藏5：短视频评论区点击头部隐藏
    public final static String REPORTCMD130_ACTION_COMMENT_SUCCESS = "1";
    /**
     * Action codes "1" to "5" fill the action field, not the page field, even though both groups
     * start at "1".
     */
    public final static String REPORTCMD130_ACTION_COMMENT_LIKE = "2";
    public final static String REPORTCMD130_ACTION_COMMENT_CLICK_CLOSE = "3";
    public final static String REPORTCMD130_ACTION_COMMENT_SLIDE_HIDE = "4";
    public final static String REPORTCMD130_ACTION_COMMENT_CLICK_TOP_HIDE = "5";

    //action:1：曝光2：点击
    public final static String REPORTCMD131_ACTION_SHOW = "1";
    /**
     * The 131 action uses only "1" for exposure and "2" for click.
     */
    public final static String REPORTCMD131_ACTION_CLICK = "2";

    //type:1：评论区域点击2：评论图标点击3：点赞4：分享5：更多6：关闭7：双击
    public final static String REPORTCMD133_CLICK_COMMENT_LAYOUT = "1";
    /**
     * Detail page codes "1" to "7"; "7" marks a double tap rather than a button.
     */
    public final static String REPORTCMD133_CLICK_COMMENT_ICON = "2";
    public final static String REPORTCMD133_CLICK_LIKE_ICON = "3";
    public final static String REPORTCMD133_CLICK_SHARE_ICON = "4";
    public final static String REPORTCMD133_CLICK_MORE_ICON = "5";
    public final static String REPORTCMD133_CLICK_CLOSE_ICON = "6";
    public final static String REPORTCMD133_CLICK_DOUBLE_CLICK = "7";


    //action:1：签到2：首页tab3：我的4：底部Banner5：短视频
    public final static String REPORTCMD134_CLICK_SIGN = "1";
    public final static String REPORTCMD134_CLICK_HOMETAB = "2";
    public final static String REPORTCMD134_CLICK_MYTAB = "3";
    public final static String REPORTCMD134_CLICK_BANNER = "4";
    public final static String REPORTCMD134_CLICK_SMALL_VIDEO = "5";
    /**
     * Codes from "6" on cover short-video list gestures. The sequence skips "9", "11" and "12",
     * which have no constant here.
     */
    public final static String REPORTCMD134_SMALL_VIDEO_PULL_DOWN_TO_REFRESH = "6";
    public final static String REPORTCMD134_SMALL_VIDEO_PULL_UP_TO_LOAD_MORE = "7";
    public final static String REPORTCMD134_SMALL_VIDEO_TAB_CLICK_TO_REFRESH = "8";
    public final static String REPORTCMD134_CLICK_BOTTOM_TAB_TAKE_VIDEO = "10";
    public final static String REPORTCMD134_CLICK_RED_PACK_IN_VIDEO_EDIT_PAGE = "13";
    //赚钱标识
    public final static String REPORTCMD134_CLICK_EARNINGS_MARK = "14";
    public final static String REPORTCMD134_CLICK_FLOAT_COMMENT = "15";

    //删除
    public final static String REPORTCMD134_CLICK_VIDEO_DELETE = "16";

    //话题标识
    public final static String REPORTCMD134_CLICK_TOPIC_MARK = "17";

    //消息
    public final static String REPORTCMD134_CLICK_MESSAGE = "18";
    //活动
    public final static String REPORTCMD134_CLICK_ACTIVE = "19";


    //action:1：点击2：滑动
    public final static String REPORTCMD135_CLICK = "1";
    /**
     * Click versus slide for the 135 action.
     */
    public final static String REPORTCMD135_SLIDE = "2";

    //短视频拍摄界面按钮点击
    public final static String REPORTCMD141_BACK_BTN = "1";
    /**
     * Button codes "1" to "8" for the shooting screen; the status codes below reuse "1" to "4" for
     * a different field.
     */
    public final static String REPORTCMD141_BEAUTY_BTN = "2";
    public final static String REPORTCMD141_FILTER_BTN = "3";
    public final static String REPORTCMD141_MUSIC_BTN = "4";
    public final static String REPORTCMD141_SHOT_BTN = "5";
    public final static String REPORTCMD141_STOP_SHOT_BTN = "6";
    public final static String REPORTCMD141_REVERT_BTN = "7";
    public final static String REPORTCMD141_FINISH_BTN = "8";

    //短视频拍摄界面拍摄状态
    public final static String REPORTCMD141_BEFORE_RECORD_STATUS = "1";
    /**
     * Recording state runs from before recording ("1") to finished ("4").
     */
    public final static String REPORTCMD141_IN_RECORD_STATUS = "2";
    public final static String REPORTCMD141_PAUSE_RECORD_STATUS = "3";
    public final static String REPORTCMD141_FINISH_RECORD_STATUS = "4";

    //短视频抓拍界面曝光状态
    public final static String REPORTCMD149_STATUS_OPEN = "1";
    /**
     * ReportCmd149 takes status first and camera second, both as plain Strings. Since these two
     * groups share values, swapping them raises no compiler error.
     */
    public final static String REPORTCMD149_STATUS_CLOSE = "2";
    //短视频抓拍界面前后摄像头
    public final static String REPORTCMD149_CAMERA_FONT = "1";
    public final static String REPORTCMD149_CAMERA_BACK = "2";


    //target: 1:收徒页面左上角2:收徒页面右上角3:收徒页面Banner 4:收徒页面宝箱
    public final static String REPORTCMD183_CLICK_TOP_LEFT = "1";
    /**
     * The same four targets listed in the ReportCmd183 constructor doc.
     */
    public final static String REPORTCMD183_CLICK_TOP_RIGHT = "2";
    public final static String REPORTCMD183_CLICK_BANNER = "3";
    public final static String REPORTCMD183_CLICK_TREASURE_BOX = "4";

    //target: 1:站内信点击2:系统通知点击3:个人页面的消息tab点击4:来自closeActivity自动拉起. 5:push消息点击
    public final static String REPORTCMD184_PUSH_BANNER_CLICK = "8";
    /** 消息列表评论. */
    public final static String REPORTCMD184_MSG_LIST_COMMENT_CLICK = "9";
    /** 客户端回复. */
    public final static String REPORTCMD184_MSG_LIST_COMMENT_REPLAY = "10";

    //target: 1:快报详情2:短视频评论回复3:短视频点赞回复4:评论/建议/投诉
    public final static String REPORTCMD190_CLICK_SEND_COMMENT = "4";

    //extra有提示传"1"，无提示传"0"
    public final static String REPORTCMD157_EXTRA_HAVE_TIPS = "1";
    /**
     * Only the first two are described as extra values; the codes after them carry no note of the
     * field they fill.
     */
    public final static String REPORTCMD157_EXTRA_NO_TIPS = "0";
    public final static String REPORTCMD157_GET_DZ = "4";
    public final static String REPORTCMD157_TODAY_COIN = "6";
    public final static String REPORTCMD157_MY_FANS_CLICK = "21";
    public final static String REPORTCMD157_MY_ATTENTION_CLICK = "22";
    public final static String REPORTCMD157_NEW_ONE_YUAN_CLICK = "23";

    //type:1：视频关注点击5：视频头像点击
    public final static String REPORTCMD176_VIDEO_ATTENTION_CLICK = "1";
    /**
     * "1" is the attention click and "5" the avatar click; no codes between them are defined.
     */
    public final static String REPORTCMD176_VIDEO_AVATAR_CLICK = "5";
}
