package com.lanmerio.ypcommondefinemodule.enums;

/**
 * 定义Activity的状态枚举
 *
 */
public enum ActivityState {
    /**
     * 创建
     */
    kASOnCreate,

    /**
     * onStart
     */
    kASOnStart,

    /**
     * resume
     */
    kASOnResume,

    /**
     * Pause
     */
    kASOnPause,

    /**
     * Stop
     */
    kASOnStop,

    /**
     * Destroyed
     */
    kASOnDestroy;

}
