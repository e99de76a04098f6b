package com.lanmerio.ypcommondefinemodule.enums;

/**
 * dialog的类型
 *
 */

public enum ENYPDialogType {

    /** 未知的Dialog的类型  */
    kDTUnknown,
    /**  关注视频文案規则弹窗 */
    kDTWatchRuleTips,
    /**  拍摄视频文案規则弹窗 */
    kDTMakeVideoTips,
    /**  关注--未登录--弹出登录对话框 */
    KDTHOPELOGINDIALOG,
    /**  首页点赞或评论或分享或删除或上传，无WIFI是弹出是否使用流量对话框 */
    KDTHomeNoWifiTips,
    /**  启动弹窗 */
    KDTStartDialog,
    /**  消息的邀请弹框  */
    kDTMessageReward,

}
