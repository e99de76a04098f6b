package com.lanmerio.veltezo.main.contract;

import com.lanmerio.veltezo.detail.video.contract.DetailCommentView;

/**
 * Comment panel for video detail; saveExtras reports a result as boolean.
 */
public interface VideoDetailPanel extends DetailCommentView {
    boolean saveExtras();
    void restoreExtras();

    @Override
    void setCommentEnabled(boolean value);
}
