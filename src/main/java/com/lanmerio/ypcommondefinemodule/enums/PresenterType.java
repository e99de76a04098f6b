package com.lanmerio.ypcommondefinemodule.enums;

/**
 * 文件说明:
 * <p>Presenter的枚举值
 *
 */
public enum PresenterType {
        /**
         * 未知
         */
        kHLTUnknonw,

        /**
         * 首页Presenter
         */
        kHLTMain,

        /** phone个人中心 */
        kHLTPerson,

        /** phone用户任务 */
        kHLTUserWatchProgress,

        /** 用户任务操作 */
        kHLTPersonCenterUserTask,

        //*****************************统计数据相关使用begin********************************

        /** 统计数据上报 */
        kHLTDataReport,

        /** 网络状态 */
        kHLTNetWorkState,

        //*****************************统计数据相关使用end********************************

        /**
         * 任务浮层Presenter
         */
        kHLTOperationFloating,

        /**
         * 小视频Tab的Presenter
         */
        kHLTSmallVideoTab,

        /**
         * 关注Tab的Presenter
         */
        kHLTFollowTab,

        /**
         * 拍摄/制作Presenter
         */
        kHLTMakeVideo,

        /**
         * 邀请码自动补全的Presenter
         */
        kHLTInviteCodeAutoComplete,

        /** 发布录制视频Presenter */
        kHLTPublishRecordVideo,

        /** 单个用户的相关活动上报记录 */
        kHLTSingleUserActivityReport,

        /**
         * 视频发布的上传进度presenter
         */
        kHLTPublishVideoProgress,

        /** 首页h5加速 */
        kHLTH5Accelerate,

        /**
         * 个人中心的单条视频的Presenter
         */
        kHLTMyVideoItem,

        /** 剪切板 */
        kHLTClipboard,

        /**
         * 个人中心内部的presenter
         */
        kHLTMyVideoInner,

        /**
         * 浮动评论
         */
        kHLTFloatComment,
        /** 浮动评论的动画事件 */
        kHLTFloatCommentAnimation,

        /** home首页tab交互 */
        kHLTHomeTab,

        /** 底部导航bar */
        kHLTBottomNavTabs,

        /** 任务系统 */
        kHLTTask,

        /** 应用升级 */
        kHLTAppUpdate,

        /** 自动领取奖励 */
        kHLTAutoReceiveReward,
        /**
         * 频道页顶部Tab
         */
        kHLTChannelTab,

        /** 频道详情页 */
        kHLTChannelFragment,
        /**
         * h5启动
         */

        kHLTH5Launch,

}
