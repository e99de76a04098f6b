package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.ActiveModel;

import java.util.List;

/**
 * View for the activity list; the load flag is passed along with the items.
 */
public interface ActiveListView extends ContextView {
    void showActives(List<ActiveModel> items, boolean load);
    void showNoMoreData();
    void onRefreshFinished();
}
