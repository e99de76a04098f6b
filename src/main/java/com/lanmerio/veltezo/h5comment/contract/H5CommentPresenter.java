/*
 * Presenter contract: bind a comment view, reload from the first page, or load the next page.
 */
package com.lanmerio.veltezo.h5comment.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

public interface H5CommentPresenter extends EventMarker {
    void attachView(H5CommentView view);
    void refresh();
    void loadNextPage();
}
