package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoTypeModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

/**
 * View for the video tab: type lists and items, shown or appended, plus tab scroll state.
 */
public interface VideoTabView extends ContextView {
    void showListData(List<SmallVideoTypeModel> types, List<VideoItemModel> items);
    void appendListData(List<SmallVideoTypeModel> types, List<VideoItemModel> items);
    void updateTabState(boolean refreshed, int offsetX, int offsetY);
    void setPageIndex(int offset);

    void showRefreshing();
}
