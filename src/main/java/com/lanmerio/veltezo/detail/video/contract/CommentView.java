package com.lanmerio.veltezo.detail.video.contract;

import android.graphics.Rect;
import android.view.View;

import com.lanmerio.ypcommondefinemodule.base.ContextView;

/**
 * Bottom comment bar of the video detail page.
 */
public interface CommentView extends ContextView {

    void clearComments();

    void setShareVisible(boolean visible);

    void setLikeState(boolean isLiked);

    void setTabAction(String text, View.OnClickListener listener);

    void setCommentEnabled(boolean enabled);

    void setInputVisible(boolean visible);

    /**
     * Bounds of the last measured content area (origin 0,0), for callers that position views against it.
     */
    Rect getContentRect();

    void appendLog(String log);
}
