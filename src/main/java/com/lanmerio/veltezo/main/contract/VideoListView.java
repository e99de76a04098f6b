package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

/**
 * View for a channel's video list: videos, the empty list, the no-network layout, and the list
 * shown again scrolled to a position.
 */
public interface VideoListView extends ContextView {
    void showEmptyList();
    void showVideos(List<VideoItemModel> items);
    void setVideosAndScrollTo(List<VideoItemModel> items, int position);
    void scrollToPosition(int position);
    void showNoNetwork();

    void showRefreshing();
    void notifyDataChanged();
    void reportExposure();
}
