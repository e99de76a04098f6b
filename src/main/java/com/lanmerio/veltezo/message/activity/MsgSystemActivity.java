/*
 * Shows a pull-to-refresh, load-more list of messages of one type, whose type and optional title
 * come from the intent fields filled by the ARouter injector. onLoadData creates a presenter bound
 * to that type. The presenter reports back through the SystemView methods here: it delivers items,
 * toggles load-more, shows or removes the no-more footer, and swaps the empty view between
 * loading, empty and network-error states. Taps on an item or on any of its children go to the
 * presenter's openAction.
 */
package com.lanmerio.veltezo.message.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lanmerio.veltezo.message.adapter.MsgSystemListAdapter;
import com.lanmerio.veltezo.message.callback.SystemPresenter;
import com.lanmerio.veltezo.message.callback.SystemView;
import com.lanmerio.veltezo.message.presenter.SystemPresenterImpl;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.veltezo.ypcommonui.toolbar.ToolbarPresenter;
import com.lanmerio.veltezo.ypcommonui.toolbarapi.ToolbarView;
import com.lanmerio.veltezo.ypcommonui.widgets.EmptyStateView;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.model.MsgSystemModel;

import java.util.ArrayList;
import java.util.List;

public class MsgSystemActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        OnLoadMoreListener, OnRefreshListener, SystemView {
    @BindView(R.id.custom_bar_def)
    RelativeLayout customBarDef;
    @BindView(R.id.recy_sysmsg_list)
    RecyclerView recySysmsgList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * These fields are public so the generated injector can write them. Both must be set before
     * initViews, which reads them in initToolbar.
     */
    public String requestType;
    public String requestTitle;


    private EmptyStateView emptyView;
    private MsgSystemListAdapter adapter;
    private SystemPresenter presenter;
    private View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_system;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The refresh layout and toolbar are set up before the adapter exists. The empty view
        // starts in loading mode, so a spinner shows until the presenter reports data, emptiness
        // or an error.
        initRefreshLayout();
        initToolbar();
        adapter = new MsgSystemListAdapter(R.layout.item_welfare);
        recySysmsgList.setLayoutManager(new LinearLayoutManager(this));
        recySysmsgList.setAdapter(adapter);
        //添加空白占位页面
        emptyView = new EmptyStateView(this, getString(R.string.empty_system_msg_line1), null);
        emptyView.setLoading(true);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

    }

    private void initToolbar() {
        ToolbarView toolbarView = new ToolbarPresenter(customBarDef);
        if (TextUtils.isEmpty(requestTitle)) {
            // This switch runs only when no title was passed, so requestType must be non-null in
            // that case. Types "1", "4" and "5" each get their own string resource, and any other
            // type gets the generic message title.
            switch (requestType) {
                case "1":
                    requestTitle = getString(R.string.system_msg);
                    break;
                case "4":
                    requestTitle = getString(R.string.quxiaopai);
                    break;
                case "5":
                    requestTitle = getString(R.string.welfare);
                    break;
                default:
                    requestTitle = getString(R.string.message);
                    break;
            }
        }
        toolbarView.setTitle(requestTitle);
        toolbarView.setLeftIcon(getResources().getDrawable(R.drawable.selector_arrow_back_white));
        toolbarView.setLeftIconLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
        presenter = new SystemPresenterImpl();
        // The type is set before the view is attached, so it is already in place when the
        // presenter is bound.
        presenter.setType(requestType);
        presenter.attachView(this);
    }

    @Override
    public void showItems(List<MsgSystemModel.ItemsBean> items, boolean isLoadMore) {
        // A null or empty list changes nothing, so the current rows and empty view stay. Otherwise
        // load-more appends and a refresh replaces all rows.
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
            // A new footer is inflated on each call. Only the latest one is kept in footerView,
            // because that is the one removeFooter detaches.
            footerView = getLayoutInflater().inflate(R.layout.view_no_more, null);
            adapter.setFooterView(footerView);
        }
    }

    @Override
    public void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            // A refresh restarts paging, so load-more is switched back on and the "no more" footer
            // is removed.
            smartRefreshLayout.setEnableLoadMore(true);
            removeFooter();
        }
    }

    @Override
    public void showNetworkError() {
        if (adapter != null) {
            // The network-error empty view replaces the current one and, when tapped, retries
            // through retryLoad.
            emptyView = new EmptyStateView(this, R.mipmap.ic_nonet, getString(R.string.your_net_fly), null);
            adapter.setEmptyView(emptyView);
            emptyView.setLoading(false);
            emptyView.setOnClickListener((View v) -> retryLoad());
        }
    }

    /**
     * Retrying refreshes through the presenter and puts the empty view back into loading mode.
     * Nothing happens before onLoadData has created the presenter.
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
            emptyView = new EmptyStateView(this, getString(R.string.empty_system_msg_line1), null);
            adapter.setEmptyView(emptyView);
            emptyView.setLoading(false);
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
    public boolean dispatchEvent(EventMarker uiEvent) {
        // This screen handles no UI events, so false is always returned.
        return false;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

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
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is unbound so it stops reporting to a destroyed activity.
            presenter.unbind();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectItem(adapter, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectItem(adapter, position);
    }

    /**
     * Both click listeners route here. The index is checked against the data size, so with 3 rows
     * a position of 3 is ignored. The cast assumes the adapter created in initViews, which is the
     * only one these listeners are attached to.
     */
    private void selectItem(BaseQuickAdapter adapter, int position) {
        if (presenter != null && adapter != null && adapter.getData().size() > position) {
            MsgSystemListAdapter adapter1 = (MsgSystemListAdapter) adapter;
            List<MsgSystemModel.ItemsBean> mAllSelectableProfiles = new ArrayList<>(adapter1.getData());
            MsgSystemModel.ItemsBean itemsBean = mAllSelectableProfiles.get(position);
            presenter.openAction(itemsBean);
        }
    }


}
