package com.lanmerio.veltezo.main.contract;

import com.lanmerio.veltezo.detail.video.contract.CommentView;

/**
 * Comment panel for video detail; saveExtras reports a result as boolean.
 */
public interface VideoDetailPanel extends CommentView {
    boolean saveExtras();
    void restoreExtras();

    @Override
    void setCommentEnabled(boolean value);
}
