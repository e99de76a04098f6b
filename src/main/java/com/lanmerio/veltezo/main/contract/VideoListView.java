package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

/**
 * View for a video list; appendVideos adds items starting at fromPosition.
 */
public interface VideoListView extends ContextView {
    void refreshVideos();
    void showVideos(List<VideoItemModel> items);
    void appendVideos(List<VideoItemModel> items, int fromPosition);
    void scrollToPosition(int position);
    void showFooter();

    void showRefreshing();
    void notifyDataChanged();
    void reportExposure();
}
