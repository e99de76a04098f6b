/*
 * Looks up the login manager from the app context and uses it either to start a WeChat
 * authorization or to ask whether a user is logged in. Both methods return false when no login
 * manager is registered.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;

import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

public class LoginHelper {

    public static boolean handleLoginResult(Context context, int loginType) {

        UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);

        if (userView == null) {
            return false;
        }

        // Result 0 returns true. Result 1 returns false and, for login type 4, calls
        // AppUtils.ensureLoginFrom; for any other type it shows a warning that WeChat is not
        // installed. Result 2 shows a warning that opening WeChat failed. Any other result returns
        // false with no message.
        switch (userView.sendWechatAuth(loginType)) {
            case 0:
                return true;
            case 1:
                if (loginType == 4) {
                    AppUtils.ensureLoginFrom(context, 4);
                } else {
                    ToastUtil.showTypeToast(AppUtils.getStringRes(R.string.ypbase_you_have_not_installed_wechat_please_install_it_first), ToastUtil.ToastType.WARNING);
                }
                return false;
            case 2:
                ToastUtil.showTypeToast(AppUtils.getStringRes(R.string.ypbase_jump_wechat_failure), ToastUtil.ToastType.WARNING);
                return false;
            default:
                break;
        }
        return false;
    }

    public static boolean isLoggedIn() {
        UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (userView != null) {
            return userView.isLoggedIn();
        }
        return false;
    }
}
