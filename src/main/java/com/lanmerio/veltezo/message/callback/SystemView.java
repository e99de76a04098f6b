/*
 * Operations a system-message screen offers its presenter: replacing or appending items,
 * controlling the load-more footer and the refresh indicator, and showing a network error or an
 * empty state.
 */
package com.lanmerio.veltezo.message.callback;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.MsgSystemModel;

import java.util.List;

public interface SystemView extends ContextView {
    void showItems(List<MsgSystemModel.ItemsBean> items, boolean append);

    void setLoadMoreEnabled(boolean enabled);

    void finishLoadMore(boolean success);

    void showNoMoreFooter();

    void finishRefresh();

    void showNetworkError();

    void showEmptyMessage();
}
