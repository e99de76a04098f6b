package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Presenter for the personal center, bound to a user home view.
 */
public interface CommentView extends EventMarker {
    void refreshPage();
    void attachUserHomeView(UserHomeView view);

    void detachUserHomeView();
    void reloadMyHome();
    void openMyLikes();
}
