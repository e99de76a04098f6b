package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.ActiveModel;

import java.util.List;

/**
 * View for the activity list; the append flag tells whether items extend the list or replace it.
 */
public interface ActiveListView extends ContextView {
    void showActives(List<ActiveModel> items, boolean append);
    void showNoMoreData();
    void onRefreshFinished();
}
