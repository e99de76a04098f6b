/*
 * Callbacks through which a presenter shows the comments gathered so far, an end-of-list state, or
 * a load error for one page number.
 */
package com.lanmerio.veltezo.h5comment.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.H5CommentItemModel;

import java.util.List;

public interface H5CommentView extends ContextView {
    void showComments(List<H5CommentItemModel> items);
    void showNoMore();
    void showLoadError(int page);
}
