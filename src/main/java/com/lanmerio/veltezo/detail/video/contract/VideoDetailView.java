/*
 * View contract for the vertical video detail screen: it receives its pager and comment bar
 * through initViews, follows resume, pause and release, and handles loading, player size, comments
 * and playing the current video.
 */
package com.lanmerio.veltezo.detail.video.contract;

import android.content.Context;

import com.lanmerio.veltezo.widgets.HomeTabComment;
import com.lanmerio.veltezo.widgets.VerticalViewPager;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;

public interface VideoDetailView extends EventMarker {
    void setPlayerSize(int width, int height);

    void openComments(String commentTips);

    void initViews(Context context, VerticalViewPager pager, HomeTabComment bottom);

    void onResume();

    void onPauseView();

    void release();

    void showLoading();

    void hideLoading();

    void playCurrentVideo();

    /**
     * Reloads the list from the first page.
     */
    void refresh();

}
