/*
 * Adds setup and control to the video detail view: bindViews takes the panel, pager and comment
 * widget, with further calls to pause, refresh, handle login changes and show start dialogs.
 */
package com.lanmerio.veltezo.main.contract;

import android.content.Context;

import com.lanmerio.veltezo.detail.video.contract.VideoDetailView;
import com.lanmerio.veltezo.widgets.HomeTabComment;
import com.lanmerio.veltezo.widgets.VerticalViewPager;

public interface VideoDetailHost extends VideoDetailView {
    void showStartDialogs(Context context);

    void bindViews(VideoDetailPanel panel, Context context, VerticalViewPager viewPager, HomeTabComment mCommentView);

    void setPaused(boolean pause);

    void refresh();

    void onLoginChanged();
}
