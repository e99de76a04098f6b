/*
 * Lists user-tracking actions and converts an integer to one of them by its ordinal, so the order
 * of the constants defines the integer mapping.
 */
package com.lanmerio.veltezo.usertrack;

public enum UserTrackAction {

    kUTGotoWatch,                // 去看看
    kUTGotoModifyUserInfo,       // 完善个人信息
    kUTGotoTakeVideo,            // 去拍视频
    kUTBindPhone,                // 绑定手机
    kUTBindWX,                   // 绑定微信账户
    kUTGetCash,                  // 领现金
    kUTInviteFriend,             // 邀请好友
    kUTGotoShare,                // 去分享
    kUTInputRedPackCode,
    kUTGotoTaskCenter,
    kUTUnKnown;                  // 未知事件



    private static UserTrackAction[] values = null;

    /**
     * Caches values() on first use. For example, 0 gives kUTGotoWatch and 10 gives kUTUnKnown, and
     * negative numbers or 11 and above also fall back to kUTUnKnown.
     */
    public static UserTrackAction fromInt(int i) {
        if (values == null) {
            values = UserTrackAction.values();
        }
        if (i >= 0 && i < values.length) {
            return values[i];
        } else {
            return kUTUnKnown;
        }
    }

}
