package com.lanmerio.veltezo.main.contract;

import android.view.View;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Presenter side of the follow feed: video clicks, pull-down refresh, pull-up load-more, retry,
 * clicks on the empty state, and release when the view goes.
 */
public interface ItemActionView extends EventMarker {
    void onVideoItemClicked(int position, View itemView);
    void onPullDownRefresh();
    void release();
    void onEmptyViewClicked();

    void onPullUpLoadMore();
    void onRetryClicked();
}
