package com.lanmerio.ypcommondefinemodule.enums;

/**
 * 管理
 *
 */
public enum ManagerType{
    /**
     * 未知
     */
    kMTUnknown,

    /**
     * 登录管理
     */
    kMTLogin,

    /**
     * 主界面Manager
     */
    kMTInnoMain,

    /**
     * 上报数据管理
     */
    kMTReportDBMgr,

    /**
     * 数据库管理
     */
    kMTDataBaseMgr,

    /**
     * 启动管理器
     */
    kMTStartManager,

    /**
     * 全局数据管理器
     */
    kMTGlobalDataManager,

    /**
     * 全局上传视图管理类
     */
    kMTGlobalUploadViewManager,

    /**
     * 开发模式切换管理类
     */
    kMTDevModeManager,

    /**
     * 数据缓存管理
     */
    kMTCachedDataManager;



}
