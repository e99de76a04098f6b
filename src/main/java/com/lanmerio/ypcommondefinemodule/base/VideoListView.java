package com.lanmerio.ypcommondefinemodule.base;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public interface VideoListView extends ManagerBase {
    /**
     * Number of items held by the list view.
     */
    int getCount();

    List<VideoItemModel> getVideoList();
}
