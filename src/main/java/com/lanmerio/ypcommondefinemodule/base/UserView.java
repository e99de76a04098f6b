/*
 * A manager for the signed-in user. It sends a WeChat auth request, reports login state, id and
 * token, and gives the user model and menu. It can also restore, log out or clear the user.
 */
package com.lanmerio.ypcommondefinemodule.base;

import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.model.UserModel;

public interface UserView  extends ManagerBase {

    /**
     * 0 sent, 1 WeChat not installed, 2 error.
     */
    int sendWechatAuth(int loginType);

    /**
     * 判断用户是否登录
     */
    boolean isLoggedIn();

    String getUserId();

    String getUserToken();

    void logout();

    boolean restoreUser();

    UserModel getUser();

    MenuConfig getMenu();

    void clearUser();
}
