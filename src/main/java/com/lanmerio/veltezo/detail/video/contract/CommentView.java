package com.lanmerio.veltezo.detail.video.contract;

import android.graphics.Rect;
import android.view.View;

import com.lanmerio.ypcommondefinemodule.base.ContextView;

/**
 * Bottom comment bar of the video detail page.
 */
public interface CommentView extends ContextView {

    void showNotWifiTips();

    void setCommentBarVisible(boolean visible);

    void closePage(boolean withExitAnimation);

    void showConfirmDialog(String title, View.OnClickListener onConfirm);

    void setRefreshing(boolean refreshing);

    void setRefreshEnabled(boolean enabled);

    /**
     * Bounds of the last measured content area (origin 0,0), for callers that position views against it.
     */
    Rect getContentRect();

    void setCommentTips(String tips);
}
