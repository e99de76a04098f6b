package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoTypeModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

/**
 * View for the video tab: type lists and items, shown or appended, an item's like state, and
 * scrolling to an item.
 */
public interface VideoTabView extends ContextView {
    void showListData(List<SmallVideoTypeModel> types, List<VideoItemModel> items);
    void appendListData(List<SmallVideoTypeModel> types, List<VideoItemModel> items);
    void updateThumbs(boolean hasThumbs, int thumbsNum, int position);
    void scrollToPosition(int position);

    void showRefreshing();
}
