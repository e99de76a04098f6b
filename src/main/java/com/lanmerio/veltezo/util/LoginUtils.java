package com.lanmerio.veltezo.util;

import android.text.TextUtils;

import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

public class LoginUtils {
    public static boolean isCurrentLoginUser(String userId) {
        // Empty or null ids never match any user.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // Compares the id against the login manager's user id; false when no login manager is
        // registered.
        UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        return userView == null ? false : userId.equals(userView.getUserId());
    }
}
