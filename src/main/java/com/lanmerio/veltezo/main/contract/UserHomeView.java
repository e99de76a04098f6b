package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.model.V2MemberMyhomeModel;

/**
 * View for a user home page showing user data, the page model and the refresh spinner.
 */
public interface UserHomeView extends ContextView {
    void showUser(UserModel model);
    void showMyHome(V2MemberMyhomeModel model);
    void setRefreshing(boolean refreshing);

    boolean isPageVisible();
}
