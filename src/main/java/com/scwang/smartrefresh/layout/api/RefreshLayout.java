/*
 * Lists the refresh-layout operations callers use: ending a refresh or load-more, toggling
 * load-more, marking that no more data exists, and reaching the underlying ViewGroup.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * Each setter returns a RefreshLayout, so calls can be chained.
 */
public interface RefreshLayout {
    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout finishRefresh();

    ViewGroup getLayout();

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);
}
