// Stand-in for SmartRefreshLayout 1.x (not served): told when an AppBarLayout in the content moves.
package com.scwang.smartrefresh.layout.listener;

public interface CoordinatorLayoutListener {
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
