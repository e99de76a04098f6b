package com.lanmerio.ypcommondefinemodule.enums;

/**
 * 文件说明:
 * <p>提现状态
 *
 */

public enum ENGetCashState {

    /**
     * 未知
     */
    kGCSUnKnown,

    /**
     * 频率过大
     */
    kGCSTooManyRequest,

    /**
     * 明天最多收取命中的次数
     */
    kGCSNoHitCount,

    /**
     * 用户没有微信
     */
    kGCSWXNotBind,

    /**
     * 余额不足
     */
    kGCSLackMoney,

    /**
     * 微信没有认证
     */
    kGCSWXNameNotAuthed,

    /**
     * 成功
     */
    kGCSSucceed,

    /**
     * 用户被封
     */
    kGCSUserBlack,

    /**
     * 手机号未绑定
     */
    kGCSPhoneNotBind,

    /**
     * 失败
     */
    kGCSFailed,

    /**
     * 成功，再次获取之前的提现状态，弹窗，明天在看
     */
    kGCSSuccessTomorrowLook;

    /**
     * Caches values() once, avoiding an array copy on every lookup.
     */
    private static ENGetCashState[] values = null;

    /**
     * 初始化方法
     *
     * @param value 当前的Int值
     * @return 返回的枚举
     */
    public static ENGetCashState fromInt(int value) {
        if (values == null)
            values = values();
        // Out-of-range ordinals, such as a value from a newer server enum, map to kGCSUnKnown
        // instead of throwing.
        return value < 0 || value >= values.length ? kGCSUnKnown : values[value];
    }


}
