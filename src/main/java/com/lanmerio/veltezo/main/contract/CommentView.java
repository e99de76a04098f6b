package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Comment section bound to a user home view.
 */
public interface CommentView extends EventMarker {
    void initComments();
    void attachUserHomeView(UserHomeView view);

    void detachUserHomeView();
    void hideComments();
    void refreshComments();
}
