/*
 * Lists the places a video playback can start from. Numbered placeholders fill the gaps so that
 * each named constant keeps a fixed position.
 */
package com.lanmerio.ypcommondefinemodule.enums;

/**
 * 文件说明:
 * <p>播放来源
 *
 */
public enum ENPlayFrom {
    /**
     * 未知
     */
    kPFUnknown,

    /**
     * 推荐页自动播放
     */
    kPFRecommendAutoPlay,

    /**
     * 推荐页上拉播放
     */
    kPFRecommendSlidePlay,

    /**
     * 我的视频
     */
    kPFMyVideo,

    /**
     * 我赞过的视频
     */
    kPFMyLikeVideo,

    /**
     * TA的视频
     */
    kPFHisVideo,

    /**
     * TA赞过的视频
     */
    kPFHisLikeVideo,

    /**
     * 底部视频瀑布流
     */
    kPFVideoWaterFullList,

    /**
     * push功能
     */
    kPFPush,



    /**
     * 首页关注频道下的视频
     */

    kPFHomePageAttention,

    /**
     * Each kPFReservedN placeholder sits at ordinal N, counting kPFUnknown as 0. For example,
     * kPFMsgCenter is 17 and kPFOutSiteShare is 20. Removing or inserting a constant shifts the
     * ordinal of every later one.
     */
    kPFReserved10,

    kPFReserved11,

    kPFReserved12,

    kPFReserved13,

    kPFReserved14,

    kPFReserved15,

    kPFReserved16,

    /** 通知-消息中心 */
    kPFMsgCenter,

    kPFReserved18,

    /** 挑战详情页 */
    kPFTakVideoActivityPage,

    /** 通知-外站分享 */
    kPFOutSiteShare,

    kPFReserved21,

    kPFReserved22,

    kPFReserved23,

    kPFReserved24,

    kPFReserved25,

    kPFReserved26,

    kPFReserved27,

    kPFReserved28,

    kPFReserved29,

    kPFReserved30,

    kPFReserved31,

    kPFReserved32,

    kPFReserved33,

    kPFReserved34,

    kPFReserved35,

    kPFReserved36,

    kPFReserved37,

    kPFReserved38,

    kPFReserved39,

    kPFReserved40,

    kPFReserved41,

    kPFReserved42,

    kPFReserved43,

    kPFReserved44,

    kPFReserved45,

    kPFReserved46,

    kPFReserved47,

    kPFReserved48,

    kPFReserved49,

    kPFReserved50,

    /**
     * 其他
     */
    kPFOther,
    
    /**
     * Follows kPFOther, which is 51, so this constant is 52.
     */
    kPFActivityTabClick
    
}
