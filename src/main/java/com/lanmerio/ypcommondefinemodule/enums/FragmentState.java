package com.lanmerio.ypcommondefinemodule.enums;

/**
 * 文件说明:
 * <p>Fragment的状态定义
 *
 */
public enum  FragmentState {
    /**
     * 空
     */
    kFSOnNull,

    /**
     * attach
     */
    kFSOnAttach,

    /**
     * 创建
     */
    kFSOnCreate,

    /**
     * Create View
     */
    KFSOnCreateView,

    /**
     * onActivity Created
     */
    kFSOnActivityCreated,

    /**
     * onStart
     */
    kFSOnStart,

    /**
     * resume
     */
    kFSOnResume,

    /**
     * Pause
     */
    kFSOnPause,

    /**
     * Stop
     */
    kFSOnStop,

    /**
     * Destroy View
     */
    kFSOnDestroyView,

    /**
     * Destroyed
     */
    kFSOnDestroy,

    /**
     * Detach
     */
    kFSOnDetach,

    /**
     * hidden
     */
    kFSOnHidden,

    /**
     * show
     */
    kFSOnShow;
}
