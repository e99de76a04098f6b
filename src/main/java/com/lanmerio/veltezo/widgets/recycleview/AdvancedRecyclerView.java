/*
 * Stacks a SwipeRefreshLayout over a frame that holds the list and the empty and error frames, and
 * routes both gestures to listeners. Load-more runs as a small state machine: a forward scroll
 * that reaches the last row sets loadingMore and calls the listener. loadingMore clears when the
 * caller reports the page or a failure, or when the adapter announces new rows through
 * rowsArrived; setNoMoreData stops load-more until a pull to refresh. No load-more is asked while
 * the refresh spinner shows, and a refresh drops any pending one. Many public methods are second
 * names for the same few operations.
 */
package com.lanmerio.veltezo.widgets.recycleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A list with pull-to-refresh, load-more when the last row comes into view, and empty and error
 * views laid over it. The empty and error views sit inside the refresh layout, so a pull works in
 * those states too.
 */
public class AdvancedRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final MyRecyclerView recyclerView;
    private final FrameLayout viewEmpty;
    private final FrameLayout viewError;

    private OnLoadMoreListener onLoadMoreListener;
    private OnRefreshListener onRefreshListener;
    private OnItemClickListener onItemClickListener;
    /** True from a load-more call until the caller says the page arrived, or rows come in. */
    private boolean loadingMore;
    /**
     * True only while onLoadMore runs, so that changes the listener announces during the call do
     * not end the load-more it has just started.
     */
    private boolean askingMore;
    /** New or reloaded rows end the load-more (not a redraw the listener makes while asking). */
    private final RecyclerView.AdapterDataObserver rowsArrived = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // finishLoadMore announces a range change, which this observer does not override, so
            // that call does not come back here.
            if (!askingMore) {
                finishLoadMore();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }
    };
    /** Set when the last page is reached; a pull to refresh clears it. */
    private boolean noMoreData;
    /**
     * When false, scrolling never asks for more; subclasses switch it.
     */
    protected boolean autoLoadMore = true;

    public AdvancedRecyclerView(Context context) {
        this(context, null);
    }

    public AdvancedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        FrameLayout content = new FrameLayout(context);
        recyclerView = new MyRecyclerView(context);
        viewEmpty = new FrameLayout(context);
        viewError = new FrameLayout(context);
        viewEmpty.setVisibility(GONE);
        viewError.setVisibility(GONE);
        content.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(viewEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(viewError, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The refresh target is the content frame, which never scrolls; ask the list instead.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                // -1 asks whether the list can still scroll towards its top; while it can, a
                // downward pull scrolls the list instead of starting a refresh.
                return recyclerView.canScrollVertically(-1);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts paging over, so the end-of-data mark and any pending load-more
                // are both dropped.
                noMoreData = false;
                loadingMore = false;
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                } else {
                    // Without a listener nothing would end the refresh, so the spinner stops at
                    // once.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only a scroll asks for the next page: a layout reports (0, 0), also before the
                // first page has come.
                if (dx > 0 || dy > 0) {
                    // Backward scrolls give negative values, so they do not ask either.
                    checkLoadMore();
                }
            }
        });
    }

    private void checkLoadMore() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (onLoadMoreListener == null || adapter == null || !autoLoadMore || loadingMore || noMoreData
                || swipeRefreshLayout.isRefreshing()) {
            return;
        }
        // The end counts as reached when the last visible position is the adapter's last: with 20
        // rows at positions 0 to 19, a last visible row of 19 asks. A layout manager of another
        // type gives NO_POSITION (-1), which matches only an empty adapter.
        if (lastVisiblePosition() >= adapter.getItemCount() - 1) {
            // askingMore brackets the call so that rowsArrived ignores what the listener announces
            // during it; loadingMore stays set afterwards.
            loadingMore = askingMore = true;
            onLoadMoreListener.onLoadMore();
            askingMore = false;
        }
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            // There is one last position per span and the largest wins, so spans ending at 10 and
            // 12 give 12.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ViewGroup getViewEmpty() {
        return viewEmpty;
    }

    public ViewGroup getViewError() {
        return viewError;
    }

    public void setEmptyLayout(int layoutId) {
        // Cleared first, so a second call replaces the empty layout instead of stacking a new one
        // on the old.
        viewEmpty.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, viewEmpty, true);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /** Lays the list out as a grid of the given number of columns. */
    public void setGridItemCount(int count) {
        setLayoutManager(new MyGridLayoutManager(getContext(), count));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer leaves the old adapter, so that adapter's later changes no longer end a
        // load-more.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().unregisterAdapterDataObserver(rowsArrived);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(rowsArrived);
        }
        // The click listener is handed on both here and in setOnItemClickListener, so the two
        // setters can be called in either order.
        passItemClickListener();
        // A new adapter starts with the empty and error frames hidden.
        showContent();
    }

    /** Rows are clicked through the load-more adapters, which report the row and its view. */
    private void passItemClickListener() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Adapters of any other type are not given the listener.
        if (adapter instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) adapter).setOnItemClickListener(onItemClickListener);
        } else if (adapter instanceof CustomLoadMoreAdapter) {
            ((CustomLoadMoreAdapter) adapter).setOnItemClickListener(onItemClickListener);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        passItemClickListener();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    public void setSwipeEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setSwipeColor(int color) {
        swipeRefreshLayout.setColorSchemeColors(color);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void refreshComplete() {
        finishRefresh();
    }

    /**
     * The page asked for by load-more has arrived (or failed), or rows changed in place; the shown
     * rows are redrawn, and the next scroll to the end asks again.
     */
    public void finishLoadMore() {
        loadingMore = false;
        if (recyclerView.getAdapter() != null) {
            // Every row from 0 to the end is redrawn; with no adapter, only the flag is cleared.
            recyclerView.getAdapter().notifyItemRangeChanged(0, recyclerView.getAdapter().getItemCount());
        }
    }

    public void finishLoading() {
        finishLoadMore();
    }

    public void loadMoreComplete() {
        finishLoadMore();
    }

    public void showLoadFailed() {
        finishLoadMore();
    }

    /** The last page is in: load-more stops until the next pull to refresh. */
    public void setNoMoreData() {
        // Unlike finishLoadMore, this redraws no rows.
        loadingMore = false;
        noMoreData = true;
    }

    public void showLoadMoreEnd() {
        setNoMoreData();
    }

    public void showContent() {
        viewEmpty.setVisibility(GONE);
        viewError.setVisibility(GONE);
    }

    public void showEmptyView() {
        // Each show method hides the other frame first, so at most one of the empty and error
        // frames is visible.
        viewError.setVisibility(GONE);
        viewEmpty.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        showEmptyView();
    }

    public void showErrorView() {
        viewEmpty.setVisibility(GONE);
        viewError.setVisibility(VISIBLE);
    }

    public void showError() {
        showErrorView();
    }

    public void showNoNetworkView() {
        showErrorView();
    }

    public void notifyDataSetChanged() {
        if (recyclerView.getAdapter() != null) {
            // Through rowsArrived this also ends a pending load-more, unless onLoadMore is still
            // running.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyItemsInserted(int start, int count) {
        if (recyclerView.getAdapter() != null) {
            // An insert counts as rows arriving and ends a pending load-more in the same way.
            recyclerView.getAdapter().notifyItemRangeInserted(start, count);
        }
    }

    public void notifyItemRemoved(int position) {
        if (recyclerView.getAdapter() != null) {
            // A removal does not end a pending load-more, because rowsArrived listens only for
            // inserts and full changes.
            recyclerView.getAdapter().notifyItemRemoved(position);
        }
    }

    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    public void refreshItem(int position) {
        if (recyclerView.getAdapter() != null) {
            // A single-row change leaves a pending load-more as it is.
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /** A second name for the refresh listener. */
    public interface OnLoadMoreListener2 extends OnRefreshListener {
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }
}
