/*
 * Reads login state from the manager registered under kMTLogin and performs logout. Logout clears
 * that manager's user, blanks the stored token, WeChat open id, user id and teacher id, then posts
 * a LogoutEvent on the default EventBus. The AppController must already be set in AppContext.
 */
package com.lanmerio.ypcommondefinemodule.util;

import android.content.Context;

import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;

import de.greenrobot.event.EventBus;

public class UserLoginHelper {

    /**
     * 获取是否登录的状态
     *
     * @return 是否登录
     */
    public static boolean isLoggedIn() {
        UserView userView = (UserView) AppContext.getManager()
                .getManager(
                        ManagerType.kMTLogin);
        // A missing login manager counts as logged out.
        return userView != null ? userView.isLoggedIn() : false;
    }

    /**
     * 登出
     */
    public static void logout(Context context, int type) {
        UserView userView = (UserView) AppContext.getManager()
                .getManager(ManagerType.kMTLogin);
        if (userView != null) {
            userView.clearUser();
        }
        // Keys are overwritten with "" rather than removed, so later reads with a "" default see
        // the same result either way.
        saveToken(context, "");
        SharedPrefsHelper.putValue(context, "key_wx_openid", "");

        // The user id is read before it is blanked so the event carries the previous user's id.
        // Swapping these two lines would post "".
        String uid = (String) SharedPrefsHelper.getValue(context, SharedPrefsHelper.KEY_USER_ID, "");
        SharedPrefsHelper.putValue(context, SharedPrefsHelper.KEY_USER_ID, "");

        // 清空邀请码绑定结果
        SharedPrefsHelper.putValue(context, SharedPrefsHelper.KEY_TEACHER_ID, "");

        //上一个用户的ID
        LogoutEvent logoutEvent = new LogoutEvent(uid, type);
        EventBus.getDefault().post(logoutEvent); // 登出

    }

    /**
     * 保存token
     *
     * @param context 上下文
     * @param token   token
     */
    public static void saveToken(Context context, String token) {
        SharedPrefsHelper.putValue(context, SharedPrefsHelper.KEY_USER_TOKEN, token);
    }


}
