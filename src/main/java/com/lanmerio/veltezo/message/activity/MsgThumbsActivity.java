/*
 * Shows a pull-to-refresh, load-more list of thumbs-up messages under a fixed title. onLoadData
 * creates the presenter, which calls back through the ThumbsView methods to deliver pages, show or
 * remove the no-more footer, and move the empty view between loading, empty and network-error
 * states. Only child views of a row react to taps: the avatar opens the member page and the cover
 * opens the item's action.
 */
package com.lanmerio.veltezo.message.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.message.adapter.ThumbsListAdapter;
import com.lanmerio.veltezo.message.callback.ThumbsPresenter;
import com.lanmerio.veltezo.message.callback.ThumbsView;
import com.lanmerio.veltezo.message.presenter.ThumbsPresenterImpl;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.veltezo.ypcommonui.toolbar.ToolbarPresenter;
import com.lanmerio.veltezo.ypcommonui.toolbarapi.ToolbarView;
import com.lanmerio.veltezo.ypcommonui.widgets.EmptyStateView;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.model.MsgThumbsModel;

import java.util.ArrayList;
import java.util.List;

public class MsgThumbsActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, OnRefreshListener, ThumbsView {

    @BindView(R.id.custom_bar_def)
    RelativeLayout customBarDef;
    @BindView(R.id.recy_thumbs_list)
    RecyclerView recyThumbsList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private EmptyStateView emptyView;
    private ThumbsListAdapter adapter;
    private ThumbsPresenter presenter;
    private View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_thumbs;
    }

    @Override
    public void initViews() {
        super.initViews();
        initRefreshLayout();
        // The toolbar needs no intent data here, so setup order only matters in that the adapter
        // must exist before the empty view is attached.
        initToolbar();
        adapter = new ThumbsListAdapter(R.layout.item_thumbs);
        recyThumbsList.setLayoutManager(new LinearLayoutManager(this));
        recyThumbsList.setAdapter(adapter);
        //添加空白占位页面
        emptyView = new EmptyStateView(this, getString(R.string.empty_line1_thumbs), null);
        // The empty view starts in loading mode until the presenter reports its first result.
        emptyView.setLoading(true);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(this);

    }

    private void initToolbar() {
        ToolbarView toolbarView = new ToolbarPresenter(customBarDef);
        toolbarView.setTitle(getString(R.string.thumb));
        toolbarView.setLeftIconLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toolbarView.setLeftIcon(getResources().getDrawable(R.drawable.selector_arrow_back_white));
        toolbarView.setLeftClickListener((view, buttonBean) -> onBackPressed());

    }

    private void initRefreshLayout() {
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(Color.BLACK);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Unlike the system list, no type is set; the presenter is attached straight away.
        presenter = new ThumbsPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public boolean dispatchEvent(EventMarker uiEvent) {
        return false;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showItems(List<MsgThumbsModel.ItemsBean> items, boolean isLoadMore) {
        // Null or empty pages are ignored. Load-more pages are appended, and refresh pages replace
        // the list.
        if (items != null && !items.isEmpty() && adapter != null) {
            if (isLoadMore) {
                adapter.addData(items);
            } else {
                adapter.setNewData(items);
            }
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    @Override
    public void showNoMoreFooter() {
        if (adapter != null) {
            // Each call inflates a fresh footer and keeps only the newest one for later removal.
            footerView = getLayoutInflater().inflate(R.layout.view_no_more, null);
            adapter.setFooterView(footerView);
        }
    }

    @Override
    public void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            // Because a refresh starts paging over, load-more is re-enabled and any "no more"
            // footer is taken off.
            smartRefreshLayout.setEnableLoadMore(true);
            removeFooter();
        }
    }

    private void removeFooter() {
        if (adapter != null && footerView != null) {
            adapter.removeFooterView(footerView);
        }
    }

    @Override
    public void finishLoadMore(boolean success) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore(success);
        }
    }

    @Override
    public void showNetworkError() {
        if (adapter != null) {
            // The error view replaces the current empty view and starts a refresh when tapped.
            emptyView = new EmptyStateView(this, R.mipmap.ic_nonet, getString(R.string.your_net_fly), null);
            adapter.setEmptyView(emptyView);
            emptyView.setLoading(false);
            emptyView.setOnClickListener((View v) -> retryLoad());
        }
    }

    /**
     * Does nothing until onLoadData has created the presenter. Otherwise it refreshes and shows
     * the loading state again.
     */
    private void retryLoad() {
        if (presenter != null) {
            presenter.refresh();
            if (emptyView != null) {
                emptyView.setLoading(true);
            }
        }
    }

    @Override
    public void showEmptyMessage() {
        if (adapter != null) {
            emptyView = new EmptyStateView(this, getString(R.string.empty_line1_thumbs), null);
            adapter.setEmptyView(emptyView);
            emptyView.setLoading(false);
        }
    }

    /**
     * Pull-to-refresh and load-more both forward to the presenter, which answers through
     * finishRefresh, finishLoadMore and showItems.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        if (presenter != null) {
            presenter.refresh();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.loadMore();
        }

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The instanceof check guards the cast. The list is copied and then bounds-checked, so a
        // position at or past the end, such as 5 with 5 rows, is ignored.
        if (presenter != null && adapter != null && adapter instanceof ThumbsListAdapter) {
            ThumbsListAdapter adapter1 = (ThumbsListAdapter) adapter;
            List<MsgThumbsModel.ItemsBean> mAllSelectableProfiles = new ArrayList<>(adapter1.getData());
            if (mAllSelectableProfiles.size() > position) {
                MsgThumbsModel.ItemsBean itemsBean = mAllSelectableProfiles.get(position);
                // The clicked child's id chooses the action. Any other child id does nothing.
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        presenter.openMemberCenter(itemsBean);
                        break;
                    case R.id.iv_cover:
                        presenter.openAction(itemsBean);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is unbound when the screen goes away.
            presenter.unbind();
        }
    }


}
