package com.lanmerio.veltezo.detail.video.contract;

import android.content.Context;

import com.lanmerio.veltezo.widgets.HomeTabComment;
import com.lanmerio.veltezo.widgets.VerticalViewPager;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * View side of the video detail page; registered for events through EventMarker.
 */
public interface VideoDetailView extends EventMarker {
    /**
     * 更新进度条
     *
     * @param progress
     * @param duration
     */
    void updateProgress(int progress, int duration);

    void showTitle(String desc);

    /**
     * The Context parameter is named view but receives a Context.
     */
    void initViews(Context view, VerticalViewPager pager, HomeTabComment bottom);

    void onResume();

    void onPauseView();

    void refreshData();

    void showLoading();

    void hideLoading();

    void showNetError();

    /**
     * Advances the pager to the following video.
     */
    void scrollToNext();

}
