package com.lanmerio.ypcommondefinemodule.base;

import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.model.UserModel;

public interface UserView  extends ManagerBase {

    /**
     * The level for the given type.
     */
    int getLevel(int type);

    /**
     * 判断用户是否登录
     */
    boolean isLoggedIn();

    String getNickname();

    String getAvatarUrl();

    /**
     * Ends the current session; onUserChanged tells the view the user changed.
     */
    void logout();

    boolean isVip();

    UserModel getUser();

    MenuConfig getMenu();

    void onUserChanged();
}
