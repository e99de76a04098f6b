package com.lanmerio.ypcommondefinemodule.base;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public interface VideoListView extends ManagerBase {
    /**
     * Position in the play list to start playing at.
     */
    int getStartPosition();

    List<VideoItemModel> getVideoList();
}
